/*
 * Retrofit definition that checks a coupon code against a restaurant and cart total at
 * Booking/checkCoupon, returning CouponModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.CouponModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CouponInterface {

    /**
     * cart_total is a string, so a total of 12.5 is sent as whatever text the caller formats it
     * to.
     */
    @FormUrlEncoded
    @POST("Booking/checkCoupon")
    Call<CouponModel> checkCoupon(@Field("restaurant_id") String restaurant_id,
                                    @Field("coupon") String coupon,
                                    @Field("timezone") String timezone,
                                    @Field("cart_total") String cart_total,
                                     @Field("user_id") String user_id);
}
