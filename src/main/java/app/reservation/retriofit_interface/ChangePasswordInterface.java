/*
 * Retrofit definition that posts the old and new passwords to user/changePassword as form fields,
 * answered as ChangePasswordModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ChangePasswordModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChangePasswordInterface {

    /**
     * Both passwords go into the request body as given; this interface does no hashing or checking
     * of its own.
     */
    @FormUrlEncoded
    @POST("user/changePassword")
    Call<ChangePasswordModel> changePassword(@Field("user_id") String user_id,
                                             @Field("old_password") String old_password,
                                             @Field("new_password") String new_password);
}
