/*
 * Retrofit definition that requests a payment URL from TapPayment/paymentRequest for an order,
 * total, pickup time and coupon, as PaymentUrlModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.PaymentUrlModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PaymentUrlInterface {

    /**
     * total_price is text, so the caller controls its decimals; user_pickup_time and coupon_id
     * match the keys CashPaymentInterface sends for cash orders.
     */
    @FormUrlEncoded
    @POST("TapPayment/paymentRequest")
    Call<PaymentUrlModel> getPaymentUrl(@Field("order_id") String order_id,
                                        @Field("restaurant_id") String restaurant_id ,
                                        @Field("user_id") String user_id ,
                                        @Field("total_price") String total_price ,
                                        @Field("user_pickup_time") String user_pickup_time ,
                                        @Field("coupon_id") String coupon_id);
}
