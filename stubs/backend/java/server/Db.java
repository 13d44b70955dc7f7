// Stand-in for the app's REST backend, which can't be had here: the in-memory state (seeded from
// /backend-data.json) and the computations the handlers share (hours, distances, ratings, prices).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static server.BackendServer.Fail;
import static server.BackendServer.o;

class Db {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    static final String[] DAYS = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};

    final String base;
    private final String seedText;
    List<JsonObject> locations, categories, cuisines, restaurants, coupons, users, reviews;
    List<JsonObject> bookings, vehicles, notifications;
    JsonObject pages;
    Set<String> favourites;
    Map<String, String> otps, pendingMobile;
    Map<String, byte[]> uploads;
    /** food id -> {restaurant, menu, food} */
    Map<String, JsonObject[]> foods;
    int seq;

    Db(String base) {
        this.base = base;
        try (InputStream in = Db.class.getResourceAsStream("/backend-data.json")) {
            if (in == null) throw new IllegalStateException("/backend-data.json is not on the class path");
            seedText = new String(BackendServer.readAll(in), StandardCharsets.UTF_8)
                    .replace("http://127.0.0.1:8765/", base);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        load();
    }

    /** (Re)builds every state from the seed text. */
    void load() {
        JsonObject seed = new JsonParser().parse(seedText).getAsJsonObject();
        locations = list(seed, "locations");
        categories = list(seed, "categories");
        cuisines = list(seed, "cuisines");
        restaurants = list(seed, "restaurants");
        coupons = list(seed, "coupons");
        users = list(seed, "users");
        reviews = list(seed, "reviews");
        pages = seed.getAsJsonObject("pages");
        bookings = new ArrayList<>();
        vehicles = new ArrayList<>();
        notifications = new ArrayList<>();
        favourites = new LinkedHashSet<>();
        otps = new HashMap<>();
        pendingMobile = new HashMap<>();
        uploads = new HashMap<>();
        foods = new HashMap<>();
        for (JsonObject r : restaurants)
            for (JsonElement m : r.getAsJsonArray("menus"))
                for (JsonElement f : m.getAsJsonObject().getAsJsonArray("foods"))
                    foods.put(s(f.getAsJsonObject(), "id"), new JsonObject[]{r, m.getAsJsonObject(), f.getAsJsonObject()});
        seq = 100;
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    // ---- field access ----

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static double d(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** The Arabic value (key_ar) when ar and present, else the plain one. */
    static String tr(JsonObject o, String key, boolean ar) {
        String v = ar ? s(o, key + "_ar") : "";
        return v.isEmpty() ? s(o, key) : v;
    }

    static boolean ar(BackendServer.Req r) {
        return "2".equals(r.s("language_id"));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.3f", v);
    }

    static JsonObject find(List<JsonObject> in, String key, String value) {
        for (JsonObject o : in) if (s(o, key).equalsIgnoreCase(value)) return o;
        return null;
    }

    // ---- lookups that refuse ----

    JsonObject user(String id) {
        if (id.isEmpty() || "0".equals(id)) throw new Fail(401, "Please log in first");
        JsonObject u = find(users, "id", id);
        if (u == null) throw new Fail(404, "User not found");
        return u;
    }

    JsonObject restaurant(String id) {
        JsonObject r = find(restaurants, "id", id);
        if (r == null) throw new Fail(404, "Restaurant not found");
        return r;
    }

    /** The booking, which must belong to userId unless userId is null. */
    JsonObject booking(String id, String userId) {
        JsonObject b = find(bookings, "id", id);
        if (b == null) throw new Fail(404, "Order not found");
        if (userId != null && !s(b, "user_id").equals(userId)) throw new Fail(403, "This order belongs to another user");
        return b;
    }

    // ---- time ----

    static ZoneId zone(String tz) {
        try {
            return ZoneId.of(tz);
        } catch (RuntimeException e) {
            return ZoneId.of("Asia/Kuwait");
        }
    }

    /** Where "now" comes from: the system clock unless a test sets another (BackendServer.setClock). */
    static Clock clock = Clock.systemUTC();

    static LocalDateTime now(JsonObject restaurant) {
        return LocalDateTime.now(clock.withZone(zone(s(restaurant, "timezone"))));
    }

    /** Opening minutes {start, end} of the day, or null when closed; 00:00-24:00 is all day. */
    static int[] hours(JsonObject restaurant, DayOfWeek day) {
        String h = s(restaurant.getAsJsonObject("hours"), DAYS[day.getValue() - 1]);
        if (h.isEmpty()) return null;
        String[] p = h.split("-");
        return new int[]{minutes(p[0]), minutes(p[1])};
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.trim().split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** "hh:mm AM" of minutes since midnight (24:00 shows as 11:59 PM). */
    static String clock(int m) {
        m = Math.min(m, 24 * 60 - 1);
        return String.format(Locale.US, "%02d:%02d %s", (m / 60 + 11) % 12 + 1, m % 60, m < 720 ? "AM" : "PM");
    }

    /** Minutes since midnight of a time such as "7:05 PM", "07:05 pm", "19:05" or with Arabic digits and marker, or -1. */
    static int parseClock(String t) {
        StringBuilder b = new StringBuilder();
        for (char c : t.toCharArray()) b.append(c >= '\u0660' && c <= '\u0669' ? (char) ('0' + c - '\u0660') : c);
        t = b.toString().replace("\u0635", "AM").replace("\u0645", "PM");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\s*(\\d{1,2}):(\\d{2})\\s*([AaPp][Mm])?\\s*").matcher(t);
        if (!m.matches()) return -1;
        int h = Integer.parseInt(m.group(1)), min = Integer.parseInt(m.group(2));
        if (m.group(3) != null) {
            if (h < 1 || h > 12) return -1;
            h = h % 12 + (m.group(3).equalsIgnoreCase("pm") ? 12 : 0);
        }
        return h > 23 || min > 59 ? -1 : h * 60 + min;
    }

    static boolean openAt(JsonObject restaurant, DayOfWeek day, int minute) {
        int[] h = hours(restaurant, day);
        return h != null && minute >= h[0] && minute < h[1];
    }

    /** Today's hours text: "10:00 AM - 11:00 PM", "Open 24 hours" or "Close". */
    static String todayTime(JsonObject restaurant, boolean ar) {
        int[] h = hours(restaurant, now(restaurant).getDayOfWeek());
        if (h == null) return ar ? "\u0645\u063a\u0644\u0642" : "Close";
        if (h[0] == 0 && h[1] >= 24 * 60) return "Open 24 hours";
        return clock(h[0]) + " - " + clock(h[1]);
    }

    static String dayName(JsonObject restaurant, boolean ar) {
        return now(restaurant).getDayOfWeek().getDisplayName(TextStyle.FULL, ar ? new Locale("ar") : Locale.US);
    }

    static LocalDate date(String v) {
        try {
            return LocalDate.parse(v, DATE);
        } catch (RuntimeException e) {
            throw new Fail(400, "Date must be yyyy-MM-dd");
        }
    }

    // ---- restaurants ----

    String rating(String restaurantId) {
        double sum = 0;
        int n = 0;
        for (JsonObject r : reviews)
            if (s(r, "restaurant_id").equals(restaurantId)) {
                sum += d(s(r, "rating"));
                n++;
            }
        return String.format(Locale.US, "%.1f", n == 0 ? 0 : sum / n);
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.PI / 180, a = Math.sin((lat2 - lat1) * p / 2), b = Math.sin((lng2 - lng1) * p / 2);
        return 12742 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * p) * Math.cos(lat2 * p) * b * b));
    }

    static double kmTo(JsonObject o, double lat, double lng) {
        return Double.isNaN(lat) || Double.isNaN(lng) ? Double.NaN
                : km(lat, lng, d(s(o, "latitude")), d(s(o, "longitude")));
    }

    String cuisineNames(JsonObject restaurant, boolean ar) {
        StringBuilder b = new StringBuilder();
        for (JsonElement id : restaurant.getAsJsonArray("cuisines")) {
            JsonObject c = find(cuisines, "id", id.getAsString());
            if (c != null) b.append(b.length() > 0 ? ", " : "").append(tr(c, "name", ar));
        }
        return b.toString();
    }

    boolean isFavourite(String userId, String restaurantId) {
        return favourites.contains(userId + ":" + restaurantId);
    }

    static boolean serves(JsonObject restaurant, String categoryId) {
        for (JsonElement c : restaurant.getAsJsonArray("categories")) if (c.getAsString().equals(categoryId)) return true;
        return false;
    }

    /** A restaurant as the lists show it (ResturantModelResponse.Restaurant). */
    JsonObject listItem(JsonObject r, String userId, boolean ar, double lat, double lng, String categoryId) {
        double km = kmTo(r, lat, lng);
        return o("id", s(r, "id"), "name", tr(r, "name", ar), "address", tr(r, "address", ar),
                "image", s(r, "image"), "cuisine", cuisineNames(r, ar), "time", todayTime(r, ar),
                "rating", rating(s(r, "id")), "distance", Double.isNaN(km) ? "" : String.format(Locale.US, "%.1f km", km),
                "avg_pickup_time", s(r, "4".equals(categoryId) ? "avg_drive_time" : "avg_pickup_time"),
                "avg_drive_time", s(r, "avg_drive_time"), "latitude", s(r, "latitude"), "longitude", s(r, "longitude"),
                "phone", s(r, "phone"), "capacity", s(r, "capacity"), "is_favourite", isFavourite(userId, s(r, "id")) ? "1" : "0");
    }

    // ---- images and the time-zone look-up ----

    byte[] image(String name) {
        byte[] b = uploads.get(name);
        if (b != null || name.contains("..")) return b;
        try (InputStream in = Db.class.getResourceAsStream("/images/" + name)) {
            return in == null ? null : BackendServer.readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Answers like the maps time-zone API: the zone of the nearest known location. */
    JsonObject timeZone(String location) {
        String[] p = location.split(",");
        double lat = p.length == 2 ? d(p[0]) : Double.NaN, lng = p.length == 2 ? d(p[1]) : Double.NaN;
        if (Double.isNaN(lat) || Double.isNaN(lng)) return o("status", "INVALID_REQUEST", "errorMessage", "location must be lat,lng");
        JsonObject best = null;
        synchronized (this) {
            for (JsonObject l : locations) if (best == null || kmTo(l, lat, lng) < kmTo(best, lat, lng)) best = l;
        }
        ZoneId z = zone(s(best, "timezone"));
        // The zone here is that of the nearest seeded location, and the offset is read at the
        // current instant, DST included, with dstOffset fixed at 0; the maps time-zone API instead
        // resolves the zone at the point itself, evaluates the offsets at the timestamp in the
        // request, and returns the standard offset in rawOffset with any daylight-saving shift in
        // dstOffset. So the two offsets add up to the same total, but the split between them
        // differs from the real service.
        int offset = z.getRules().getOffset(java.time.Instant.now()).getTotalSeconds();
        return o("status", "OK", "timeZoneId", z.getId(), "timeZoneName", z.getDisplayName(TextStyle.FULL, Locale.US),
                "rawOffset", offset, "dstOffset", 0);
    }

    // ---- orders ----

    /** Adds a notification about an order event for the order's user. */
    void notify(JsonObject booking, String message) {
        JsonObject r = find(restaurants, "id", s(booking, "restaurant_id"));
        String type = s(booking, "type");
        notifications.add(o("id", nextId(), "user_id", s(booking, "user_id"), "title", s(r, "name"),
                "message", message, "order_id", s(booking, "id"), "order_type", "4".equals(type) ? "5" : type,
                "date", now(r).format(DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", Locale.US))));
    }

    /** The unit price of a cart line: food plus its customizations, plain toppings and topping items. */
    static double unitPrice(JsonObject food, JsonObject line) {
        double p = d(s(food, "price"));
        for (JsonObject[] x : options(food, line)) p += d(s(x[1], "price"));
        return p;
    }

    /** The chosen options of a line as {kind, option} pairs (kind: customization / topping / item). */
    static List<JsonObject[]> options(JsonObject food, JsonObject line) {
        List<JsonObject[]> out = new ArrayList<>();
        for (String id : ids(s(line, "customization")))
            out.add(new JsonObject[]{o("kind", "customization"), byId(food.getAsJsonArray("customization"), id, "customization")});
        for (String id : ids(s(line, "toppings"))) {
            JsonObject t = byId(food.getAsJsonArray("toppings"), id, "topping");
            if (t.getAsJsonArray("items").size() == 0) out.add(new JsonObject[]{o("kind", "topping"), t});
        }
        for (String id : ids(s(line, "toppings_item"))) {
            JsonObject item = null;
            for (JsonElement t : food.getAsJsonArray("toppings"))
                for (JsonElement it : t.getAsJsonObject().getAsJsonArray("items"))
                    if (s(it.getAsJsonObject(), "id").equals(id)) item = it.getAsJsonObject();
            if (item == null) throw new Fail(400, "Unknown topping item " + id + " for " + s(food, "name"));
            out.add(new JsonObject[]{o("kind", "item"), item});
        }
        return out;
    }

    private static JsonObject byId(JsonArray in, String id, String what) {
        for (JsonElement e : in) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Fail(400, "Unknown " + what + " " + id);
    }

    /** Sorted, de-duplicated ids of a comma list: "7, 4,7" gives [4, 7]. */
    static List<String> ids(String csv) {
        java.util.TreeSet<String> set = new java.util.TreeSet<>();
        for (String p : csv.split(",")) if (!p.trim().isEmpty()) set.add(p.trim());
        return new ArrayList<>(set);
    }

    double cartTotal(JsonObject booking) {
        double t = 0;
        for (JsonElement e : booking.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            t += unitPrice(foods.get(s(l, "food_id"))[2], l) * i(l, "quantity");
        }
        return t;
    }
}
