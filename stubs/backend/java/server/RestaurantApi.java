// Stand-in for the app's REST backend, which can't be had here: locations, categories,
// restaurants (lists, search, filters, details), favourites, reviews, menus and sharing.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.BackendServer.Fail;
import static server.BackendServer.Req;
import static server.BackendServer.arr;
import static server.BackendServer.o;
import static server.BackendServer.ok;
import static server.Db.d;
import static server.Db.s;
import static server.Db.tr;

class RestaurantApi {
    /** Restaurants farther than this from the given point are not listed. */
    static final double RADIUS_KM = 50, FILTER_RADIUS_KM = 10, SEARCH_LOCATION_KM = 10;
    /** A shared restaurant opens through the app's deep link (SplashActivity's intent filter). */
    static final String SHARE_LINK = "https://app.example/";

    static void routes(BackendServer srv) {
        final Db db = srv.db;
        srv.on("user/getLocations", r -> ok("Locations", locations(db.locations)));
        srv.on("user/searchLocation", r -> {
            double lat = d(r.s("latitude")), lng = d(r.s("longitude"));
            String city = r.s("city").toLowerCase();
            boolean byName = "1".equals(r.s("isCity")) || !city.isEmpty();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject l : db.locations) {
                double km = Db.kmTo(l, lat, lng);
                if (byName ? (s(l, "name").toLowerCase().contains(city) || s(l, "name_ar").contains(city))
                        : !Double.isNaN(km) && km <= SEARCH_LOCATION_KM) hits.add(l);
            }
            if (!byName && (Double.isNaN(lat) || Double.isNaN(lng))) throw new Fail(400, "latitude and longitude are required");
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) hits.sort(Comparator.comparingDouble(l -> Db.kmTo(l, lat, lng)));
            return ok(hits.isEmpty() ? "No location found" : "Locations", locations(hits));
        });
        srv.on("user/selectLocation", r -> {
            double lat = d(r.need("latitude")), lng = d(r.need("longitude"));
            if (Double.isNaN(lat) || Double.isNaN(lng)) throw new Fail(400, "latitude and longitude must be numbers");
            JsonObject sel = o("location_name", r.s("location_name"), "latitude", r.s("latitude"),
                    "longitude", r.s("longitude"), "timezone", Db.zone(r.s("timezone")).getId());
            String uid = r.s("user_id");
            if (!uid.isEmpty() && !"0".equals(uid)) db.user(uid).add("location", sel);
            return ok("Location saved", sel);
        });
        srv.on("common/getCategories", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : db.categories)
                a.add(o("id", s(c, "id"), "name", tr(c, "name", Db.ar(r)), "image", s(c, "image")));
            return ok("Categories", o("categories", a));
        });
        srv.on("common/getRestaurants", r -> {
            String cat = r.s("category_id");
            if (!cat.isEmpty() && Db.find(db.categories, "id", cat) == null) throw new Fail(404, "Unknown category");
            double lat = d(r.s("latitude")), lng = d(r.s("longitude"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : db.restaurants) {
                double km = Db.kmTo(x, lat, lng);
                if ((cat.isEmpty() || Db.serves(x, cat)) && (Double.isNaN(km) || km <= RADIUS_KM)) list.add(x);
            }
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) list.sort(Comparator.comparingDouble(x -> Db.kmTo(x, lat, lng)));
            return restaurants(db, r, list, lat, lng, cat, "No restaurant found near this location");
        });
        srv.on("common/searchRestaurants", r -> {
            String q = r.need("search_name").toLowerCase();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : db.restaurants)
                if (s(x, "name").toLowerCase().contains(q) || s(x, "name_ar").contains(q)) list.add(x);
            return restaurants(db, r, list, Double.NaN, Double.NaN, "", "No restaurant matches " + r.s("search_name"));
        });
        srv.on("common/getFilerData", r -> {
            boolean ar = Db.ar(r);
            JsonArray locs = new JsonArray(), cuisines = new JsonArray();
            for (JsonObject l : db.locations)
                locs.add(o("id", s(l, "id"), "name", tr(l, "name", ar), "latitude", s(l, "latitude"), "longitude", s(l, "longitude")));
            cuisines.add(o("id", "0", "name", ar ? "\u0627\u0644\u0643\u0644" : "All"));
            for (JsonObject c : db.cuisines) cuisines.add(o("id", s(c, "id"), "name", tr(c, "name", ar)));
            return ok("Filters", o("locations", locs, "cuisinies", cuisines));
        });
        srv.on("common/getFilteredRestaurants", r -> {
            double lat = d(r.s("near_latitude")), lng = d(r.s("near_longitude"));
            List<String> want = Db.ids(r.s("cuisines"));
            want.remove("0");
            String food = r.s("food_type");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : db.restaurants) {
                double km = Db.kmTo(x, lat, lng);
                if (!Double.isNaN(km) && km > FILTER_RADIUS_KM) continue;
                if (!want.isEmpty() && !anyCuisine(x, want)) continue;
                if (food.equals("1") && hasFood(x, 0) || food.equals("2") && !hasFood(x, 0)) continue;
                list.add(x);
            }
            String sort = r.s("sort_by");
            if (sort.equals("2")) list.sort(Comparator.comparingDouble((JsonObject x) -> -d(db.rating(s(x, "id")))));
            else if (sort.equals("3")) list.sort(Comparator.comparing((JsonObject x) -> tr(x, "name", Db.ar(r)).toLowerCase()));
            else if (!Double.isNaN(lat) && !Double.isNaN(lng)) list.sort(Comparator.comparingDouble(x -> Db.kmTo(x, lat, lng)));
            return restaurants(db, r, list, lat, lng, "", "No restaurant matches these filters");
        });
        srv.on("common/getRestaurantDetails", r -> ok("Restaurant", details(db, r, db.restaurant(r.need("restaurant_id")))));
        srv.on("common/changeUserFavouriteStatus", r -> {
            JsonObject u = db.user(r.s("user_id"));
            String key = s(u, "id") + ":" + s(db.restaurant(r.need("restaurant_id")), "id");
            boolean now = !db.favourites.remove(key);
            if (now) db.favourites.add(key);
            return ok(now ? "Added to favourites" : "Removed from favourites", o("is_favourite", now ? "1" : "0"));
        });
        srv.on("common/getFavouriteRestaurants", r -> {
            String uid = s(db.user(r.s("user_id")), "id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : db.restaurants) if (db.isFavourite(uid, s(x, "id"))) list.add(x);
            return restaurants(db, r, list, Double.NaN, Double.NaN, "", "No favourite restaurant yet");
        });
        srv.on("user/UserSharerestaurant", r -> {
            JsonObject x = db.restaurant(r.need("restaurant_id"));
            return ok("Share link", o("link", SHARE_LINK + s(x, "id"), "name", s(x, "name")));
        });
        srv.on("common/getUserReviews", r -> ok("Reviews", o("reviews", reviews(db, s(db.restaurant(r.need("restaurant_id")), "id")),
                "rating", db.rating(r.s("restaurant_id")))));
        srv.on("common/addUserReviews", r -> {
            JsonObject u = db.user(r.s("user_id"));
            String rid = s(db.restaurant(r.need("restaurant_id")), "id");
            double rating = d(r.s("rating"));
            if (Double.isNaN(rating) || rating <= 0 || rating > 5) throw new Fail(400, "Give a rating from 1 to 5 stars");
            db.reviews.removeIf(v -> s(v, "user_id").equals(s(u, "id")) && s(v, "restaurant_id").equals(rid));
            db.reviews.add(o("user_id", s(u, "id"), "restaurant_id", rid, "rating", String.valueOf(rating),
                    "text", r.s("review_text"), "date", LocalDate.now(Db.zone(r.s("timezone"))).format(Db.DATE)));
            return ok("Thank you for your review", o("rating", db.rating(rid)));
        });
        srv.on("common/getRestaurantMenu", r -> {
            JsonObject x = db.restaurant(r.need("restaurant_id"));
            boolean ar = Db.ar(r);
            JsonArray menus = new JsonArray();
            for (JsonElement m : x.getAsJsonArray("menus")) {
                JsonObject menu = m.getAsJsonObject();
                JsonArray foods = new JsonArray();
                for (JsonElement f : menu.getAsJsonArray("foods")) foods.add(food(f.getAsJsonObject(), ar));
                menus.add(o("id", s(menu, "id"), "name", tr(menu, "name", ar), "food", foods));
            }
            return ok("Menu", o("menu", menus));
        });
    }

    /** The three lists of GetLocationResponseModel; name is English, name2 Arabic. */
    private static JsonObject locations(List<JsonObject> in) {
        JsonObject out = o("location", new JsonArray(), "mall", new JsonArray(), "others", new JsonArray());
        for (JsonObject l : in) {
            String t = s(l, "type");
            out.getAsJsonArray(t.equals("mall") ? "mall" : t.equals("other") ? "others" : "location")
                    .add(o("id", s(l, "id"), "type", t, "name", s(l, "name"), "name2", s(l, "name_ar"),
                            "latitude", s(l, "latitude"), "longitude", s(l, "longitude"), "timezone", s(l, "timezone")));
        }
        return out;
    }

    private static JsonObject restaurants(Db db, Req r, List<JsonObject> list, double lat, double lng, String cat, String none) {
        if (list.isEmpty()) throw new Fail(404, none);
        JsonArray a = new JsonArray();
        for (JsonObject x : list) a.add(db.listItem(x, r.s("user_id"), Db.ar(r), lat, lng, cat));
        return ok("Restaurants", o("restaurant", a));
    }

    private static boolean anyCuisine(JsonObject x, List<String> want) {
        for (JsonElement c : x.getAsJsonArray("cuisines")) if (want.contains(c.getAsString())) return true;
        return false;
    }

    /** Whether any of its foods has this veg flag; food_type 1 (veg) keeps restaurants with no meat, 2 those with. */
    private static boolean hasFood(JsonObject x, int veg) {
        for (JsonElement m : x.getAsJsonArray("menus"))
            for (JsonElement f : m.getAsJsonObject().getAsJsonArray("foods"))
                if (Db.i(f.getAsJsonObject(), "veg") == veg) return true;
        return false;
    }

    private static JsonArray reviews(Db db, String rid) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = db.reviews.size() - 1; i >= 0; i--) {
            JsonObject v = db.reviews.get(i);
            if (!s(v, "restaurant_id").equals(rid)) continue;
            JsonObject u = Db.find(db.users, "id", s(v, "user_id"));
            out.add(o("user_id", s(v, "user_id"), "user_name", s(u, "fullname"), "image", s(u, "image"),
                    "rating", s(v, "rating"), "text", s(v, "text"), "date", s(v, "date")));
        }
        return arr(out);
    }

    /** HotelDetailResponseModel.Data of a restaurant. */
    private static JsonObject details(Db db, Req r, JsonObject x) {
        boolean ar = Db.ar(r);
        JsonObject out = db.listItem(x, r.s("user_id"), ar, Double.NaN, Double.NaN, "");
        out.addProperty("description", tr(x, "description", ar));
        out.addProperty("day", Db.dayName(x, ar));
        out.addProperty("mapimage", db.base + "images/map.png");
        out.addProperty("payment_type", s(x, "payment_type"));
        out.addProperty("pickup_option", s(x, "pickup_option"));
        JsonArray gallery = new JsonArray();
        for (JsonElement g : x.getAsJsonArray("gallery")) gallery.add(o("image", g.getAsString(), "image_thumb", g.getAsString()));
        out.add("gallery", gallery);
        out.add("reviews", reviews(db, s(x, "id")));
        String[] names = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
        for (DayOfWeek day : DayOfWeek.values()) {
            int[] h = Db.hours(x, day);
            out.addProperty(names[day.getValue() - 1] + "_start_time", h == null ? "" : Db.clock(h[0]));
            out.addProperty(names[day.getValue() - 1] + "_end_time", h == null ? "" : Db.clock(h[1]));
        }
        return out;
    }

    /** MenuResponseModel.Food of a seed food. */
    private static JsonObject food(JsonObject f, boolean ar) {
        JsonArray cust = new JsonArray(), tops = new JsonArray();
        for (JsonElement c : f.getAsJsonArray("customization")) {
            JsonObject co = c.getAsJsonObject();
            cust.add(o("id", s(co, "id"), "name", s(co, "name"), "description", s(co, "description"), "price", s(co, "price"), "quantity", "1"));
        }
        for (JsonElement t : f.getAsJsonArray("toppings")) {
            JsonObject to = t.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement it : to.getAsJsonArray("items"))
                items.add(o("id", s(it.getAsJsonObject(), "id"), "name", s(it.getAsJsonObject(), "name"), "price", s(it.getAsJsonObject(), "price")));
            tops.add(o("id", s(to, "id"), "name", s(to, "name"), "description", s(to, "description"), "price", s(to, "price"),
                    "quantity", "1", "has_topping", items.size() > 0 ? 1 : 0, "max_selection", Db.i(to, "max_selection"), "toppingitem", items));
        }
        return o("id", s(f, "id"), "name", tr(f, "name", ar), "description", s(f, "description"),
                "price", s(f, "price"), "image", s(f, "image"), "food_type", Db.i(f, "veg") == 1 ? "1" : "2",
                "is_customize", cust.size() + tops.size() > 0 ? 1 : 0, "max_selection", s(f, "max_selection"),
                "customization", cust, "toppings", tops);
    }
}
