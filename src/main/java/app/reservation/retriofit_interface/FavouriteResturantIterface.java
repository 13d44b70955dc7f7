/*
 * Retrofit definition that fetches a user's favourite restaurants from
 * common/getFavouriteRestaurants, converted to ResturantModelResponse, the same type
 * GetResturantInterface returns.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ResturantModelResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FavouriteResturantIterface {

    @FormUrlEncoded
    @POST("common/getFavouriteRestaurants")
    Call<ResturantModelResponse> getResturatant(@Field("timezone") String timezone,
                                    @Field("user_id") String user_id );
}
