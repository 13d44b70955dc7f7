/*
 * Declares one Retrofit call that form-posts user id, entered OTP and language id to
 * user/verifyOTP and parses the reply as a VerifyOtpModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.VerifyOtpModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VerifyOtpInterface {

    /**
     * The OTP is sent as a String, so leading zeros are kept.
     */
    @FormUrlEncoded
    @POST("user/verifyOTP")
    Call<VerifyOtpModel>
    getverifyOtp(@Field("user_id") String user_id,
                 @Field("otp") String otp,
                 @Field("language_id") String language_id);
}
