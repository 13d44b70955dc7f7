/*
 * Declares one Retrofit call that form-posts a booking id and vehicle id to
 * Booking/driveThroughSelectVehicle and parses the reply as a VehicleModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.VehicleModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SelectVehicleInterface {


    /**
     * The path is sent exactly as written, including the capital B, relative to the base URL.
     */
    @FormUrlEncoded
    @POST("Booking/driveThroughSelectVehicle")
    Call<VehicleModel> selectVehicle(
            @Field("booking_id") String booking_id,
            @Field("vehicle_id") String vehicle_id);
}
