/*
 * Gson model of a coupon check whose "data" object carries the coupon's type, discount and id.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("discount")
        @Expose
        private String discount;
        @SerializedName("coupon_id")
        @Expose
        private String couponId;

        public String getType() {
            return type;
        }

        public String getDiscount() {
            return discount;
        }

        public String getCouponId() {
            return couponId;
        }
    }
}
