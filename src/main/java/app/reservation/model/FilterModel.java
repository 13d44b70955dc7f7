/*
 * Gson model of filter options. "data" carries two arrays: locations with a name and coordinates,
 * and cuisines with an id and a name. Each list or field is null when its key is missing from the
 * JSON.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("locations")
        @Expose
        private List<Location> locations;
        /**
         * The JSON key is spelled "cuisinies", and the annotation must match it exactly for the
         * list to be filled.
         */
        @SerializedName("cuisinies")
        @Expose
        private List<Cuisiny> cuisinies;

        public List<Location> getLocations() {
            return locations;
        }

        public List<Cuisiny> getCuisinies() {
            return cuisinies;
        }
    }

    public static class Location {

        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Coordinates arrive as strings and are not converted to numbers here.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;

        public String getName() {
            return name;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    /**
     * Both the id and the name are strings, so ids compare as text.
     */
    public static class Cuisiny {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
