/*
 * Gson model of a response whose "data" object carries a single "about" string. Either level is
 * null when missing from the JSON.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AboutModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("about")
        @Expose
        private String about;

        public String getAbout() {
            return about;
        }
    }
}
