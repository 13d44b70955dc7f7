/*
 * Declares one Retrofit call that form-posts timezone, user id, booking date, restaurant id and
 * booking type to booking/addOrder and parses the reply as a BooktableModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.BooktableModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PickupAddOrderInterface {

    /**
     * Retrofit only builds the Call here; nothing is sent until the caller executes or enqueues
     * it.
     */
    @FormUrlEncoded
    @POST("booking/addOrder")
    Call<BooktableModel>
    addOrder(
            @Field("timezone") String timezone,
            @Field("user_id") String user_id,
            @Field("booking_date") String booking_date,
            @Field("restaurant_id") String restaurant_id,
            @Field("booking_type") String booking_type
    );
}
