/*
 * Gson reads a notifications response into this model: data holds a list of notifications, each
 * with a title, a message, and the order id and order type it refers to, all kept as strings.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("notifications")
        @Expose
        private List<Notification> notifications;

        public List<Notification> getNotifications() {
            return notifications;
        }
    }

    public static class Notification {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Both order fields are plain strings, so a notification without them still parses and
         * simply has null here.
         */
        @SerializedName("order_id")
        @Expose
        private String orderId;
        @SerializedName("order_type")
        @Expose
        private String orderType;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderType() {
            return orderType;
        }
    }
}
