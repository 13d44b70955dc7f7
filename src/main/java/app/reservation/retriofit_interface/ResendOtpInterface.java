/*
 * Declares one Retrofit call that form-posts user id and mobile number to user/resendOTP and
 * parses the reply as an OtpResponseModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.OtpResponseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ResendOtpInterface {

    @FormUrlEncoded
    @POST("user/resendOTP")
    Call<OtpResponseModel>
    getOtpResponse(@Field("user_id") String user_id, @Field("mobile") String mobile);
}
