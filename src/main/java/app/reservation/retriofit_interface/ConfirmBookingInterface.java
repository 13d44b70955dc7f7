/*
 * Retrofit definition that confirms a table booking with the guest's name, email and phone at
 * reserve/confirmBookingTable, answered as ConfirmTableBookingModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ConfirmTableBookingModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ConfirmBookingInterface {

    /**
     * ConfirmReserveBookingInterface has this exact signature but posts to
     * booking/confirmBookingTable, so the two differ only by path.
     */
    @FormUrlEncoded
    @POST("reserve/confirmBookingTable")
    Call<ConfirmTableBookingModel> bookTable(@Field("timezone") String timezone,
                                       @Field("user_id") String user_id ,
                                       @Field("booking_id") String booking_id ,
                                             @Field("first_name") String first_name,
                                       @Field("last_name") String last_name ,
                                       @Field("email") String email ,
                                       @Field("phone") String phone );
}
