/*
 * Retrofit definition that posts to user/login with a social flag, credentials, device data and
 * social fields, returning VerifyOtpModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.VerifyOtpModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginInterface {

    /**
     * All eight fields are positional strings; any a caller has no value for can be passed as
     * null, which Retrofit leaves out of the form body.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<VerifyOtpModel> getLoginDetails(@Field("social_flag") String social_flag,
                                        @Field("email") String email ,
                                        @Field("password") String password ,
                                        @Field("device_id") String device_id ,
                                        @Field("device_token") String device_token ,
                                         @Field("device_type") String device_type ,
                                         @Field("social_id") String social_id,
                                         @Field("fullname") String fullname);
}
