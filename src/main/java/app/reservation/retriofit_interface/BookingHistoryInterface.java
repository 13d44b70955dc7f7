/*
 * Retrofit definition that fetches reservation history from reserve/getReserveBookingHistory and
 * converts it to HistoryModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.HistoryModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BookingHistoryInterface {

    /**
     * record_from is sent as a string; DriveThrwListInterface and PickUpHistoryInterface take the
     * same three fields for their own histories.
     */
    @FormUrlEncoded
    @POST("reserve/getReserveBookingHistory")
    Call<HistoryModel> getHistory(@Field("user_id") String user_id,
                                           @Field("timezone") String timezone ,
                                           @Field("record_from") String record_from);
}
