/*
 * Declares one Retrofit call that form-posts timezone, user id, restaurant id and language id to
 * common/getRestaurantMenu and parses the reply as a MenuResponseModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.MenuResponseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ResturantMenuInterface {
    /**
     * All four arguments are positional Strings, so swapping userId and restaurantId compiles but
     * sends the wrong ids.
     */
    @FormUrlEncoded
    @POST("common/getRestaurantMenu")
    Call<MenuResponseModel> getResturantMenu(
            @Field("timezone") String timezone,
            @Field("user_id") String userId,
            @Field("restaurant_id") String restaurantId,
            @Field("language_id") String language_id
    );
}
