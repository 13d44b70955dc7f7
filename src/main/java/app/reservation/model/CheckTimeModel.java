/*
 * Gson model in which "data" holds a "restaurants" array, each entry with a
 * "restaurants_available" value.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckTimeModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("restaurants")
        @Expose
        private List<Restaurant> restaurants;

        public List<Restaurant> getRestaurants() {
            return restaurants;
        }
    }

    public static class Restaurant {

        @SerializedName("restaurants_available")
        @Expose
        private String restaurantsAvailable;

        public String getRestaurantsAvailable() {
            return restaurantsAvailable;
        }
    }
}
