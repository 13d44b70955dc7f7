/*
 * Retrofit definition that fetches one restaurant's details from common/getRestaurantDetails,
 * converted to HotelDetailResponseModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.HotelDetailResponseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HotelDetailInterface {

    /**
     * Sends user_id, timezone, restaurant_id and language_id in that order; each Call runs once
     * and must be cloned to send it again.
     */
    @FormUrlEncoded
    @POST("common/getRestaurantDetails")
    Call<HotelDetailResponseModel> getHotelDetails(@Field("user_id") String user_id,
                                         @Field("timezone") String timezone,
                                         @Field("restaurant_id") String restaurant_id ,
                                         @Field("language_id") String language_id);
}
