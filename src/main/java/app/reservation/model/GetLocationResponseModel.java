/*
 * Gson model for a location list split into three arrays under "data": "location", "mall" and
 * "others". The entry types Location, Mall and Other each map the same five keys: name, name2,
 * latitude, longitude and timezone. They are separate classes with identical shapes, so code that
 * handles all three must repeat itself or copy the values. Any array is null when its key is
 * missing from the JSON.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLocationResponseModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Each getter returns the list Gson built, or null when that key is missing.
     */
    public static class Data {

        @SerializedName("location")
        @Expose
        private List<Location> location;
        @SerializedName("mall")
        @Expose
        private List<Mall> mall;
        @SerializedName("others")
        @Expose
        private List<Other> others;

        public List<Location> getLocation() {
            return location;
        }

        public List<Mall> getMall() {
            return mall;
        }

        public List<Other> getOthers() {
            return others;
        }
    }

    /**
     * Latitude and longitude are strings, and timezone is the raw string from the server.
     */
    public static class Location {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("name2")
        @Expose
        private String name2;
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        @SerializedName("timezone")
        @Expose
        private String timezone;

        public String getName() {
            return name;
        }

        public String getName2() {
            return name2;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getTimezone() {
            return timezone;
        }
    }

    /**
     * Same five keys as Location, with no shared supertype.
     */
    public static class Mall {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("name2")
        @Expose
        private String name2;
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        @SerializedName("timezone")
        @Expose
        private String timezone;

        public String getName() {
            return name;
        }

        public String getName2() {
            return name2;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getTimezone() {
            return timezone;
        }
    }

    /**
     * Same five keys as Location and Mall; entries of the three lists are not interchangeable
     * types.
     */
    public static class Other {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("name2")
        @Expose
        private String name2;
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        @SerializedName("timezone")
        @Expose
        private String timezone;

        public String getName() {
            return name;
        }

        public String getName2() {
            return name2;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getTimezone() {
            return timezone;
        }
    }
}
