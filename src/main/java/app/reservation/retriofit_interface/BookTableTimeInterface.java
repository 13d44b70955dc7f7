/*
 * Retrofit definition that asks reserve/getBookTableTimings for a restaurant's table timings on a
 * given date, returned as TableBookTimingResponse.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.TableBookTimingResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BookTableTimeInterface {

    /**
     * The date string is sent unchanged, so its format is set by the caller.
     */
    @FormUrlEncoded
    @POST("reserve/getBookTableTimings")
    Call<TableBookTimingResponse> getTiming(@Field("timezone") String timezone,
                                            @Field("user_id") String user_id ,
                                            @Field("restaurant_id") String restaurant_id ,
                                    @Field("date") String date );
}
