/*
 * Gson model of a booking history response: "data" holds a "booking_history" array of entries.
 * BookAndPayHistoryResponse extends it without adding anything, so both responses parse through
 * the same BookingHistory type. Every entry field is a string, numeric ones included.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Null when the key is missing; an empty JSON array gives an empty list.
         */
        @SerializedName("booking_history")
        @Expose
        private List<BookingHistory> bookingHistory;

        public List<BookingHistory> getBookingHistory() {
            return bookingHistory;
        }
    }

    /**
     * Getter names mix camelCase and snake_case, following the field names rather than one style.
     */
    public static class BookingHistory {

        /**
         * The id, the booking number and the person count are strings, so sorting or arithmetic
         * needs parsing first.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("booking_no")
        @Expose
        private String bookingNo;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("no_of_person")
        @Expose
        private String noOfPerson;
        /**
         * The date, the slot time and the booking time come from three separate keys and are not
         * combined here.
         */
        @SerializedName("booking_date")
        @Expose
        private String bookingDate;
        @SerializedName("slot_time")
        @Expose
        private String slotTime;
        @SerializedName("booking_time")
        @Expose
        private String bookingTime;
        @SerializedName("restaurant_name")
        @Expose
        private String restaurantName;
        @SerializedName("restaurant_address")
        @Expose
        private String restaurantAddress;
        /**
         * The field keeps the JSON's snake_case spelling, as does booking_code below.
         */
        @SerializedName("restaurant_image_thumb")
        @Expose
        private String restaurant_image_thumb;
        @SerializedName("booking_code")
        @Expose
        private String booking_code;
        /**
         * The status is a raw string; the set of values it can hold is not defined here.
         */
        @SerializedName("booking_status")
        @Expose
        private String bookingStatus;

        public String getId() {
            return id;
        }

        public String getBookingNo() {
            return bookingNo;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getNoOfPerson() {
            return noOfPerson;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public String getSlotTime() {
            return slotTime;
        }

        public String getBookingTime() {
            return bookingTime;
        }

        public String getRestaurantName() {
            return restaurantName;
        }

        public String getRestaurantAddress() {
            return restaurantAddress;
        }

        public String getRestaurant_image_thumb() {
            return restaurant_image_thumb;
        }

        public String getBooking_code() {
            return booking_code;
        }

        public String getBookingStatus() {
            return bookingStatus;
        }
    }
}
