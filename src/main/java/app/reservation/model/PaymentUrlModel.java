/*
 * Both fields sit at the top level with no data wrapper: the response string, and the payment_url
 * key read into paymentURL.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentUrlModel {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("payment_url")
    @Expose
    private String paymentURL;

    public String getResponse() {
        return response;
    }

    public String getPaymentURL() {
        return paymentURL;
    }
}
