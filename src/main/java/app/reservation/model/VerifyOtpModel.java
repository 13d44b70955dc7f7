/*
 * Gson reads the reply to an OTP check into a Data record reached through getData(). It holds the
 * user's id, name, email, image, mobile and a verified flag. Only getters exist, so the values
 * come from deserialization alone.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyOtpModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("fullname")
        @Expose
        private String fullname;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("verified")
        @Expose
        private int verified;
        @SerializedName("mobile")
        @Expose
        private String mobile;

        public String getId() {
            return id;
        }

        public String getFullname() {
            return fullname;
        }

        public String getEmail() {
            return email;
        }

        public String getImage() {
            return image;
        }

        public int getVerified() {
            return verified;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
