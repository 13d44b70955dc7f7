/*
 * Retrofit definition that posts a user_id and mobile number to user/generateOTP and reads the
 * reply as OtpResponseModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.OtpResponseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GenerateOtpInterface {

    @FormUrlEncoded
    @POST("user/generateOTP")
    Call<OtpResponseModel> getOtpResponse(@Field("user_id") String user_id,
                                    @Field("mobile") String mobile);
}
