/*
 * Retrofit definition that posts a table request to reserve/bookingTable with party size, slot and
 * date, and reads the reply as BooktableModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.BooktableModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BookTableInterface {

    /**
     * no_of_person, slot_time and booking_date are plain strings sent as given, so the caller
     * decides their format before building the Call.
     */
    @FormUrlEncoded
    @POST("reserve/bookingTable")
    Call<BooktableModel> bookTable(@Field("timezone") String timezone,
                                    @Field("user_id") String user_id ,
                                    @Field("restaurant_id") String restaurant_id ,
                                    @Field("no_of_person") String no_of_person ,
                                    @Field("slot_time") String slot_time ,
                                   @Field("booking_date") String booking_date);

}
