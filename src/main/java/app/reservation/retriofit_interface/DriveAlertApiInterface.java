/*
 * Retrofit definition that posts just a booking_id to Booking/arrivedUser; the reply type
 * AlertModel declares no fields.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.AlertModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DriveAlertApiInterface {

    @FormUrlEncoded
    @POST("Booking/arrivedUser")
    Call<AlertModel> sendAlertApi(@Field("booking_id") String bookingId);
}
