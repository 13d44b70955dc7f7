/*
 * Declares one Retrofit call that form-posts user id and language id to user/getTermsData and
 * parses the reply as a TermsModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.TermsModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TermsInterface {

    @FormUrlEncoded
    @POST("user/getTermsData")
    Call<TermsModel> getTermsContent(
            @Field("user_id") String user_id,
            @Field("language_id") String language_id
    );
}
