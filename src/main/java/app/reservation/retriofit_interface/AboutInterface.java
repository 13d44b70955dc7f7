/*
 * Retrofit service definition with one form-encoded POST to user/getAboutData, resolved against
 * the base URL of whichever Retrofit instance builds it.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.AboutModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AboutInterface {

    /**
     * Sends user_id and language_id as form fields, and the response body is converted into
     * AboutModel.
     */
    @FormUrlEncoded
    @POST("user/getAboutData")
    Call<AboutModel> getAboutData(@Field("user_id") String user_id,
                              @Field("language_id") String language_id);
}
