/*
 * Declares one Retrofit call that form-posts a search name with timezone, user and language to
 * common/searchRestaurants and parses the reply as a ResturantModelResponse.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ResturantModelResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SearchResturantInterface {

    /**
     * It returns the same ResturantModelResponse as the filter call, so both results can be shown
     * with the same code.
     */
    @FormUrlEncoded
    @POST("common/searchRestaurants")
    Call<ResturantModelResponse> getSearchResturant(
            @Field("timezone") String timezone,
            @Field("user_id") String userId,
            @Field("search_name") String search_name,
            @Field("language_id") String language_id
    );
}
