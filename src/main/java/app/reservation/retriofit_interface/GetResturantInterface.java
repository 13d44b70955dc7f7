/*
 * Retrofit definition that fetches restaurants from common/getRestaurants by category and
 * coordinates, converted to ResturantModelResponse.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ResturantModelResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetResturantInterface {

    /**
     * latitude and longitude are strings, so a caller holding doubles such as 25.2 and 55.3 sends
     * their text form; a null category_id omits that field.
     */
    @FormUrlEncoded
    @POST("common/getRestaurants")
    Call<ResturantModelResponse> getResturants(@Field("timezone") String timezone,
                                               @Field("user_id") String user_id ,
                                               @Field("category_id") String category_id ,
                                               @Field("latitude") String latitude ,
                                               @Field("longitude") String longitude ,
                                               @Field("language_id") String language_id);
}
