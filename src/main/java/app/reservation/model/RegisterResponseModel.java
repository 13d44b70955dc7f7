/*
 * Gson reads a registration response into data with the account's id, full name and email, all
 * held as strings. The id stays a string even when the server sends a number, because Gson's
 * string reading accepts a number token.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterResponseModel {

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

        public String getId() {
            return id;
        }

        public String getFullname() {
            return fullname;
        }

        public String getEmail() {
            return email;
        }
    }
}
