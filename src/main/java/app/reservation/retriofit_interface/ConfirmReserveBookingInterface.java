/*
 * Retrofit definition that confirms a booking with guest name, email and phone at
 * booking/confirmBookingTable, answered as ConfirmTableBookingModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ConfirmTableBookingModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ConfirmReserveBookingInterface {

    /**
     * Same parameters and order as ConfirmBookingInterface.bookTable, which posts to
     * reserve/confirmBookingTable instead; swapping the two changes only the endpoint reached.
     */
    @FormUrlEncoded
    @POST("booking/confirmBookingTable")
    Call<ConfirmTableBookingModel> bookTable(@Field("timezone") String timezone,
                                       @Field("user_id") String user_id ,
                                       @Field("booking_id") String booking_id ,
                                             @Field("first_name") String first_name,
                                       @Field("last_name") String last_name ,
                                       @Field("email") String email ,
                                       @Field("phone") String phone );
}
