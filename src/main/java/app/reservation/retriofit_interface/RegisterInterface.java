/*
 * Declares one Retrofit call that form-posts account and device details to user/register and
 * parses the reply as a RegisterResponseModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.RegisterResponseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterInterface {

    /**
     * The password goes as a plain form field in the request body, so it is only as protected as
     * the transport configured on the base URL.
     */
    @FormUrlEncoded
    @POST("user/register")
    Call<RegisterResponseModel> getRegistrationDetails(
            @Field("email") String email,
            @Field("fullname") String fullname,
            @Field("password") String pass,
            @Field("device_token") String device_token,
            @Field("device_id") String device_id,
            @Field("device_type") String device_type);
}
