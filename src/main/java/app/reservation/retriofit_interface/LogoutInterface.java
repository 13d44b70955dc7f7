/*
 * Retrofit definition that posts user_id and device_id to user/logout and reads the reply as
 * ConfirmTableBookingModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ConfirmTableBookingModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LogoutInterface {

    @FormUrlEncoded
    @POST("user/logout")
    Call<ConfirmTableBookingModel> doLogout(@Field("user_id") String user_id,
                                           @Field("device_id") String device_id);
}
