/*
 * Declares one Retrofit call that form-posts timezone, user id and order id to
 * booking/getReserveNPayBookingHistoryDetail and parses the reply as a
 * ReserveNPayBookingHistoryModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ReserveNPayBookingHistoryModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReserveNPayBookingHistoryInterface {

    /**
     * It takes the same three arguments in the same order as the other detail calls, but its reply
     * type differs.
     */
    @FormUrlEncoded
    @POST("booking/getReserveNPayBookingHistoryDetail")
    Call<ReserveNPayBookingHistoryModel> getHistory(@Field("timezone") String timezone,
                                                    @Field("user_id") String user_id,
                                                    @Field("order_id") String order_id);

}
