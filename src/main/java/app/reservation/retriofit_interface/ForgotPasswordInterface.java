/*
 * Retrofit definition that posts only an email to user/forgotPassword and reads
 * ForgotPasswordModel, which GetUserProfileDetails also uses.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ForgotPasswordModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ForgotPasswordInterface {

    @FormUrlEncoded
    @POST("user/forgotPassword")
    Call<ForgotPasswordModel> setforgotPassword(@Field("email") String email);
}
