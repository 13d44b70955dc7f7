/*
 * Declares one Retrofit call that form-posts user id and language id to
 * Booking/driveThroughVehicelList and parses the reply as a VehicleListingModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.VehicleListingModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VehicleListingInterface {

    /**
     * The path string must match the server route character for character.
     */
    @FormUrlEncoded
    @POST("Booking/driveThroughVehicelList")
    Call<VehicleListingModel> getVehicleData(
                @Field("user_id") String user_id,
                @Field("language_id") String language_id);
}
