/*
 * Gson maps a reply of the form data.vehiceldetail[] into a list of VehicleDetail records, each
 * holding five string fields that are read back through getters. Each key is matched by its
 * @SerializedName value, spelled as the server sends it, so changing that value would leave the
 * field unfilled.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleListingModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("vehiceldetail")
        @Expose
        private List<VehicleDetail> vehiceldetail;

        public List<VehicleDetail> getVehiceldetail() {
            return vehiceldetail;
        }
    }

    /**
     * Static, so Gson can create it without an outer instance. Any field whose key is missing
     * stays null.
     */
    public static class VehicleDetail {

        @SerializedName("vehicel_id")
        @Expose
        private String vehicel_id;
        @SerializedName("vehicel_name")
        @Expose
        private String vehicel_name;
        @SerializedName("vehicle_number")
        @Expose
        private String vehicle_number;
        @SerializedName("vehicle_model")
        @Expose
        private String vehicle_model;
        @SerializedName("vehicle_color")
        @Expose
        private String vehicle_color;

        public String getVehicel_id() {
            return vehicel_id;
        }

        public String getVehicel_name() {
            return vehicel_name;
        }

        public String getVehicle_number() {
            return vehicle_number;
        }

        public String getVehicle_model() {
            return vehicle_model;
        }

        public String getVehicle_color() {
            return vehicle_color;
        }
    }
}
