/*
 * Declares one Retrofit call that form-posts user id, timezone and record_from to
 * booking/getReserveNPayBookingHistory and parses the reply as a BookAndPayHistoryResponse.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.BookAndPayHistoryResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReserveAndPayHistoryInterface {

    /**
     * Unlike the detail calls, user_id comes before timezone here, so callers must pass arguments
     * in this order.
     */
    @FormUrlEncoded
    @POST("booking/getReserveNPayBookingHistory")
    Call<BookAndPayHistoryResponse>
    getHistory(@Field("user_id") String user_id, @Field("timezone") String timezone, @Field("record_from") String record_from);
}
