/*
 * Retrofit definition that searches locations at user/searchLocation by city or coordinates plus
 * category, returning GetLocationResponseModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.GetLocationResponseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetSearchLocationInterface {

    /**
     * isCity is a string flag, not a boolean, so the caller chooses its text; all seven values
     * bind by position, with category_id last after longitude.
     */
    @FormUrlEncoded
    @POST("user/searchLocation")
    Call<GetLocationResponseModel> getSerachLocation(@Field("user_id") String user_id,
                                                     @Field("language_id") String language_id,
                                                     @Field("isCity") String isCity ,
                                                     @Field("city") String city ,
                                                     @Field("latitude") String latitude ,
                                                     @Field("longitude") String longitude ,
                                                     @Field("category_id") String category_id);
}
