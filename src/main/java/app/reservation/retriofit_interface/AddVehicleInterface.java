/*
 * Retrofit definition that posts a booking's vehicle details as form fields to
 * Booking/driveThroughDetail and converts the reply to VehicleModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.VehicleModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddVehicleInterface {

    @FormUrlEncoded
    @POST("Booking/driveThroughDetail")
    Call<VehicleModel> addVehicleDetails(@Field("user_id") String user_id,
                                        @Field("booking_id") String booking_id ,
                                        @Field("vehicle_id") String vehicle_id ,
                                        @Field("vehicle_name") String vehicle_name ,
                                        @Field("vehicle_number") String vehicle_number ,
                                         @Field("vehicle_model") String vehicle_model ,
                                         @Field("vehicle_color") String vehicle_color ,
                                         @Field("language_id") String language_id  );
}
