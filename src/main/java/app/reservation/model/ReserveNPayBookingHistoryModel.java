/*
 * Gson reads a reservation-with-payment history whose data key holds an array of bookings. Each
 * Datum joins reservation fields, such as date, party size and slot time, with the order's price,
 * coupon figures, payment type and an item list, and each Item has its own customization and
 * topping lists. All values stay strings as sent, a missing key leaves null, and only getters
 * exist.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReserveNPayBookingHistoryModel {

    /**
     * A list, not an object, so a data object in the response would fail the parse.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    /**
     * Has the shape of PickupHistoryModel.Datum, minus booking_time, book_time and the vehicle
     * fields and plus no_of_person and slot_time. The two are separate types, so code written for
     * one does not accept the other.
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
        @SerializedName("no_of_person")
        @Expose
        private String noOfPerson;
        /**
         * The slot time is kept as the raw string, and no time parsing happens here.
         */
        @SerializedName("slot_time")
        @Expose
        private String slotTime;
        /**
         * The price, coupon total, coupon and discount arrive as separate strings, and none is
         * computed from the others here.
         */
        @SerializedName("order_price")
        @Expose
        private String orderPrice;
        @SerializedName("order_coupon_total")
        @Expose
        private String order_coupon_total;
        @SerializedName("coupon")
        @Expose
        private String coupon;
        @SerializedName("coupon_discount")
        @Expose
        private String coupon_discount;
        @SerializedName("payment_type")
        @Expose
        private String payment_type;
        /**
         * Null when absent; the getter returns the list itself, so edits to it change this Datum.
         */
        @SerializedName("item")
        @Expose
        private List<Item> item;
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

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getOrder_coupon_total() {
            return order_coupon_total;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getCoupon_discount() {
            return coupon_discount;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public List<Item> getItem() {
            return item;
        }

        public String getBooking_code() {
            return booking_code;
        }

        public String getBookingStatus() {
            return bookingStatus;
        }
    }

    /**
     * One ordered food; its lists use this file's own Customization and Topping types.
     */
    public static class Item {

        @SerializedName("food_name")
        @Expose
        private String foodName;
        @SerializedName("food_price")
        @Expose
        private String foodPrice;
        @SerializedName("quantity")
        @Expose
        private String quantity;
        /**
         * Taken from the server and not recomputed from the food price and quantity.
         */
        @SerializedName("total_price")
        @Expose
        private String totalPrice;
        @SerializedName("customization")
        @Expose
        private List<Customization> customization;
        @SerializedName("toppings")
        @Expose
        private List<Topping> toppings;

        public String getFoodName() {
            return foodName;
        }

        public String getFoodPrice() {
            return foodPrice;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public List<Customization> getCustomization() {
            return customization;
        }

        public List<Topping> getToppings() {
            return toppings;
        }
    }

    /**
     * Only name and price are mapped, and Gson skips any other keys in each entry.
     */
    public static class Customization {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("price")
        @Expose
        private String price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * Maps the same two keys as Customization but is a separate type, so the two lists cannot be
     * mixed.
     */
    public static class Topping {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("price")
        @Expose
        private String price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
