/*
 * Gson reads a reservation history whose data key holds an array directly. Each Datum is one
 * booking with restaurant details and coordinates, the customer's name, date, party size, slot
 * time, booking code and status. Every field is a string, nothing is parsed or derived, and only
 * getters exist, so a Datum holds exactly what the server sent, with null for each missing key.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReserveBookingHistoryIModel {

    /**
     * An array, not an object: a data object here would make Gson throw while parsing.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    /**
     * Has the same fields as ReserveNPayBookingHistoryModel.Datum but lacks the price, coupon,
     * payment type and item fields.
     */
    public static class Datum {

        @SerializedName("booking_no")
        @Expose
        private String bookingNo;
        @SerializedName("restaurant_name")
        @Expose
        private String restaurantName;
        @SerializedName("restaurant_address")
        @Expose
        private String restaurantAddress;
        @SerializedName("restaurant_image")
        @Expose
        private String restaurantImage;
        @SerializedName("phone")
        @Expose
        private String phone;
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("booking_date")
        @Expose
        private String bookingDate;
        /**
         * Party size kept as a string, so a caller needing a number has to parse it and handle
         * null.
         */
        @SerializedName("no_of_person")
        @Expose
        private String noOfPerson;
        @SerializedName("slot_time")
        @Expose
        private String slotTime;
        @SerializedName("booking_code")
        @Expose
        private String booking_code;
        @SerializedName("booking_status")
        @Expose
        private String bookingStatus;

        public String getBookingNo() {
            return bookingNo;
        }

        public String getRestaurantName() {
            return restaurantName;
        }

        public String getRestaurantAddress() {
            return restaurantAddress;
        }

        public String getRestaurantImage() {
            return restaurantImage;
        }

        public String getPhone() {
            return phone;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public String getNoOfPerson() {
            return noOfPerson;
        }

        public String getSlotTime() {
            return slotTime;
        }

        public String getBooking_code() {
            return booking_code;
        }

        public String getBookingStatus() {
            return bookingStatus;
        }
    }
}
