/*
 * Gson model of a response with a "message" string and a "data" object holding "booking_id".
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BooktableModel {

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

        @SerializedName("booking_id")
        @Expose
        private int bookingId;

        public int getBookingId() {
            return bookingId;
        }
    }
}
