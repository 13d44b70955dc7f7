/*
 * Retrofit definition that confirms a booking's order at booking/confirmOrder, sending a common
 * note and booking type, and reads ConfirmTableBookingModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ConfirmTableBookingModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ConfirmOrderInterface {

    /**
     * booking_type and common_note are free strings to this interface; which values the server
     * accepts is not fixed here.
     */
    @FormUrlEncoded
    @POST("booking/confirmOrder")
    Call<ConfirmTableBookingModel> orderConfirm(@Field("timezone") String timezone,
                                       @Field("user_id") String user_id ,
                                       @Field("booking_id") String booking_id,
                                       @Field("common_note") String common_note ,
                                       @Field("booking_type") String booking_type ,
                                       @Field("restaurant_id") String restaurant_id );
}
