/*
 * Declares one Retrofit call that form-posts timezone, user id and order id to
 * reserve/getReserveBookingHistoryDetail and parses the reply as a ReserveBookingHistoryIModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ReserveBookingHistoryIModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReserveBookingHistoryInterface {
    /**
     * This path sits under reserve/, not booking/ like the other history detail calls.
     */
    @FormUrlEncoded
    @POST("reserve/getReserveBookingHistoryDetail")
    Call<ReserveBookingHistoryIModel> getHistory(@Field("timezone") String timezone,
                                                 @Field("user_id") String user_id,
                                                 @Field("order_id") String order_id);
}
