/*
 * Declares one Retrofit call that form-posts timezone, user id and order id to
 * booking/getPickupHistoryDetail and parses the reply as a PickupHistoryModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.PickupHistoryModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PickupHistoryInterface {

    @FormUrlEncoded
    @POST("booking/getPickupHistoryDetail")
    Call<PickupHistoryModel> getHistory(@Field("timezone") String timezone,
                                        @Field("user_id") String user_id,
                                        @Field("order_id") String order_id);
}
