/*
 * Gson reads a reply shaped as {"data":{"terms":...}} into two nested holders. Callers reach the
 * text through getData() and then getTerms(), and either step is null when its key is absent.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TermsModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("terms")
        @Expose
        private String terms;

        public String getTerms() {
            return terms;
        }
    }
}
