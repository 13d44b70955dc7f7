/*
 * Gson maps a JSON reply whose "data" array lists time slots into one Datum per element. Nothing
 * here sets a field; values arrive only through deserialization and are read back through getters.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TableBookTimingResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("slot")
        @Expose
        private String slot;
        @SerializedName("is_booked")
        @Expose
        private int isBooked;
        @SerializedName("waiting_number")
        @Expose
        private String waiting_number;
        @SerializedName("normal_booking_number")
        @Expose
        private String normal_booking_number;

        public String getSlot() {
            return slot;
        }

        public int getIsBooked() {
            return isBooked;
        }

        public String getWaiting_number() {
            return waiting_number;
        }

        public String getNormal_booking_number() {
            return normal_booking_number;
        }
    }
}
