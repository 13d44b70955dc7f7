/*
 * Gson model of a booking confirmation: a "message" string and a "data" object with the vehicle
 * flag, the pickup option and the payment type.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmTableBookingModel {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("vehical_flag")
        @Expose
        private int vehical_flag;
        @SerializedName("pickup_option")
        @Expose
        private String pickup_option;
        @SerializedName("payment_type")
        @Expose
        private String paymentType;

        public int getVehical_flag() {
            return vehical_flag;
        }

        public String getPickup_option() {
            return pickup_option;
        }

        public String getPaymentType() {
            return paymentType;
        }
    }
}
