/*
 * Retrofit definition for booking/addToCart that sends one cart line item as separate form fields,
 * instead of the single menu field used by AddToCartInterface.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.BookAndPayModelResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddToCartInterface1 {

    /**
     * Arguments bind by position, and here booking_id sits fourth, before menu_id and food_id,
     * unlike AddToCartInterface where it is last; quantity and price travel as text, so a caller
     * passing "2" and "9.5" sends quantity=2 and price=9.5 exactly as formatted, and Retrofit
     * omits any field whose value is null.
     */
    @FormUrlEncoded
    @POST("booking/addToCart")
    Call<BookAndPayModelResponse> addToCart(@Field("timezone") String timezone,
                                        @Field("user_id") String user_id ,
                                        @Field("restaurant_id") String restaurant_id ,
                                            @Field("booking_id") String booking_id ,
                                            @Field("menu_id") String menu_id,
                                            @Field("food_id") String food_id ,
                                        @Field("quantity") String quantity ,
                                        @Field("price") String price ,
                                        @Field("customization") String customization ,
                                        @Field("toppings") String toppings,
                                        @Field("toppings_item") String toppings_item ,
                                        @Field("cart_action") String cart_action);
}
