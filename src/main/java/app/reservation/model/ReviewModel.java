/*
 * Gson reads a reviews response: data holds a list of reviews, each with the reviewer's id and
 * name, the text, a rating and an image, all strings read through getters only.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * getReviews returns null when the key is missing, and otherwise the held list itself.
         */
        @SerializedName("reviews")
        @Expose
        private List<Review> reviews;

        public List<Review> getReviews() {
            return reviews;
        }
    }

    public static class Review {

        @SerializedName("user_id")
        @Expose
        private String user_id;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("text")
        @Expose
        private String text;
        /**
         * The rating stays a string, so any numeric use has to parse it and handle null or
         * non-numeric text.
         */
        @SerializedName("rating")
        @Expose
        private String rating;
        @SerializedName("image")
        @Expose
        private String image;

        public String getUser_id() {
            return user_id;
        }

        public String getUserName() {
            return userName;
        }

        public String getText() {
            return text;
        }

        public String getRating() {
            return rating;
        }

        public String getImage() {
            return image;
        }
    }
}
