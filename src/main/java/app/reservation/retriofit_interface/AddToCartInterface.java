/*
 * Retrofit definition for posting a cart entry to booking/addToCart, with the whole menu passed as
 * one string field.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.BookAndPayModelResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddToCartInterface {

    /**
     * AddToCartInterface1 posts to this same path with itemised fields; a Call sends nothing until
     * execute() or enqueue() is called.
     */
    @FormUrlEncoded
    @POST("booking/addToCart")
    Call<BookAndPayModelResponse> addToCart(@Field("timezone") String timezone,
                                        @Field("user_id") String user_id ,
                                        @Field("restaurant_id") String restaurant_id ,
                                        @Field("menu") String menu ,
                                            @Field("booking_id") String booking_id);
}
