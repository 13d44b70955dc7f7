/*
 * Retrofit definition that confirms a cash payment for a booking at booking/confirmCashPayment,
 * answered as CashPaymentModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.CashPaymentModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CashPaymentInterface {

    /**
     * The Java names pickupTime and couponId are sent under the keys user_pickup_time and
     * coupon_id; passing null for couponId drops that field from the body.
     */
    @FormUrlEncoded
    @POST("booking/confirmCashPayment")
    Call<CashPaymentModel> makeCashPayment(@Field("timezone") String timezone,
                                       @Field("user_id") String user_id ,
                                       @Field("booking_id") String booking_id ,
                                           @Field("user_pickup_time") String pickupTime ,
                                           @Field("coupon_id") String couponId);
}
