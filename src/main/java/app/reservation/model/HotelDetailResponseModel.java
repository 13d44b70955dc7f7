/*
 * Gson model of one restaurant's detail response. "data" carries descriptive fields, the
 * coordinates, a map image, the gallery and review arrays, and a start and end time for each
 * weekday. Numeric and flag values such as rating, capacity and is_favourite are all kept as
 * strings. Gallery and Review implement Serializable, so their lists can be passed on in a Bundle,
 * while Data and the top-level class do not.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HotelDetailResponseModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Any field missing from the JSON stays null, lists included.
     */
    public static class Data {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("phone")
        @Expose
        private String phone;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("cuisine")
        @Expose
        private String cuisine;
        @SerializedName("rating")
        @Expose
        private String rating;
        /**
         * The average pickup time and the capacity are strings; callers parse them if they need
         * numbers.
         */
        @SerializedName("avg_pickup_time")
        @Expose
        private String avg_pickup_time;
        @SerializedName("capacity")
        @Expose
        private String capacity;
        /**
         * The favourite state is a string, not a boolean, so checks compare against the server's
         * text.
         */
        @SerializedName("is_favourite")
        @Expose
        private String isFavourite;
        /**
         * "time" and "day" are separate from the per-weekday fields below.
         */
        @SerializedName("time")
        @Expose
        private String time;
        @SerializedName("day")
        @Expose
        private String day;
        /**
         * Coordinates are strings here, as in the location models.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        @SerializedName("mapimage")
        @Expose
        private String mapimage;
        /**
         * The gallery and review arrays map to the Serializable nested types declared at the end.
         */
        @SerializedName("gallery")
        @Expose
        private List<Gallery> gallery;
        @SerializedName("reviews")
        @Expose
        private List<Review> reviews;
        /**
         * Fourteen fields, a start and an end per weekday, each the raw time string from the JSON.
         */
        @SerializedName("monday_start_time")
        @Expose
        private String mondayStartTime;
        @SerializedName("monday_end_time")
        @Expose
        private String mondayEndTime;
        @SerializedName("tuesday_start_time")
        @Expose
        private String tuesdayStartTime;
        @SerializedName("tuesday_end_time")
        @Expose
        private String tuesdayEndTime;
        @SerializedName("wednesday_start_time")
        @Expose
        private String wednesdayStartTime;
        @SerializedName("wednesday_end_time")
        @Expose
        private String wednesdayEndTime;
        @SerializedName("thursday_start_time")
        @Expose
        private String thursdayStartTime;
        @SerializedName("thursday_end_time")
        @Expose
        private String thursdayEndTime;
        @SerializedName("friday_start_time")
        @Expose
        private String fridayStartTime;
        @SerializedName("friday_end_time")
        @Expose
        private String fridayEndTime;
        @SerializedName("saturday_start_time")
        @Expose
        private String saturdayStartTime;
        @SerializedName("saturday_end_time")
        @Expose
        private String saturdayEndTime;
        @SerializedName("sunday_start_time")
        @Expose
        private String sundayStartTime;
        @SerializedName("sunday_end_time")
        @Expose
        private String sundayEndTime;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getDescription() {
            return description;
        }

        public String getCuisine() {
            return cuisine;
        }

        public String getRating() {
            return rating;
        }

        public String getAvg_pickup_time() {
            return avg_pickup_time;
        }

        public String getCapacity() {
            return capacity;
        }

        public String getIsFavourite() {
            return isFavourite;
        }

        public String getTime() {
            return time;
        }

        public String getDay() {
            return day;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMapimage() {
            return mapimage;
        }

        public List<Gallery> getGallery() {
            return gallery;
        }

        public List<Review> getReviews() {
            return reviews;
        }

        public String getMondayStartTime() {
            return mondayStartTime;
        }

        public String getMondayEndTime() {
            return mondayEndTime;
        }

        public String getTuesdayStartTime() {
            return tuesdayStartTime;
        }

        public String getTuesdayEndTime() {
            return tuesdayEndTime;
        }

        public String getWednesdayStartTime() {
            return wednesdayStartTime;
        }

        public String getWednesdayEndTime() {
            return wednesdayEndTime;
        }

        public String getThursdayStartTime() {
            return thursdayStartTime;
        }

        public String getThursdayEndTime() {
            return thursdayEndTime;
        }

        public String getFridayStartTime() {
            return fridayStartTime;
        }

        public String getFridayEndTime() {
            return fridayEndTime;
        }

        public String getSaturdayStartTime() {
            return saturdayStartTime;
        }

        public String getSaturdayEndTime() {
            return saturdayEndTime;
        }

        public String getSundayStartTime() {
            return sundayStartTime;
        }

        public String getSundayEndTime() {
            return sundayEndTime;
        }
    }

    /**
     * Serializable so gallery entries can be put into an Intent or Bundle; it holds a full image
     * and a thumbnail string.
     */
    public static class Gallery implements Serializable {

        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("image_thumb")
        @Expose
        private String imageThumb;

        public String getImage() {
            return image;
        }

        public String getImageThumb() {
            return imageThumb;
        }
    }

    /**
     * Serializable like Gallery. Each review's rating is its own string, separate from the
     * restaurant's rating in Data.
     */
    public static class Review implements Serializable {

        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("text")
        @Expose
        private String text;
        @SerializedName("rating")
        @Expose
        private String rating;

        public String getUserName() {
            return userName;
        }

        public String getText() {
            return text;
        }

        public String getRating() {
            return rating;
        }
    }
}
