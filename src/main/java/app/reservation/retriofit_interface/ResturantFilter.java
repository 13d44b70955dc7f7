/*
 * Declares one Retrofit call that form-posts sort, food type, cuisine and location filters to
 * common/getFilteredRestaurants and parses the reply as a ResturantModelResponse.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ResturantModelResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ResturantFilter {

    /**
     * Coordinates go as Strings, so the caller chooses their precision and format, and the server
     * receives them exactly as given.
     */
    @FormUrlEncoded
    @POST("common/getFilteredRestaurants")
    Call<ResturantModelResponse> getFilterResturant(
            @Field("timezone") String timezone,
            @Field("user_id") String userId,
            @Field("sort_by") String sortBy,
            @Field("food_type") String foodType,
            @Field("cuisines") String cuisines,
            @Field("near_latitude") String near_latitude,
            @Field("near_longitude") String near_longitude,
            @Field("language_id") String language_id
    );

}
