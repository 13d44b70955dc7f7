/*
 * Declares one Retrofit call that form-posts user id and language id to user/getPolicyData and
 * parses the reply as a PrivacyModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.PrivacyModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PrivacyPolicyInterface {

    @FormUrlEncoded
    @POST("user/getPolicyData")
    Call<PrivacyModel> getPrivacyPolicy(
            @Field("user_id") String user_id,
            @Field("language_id") String language_id );
}
