/*
 * Retrofit definition that fetches one drive-through order's detail from
 * Booking/getDriveThroughHistoryDetail by order_id.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.PickupHistoryModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DriveThrouHistoryInterface {
    /**
     * Unlike DriveThrwListInterface, this takes an order_id instead of record_from and returns
     * PickupHistoryModel, not PickupHistoryResponse.
     */
    @FormUrlEncoded
    @POST("Booking/getDriveThroughHistoryDetail")
    Call<PickupHistoryModel> getHistory(@Field("timezone") String timezone,
                                        @Field("user_id") String user_id ,
                                        @Field("order_id") String order_id);

}
