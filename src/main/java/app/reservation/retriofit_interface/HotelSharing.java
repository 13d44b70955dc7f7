/*
 * Retrofit definition that posts only a restaurant_id to user/UserSharerestaurant and reads
 * ResturantSharingModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ResturantSharingModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HotelSharing {

    @FormUrlEncoded
    @POST("user/UserSharerestaurant")
    Call<ResturantSharingModel> getSharingDetails(@Field("restaurant_id") String restaurant_id);
}
