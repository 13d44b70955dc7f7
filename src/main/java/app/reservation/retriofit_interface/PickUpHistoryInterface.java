/*
 * Retrofit definition that fetches pickup history from booking/getPickupHistory as
 * PickupHistoryResponse.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.PickupHistoryResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PickUpHistoryInterface {

    /**
     * Same fields and response type as DriveThrwListInterface; only the path differs, and
     * record_from is sent as a string.
     */
    @FormUrlEncoded
    @POST("booking/getPickupHistory")
    Call<PickupHistoryResponse> getHistory(@Field("user_id") String user_id,
                                           @Field("timezone") String timezone ,
                                           @Field("record_from") String record_from);
}
