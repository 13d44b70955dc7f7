/*
 * Retrofit definition that posts to common/changeUserFavouriteStatus for a restaurant and reads
 * ConfirmTableBookingModel, the type also used for booking confirmation.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ConfirmTableBookingModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FavauoriteInterface {

    /**
     * The request carries only user_id, timezone and restaurant_id, with no field naming the
     * status to set.
     */
    @FormUrlEncoded
    @POST("common/changeUserFavouriteStatus")
    Call<ConfirmTableBookingModel> makeFavourite(@Field("user_id") String user_id,
                                           @Field("timezone") String timezone ,
                                           @Field("restaurant_id") String restaurant_id);
}
