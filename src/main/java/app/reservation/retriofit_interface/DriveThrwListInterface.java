/*
 * Retrofit definition that fetches drive-through history from Booking/getDriveThroughHistory with
 * a record_from value, converted to PickupHistoryResponse.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.PickupHistoryResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DriveThrwListInterface {

    /**
     * PickUpHistoryInterface declares the same fields and response type but posts to
     * booking/getPickupHistory.
     */
    @FormUrlEncoded
    @POST("Booking/getDriveThroughHistory")
    Call<PickupHistoryResponse> getHistory(@Field("user_id") String user_id,
                                           @Field("timezone") String timezone ,
                                           @Field("record_from") String record_from);
}
