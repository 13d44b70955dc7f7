/*
 * Gson reads a restaurant list response: data holds a restaurant array, and each Restaurant
 * carries id, name, address, cuisine, average pickup time, time, rating, distance and image, all
 * as strings behind getters only. Because rating and distance are strings, any sorting or numeric
 * display needs the caller to parse them, and a missing key gives null.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResturantModelResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * getRestaurant returns null, not an empty list, when the key is missing.
     */
    public static class Data {

        @SerializedName("restaurant")
        @Expose
        private List<Restaurant> restaurant;

        public List<Restaurant> getRestaurant() {
            return restaurant;
        }
    }

    public static class Restaurant {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("cuisine")
        @Expose
        private String cuisine;
        /**
         * avg_pickup_time and time are separate keys, each kept as sent.
         */
        @SerializedName("avg_pickup_time")
        @Expose
        private String avg_pickup_time;
        @SerializedName("time")
        @Expose
        private String time;
        @SerializedName("rating")
        @Expose
        private String rating;
        @SerializedName("distance")
        @Expose
        private String distance;
        @SerializedName("image")
        @Expose
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getCuisine() {
            return cuisine;
        }

        public String getAvg_pickup_time() {
            return avg_pickup_time;
        }

        public String getTime() {
            return time;
        }

        public String getRating() {
            return rating;
        }

        public String getDistance() {
            return distance;
        }

        public String getImage() {
            return image;
        }
    }
}
