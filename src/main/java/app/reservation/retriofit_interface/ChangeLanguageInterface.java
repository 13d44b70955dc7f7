/*
 * Retrofit definition that posts a user's chosen language_id, with a timezone, to
 * user/changeLanguage; the reply type ChangeLanguageModel declares no fields.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ChangeLanguageModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChangeLanguageInterface {

    @FormUrlEncoded
    @POST("user/changeLanguage")
    Call<ChangeLanguageModel> changeLanguage(@Field("user_id") String user_id,
                                             @Field("language_id") String language_id,
                                             @Field("timezone") String timezone);
}
