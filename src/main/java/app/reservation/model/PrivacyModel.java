/*
 * Gson reads the privacy policy response into data.policy as one string, returned as received with
 * no parsing; getData is null when the data object is missing.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivacyModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("policy")
        @Expose
        private String policy;

        public String getPolicy() {
            return policy;
        }
    }
}
