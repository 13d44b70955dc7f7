/*
 * Retrofit definition that fetches profile details from user/getUserProfileDetails with only a
 * user_id form field.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ForgotPasswordModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetUserProfileDetails {

    /**
     * Shares its response type with ForgotPasswordInterface.
     */
    @FormUrlEncoded
    @POST("user/getUserProfileDetails")
    Call<ForgotPasswordModel> getUserProfileDetails(@Field("user_id") String user_id);
}
