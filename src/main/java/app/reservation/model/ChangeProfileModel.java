/*
 * Gson model of a profile response: "data" holds a "profile" array whose entries carry "fullname"
 * and "mobile".
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangeProfileModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("profile")
        @Expose
        private List<Profile> profile;

        public List<Profile> getProfile() {
            return profile;
        }
    }

    /**
     * Both values are strings; mobile is not parsed as a number.
     */
    public static class Profile {

        @SerializedName("fullname")
        @Expose
        private String fullname;
        @SerializedName("mobile")
        @Expose
        private String mobile;

        public String getFullname() {
            return fullname;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
