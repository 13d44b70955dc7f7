// Stand-in for the app's REST backend, which can't be had here: table bookings, orders and their
// carts, coupons, opening-time checks, cash and online payment, vehicles, history, cancelling and
// notifications. Booking types: 1 reserve, 2 reserve and pay, 3 pickup, 4 drive-through.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static server.BackendServer.Fail;
import static server.BackendServer.Req;
import static server.BackendServer.o;
import static server.BackendServer.ok;
import static server.Db.d;
import static server.Db.i;
import static server.Db.money;
import static server.Db.s;

class OrderApi {
    static final String PAYMENT_FAIL_URL = "http://booking.example/backpanel/fail.php";
    static final int PAGE = 10;
    static final String[] TYPE_NAMES = {"", "table booking", "reserve and pay", "pickup", "drive-through"};

    static void routes(BackendServer srv) {
        final Db db = srv.db;
        srv.on("reserve/getBookTableTimings", r -> {
            JsonObject x = db.restaurant(r.need("restaurant_id"));
            LocalDate day = Db.date(r.need("date"));
            if (day.isBefore(Db.now(x).toLocalDate())) throw new Fail(400, "This date is in the past");
            if (Db.hours(x, day.getDayOfWeek()) == null) throw new Fail(404, s(x, "name") + " is closed on " + day);
            return ok("Timings", slots(db, x, day, null));
        });
        srv.on("reserve/bookingTable", r -> table(db, r, "1"));
        srv.on("booking/bookingTable", r -> table(db, r, "2"));
        srv.on("reserve/confirmBookingTable", r -> guests(db, r, "1"));
        srv.on("booking/confirmBookingTable", r -> guests(db, r, "2"));
        srv.on("booking/addOrder", r -> {
            JsonObject u = db.user(r.s("user_id")), x = db.restaurant(r.need("restaurant_id"));
            String type = r.need("booking_type");
            if (!type.equals("3") && !type.equals("4")) throw new Fail(400, "booking type must be 3 (pickup) or 4 (drive-through)");
            if (!Db.serves(x, type)) throw new Fail(400, s(x, "name") + " does not offer " + TYPE_NAMES[Integer.parseInt(type)]);
            LocalDate day = Db.date(r.need("booking_date"));
            if (day.isBefore(Db.now(x).toLocalDate())) throw new Fail(400, "This date is in the past");
            // opening a menu starts the cart afresh: the open order is emptied, or a new one made
            JsonObject b = open(db, s(u, "id"), s(x, "id"), day.toString(), type);
            if (b == null) b = create(db, u, x, type, day.toString());
            else b.add("lines", new JsonArray());
            return ok("Order " + s(b, "booking_no") + " is open", o("booking_id", i(b, "id")));
        });
        srv.on("booking/addToCart", r -> {
            JsonObject b = draft(db, r, "booking_id");
            if (r.s("food_id").isEmpty() && !r.s("menu").isEmpty()) {
                // the one-string form: "menuId#foodId@quantity,..." sets the plain lines
                JsonArray lines = b.getAsJsonArray("lines");
                for (String entry : r.s("menu").split(",")) {
                    String[] p = entry.trim().split("[#@]");
                    if (p.length != 3) throw new Fail(400, "menu entries are menuId#foodId@quantity");
                    JsonObject f = food(db, b, p[1]);
                    JsonObject line = line(b, s(f, "id"), "", "", "");
                    if (line == null) lines.add(line = o("food_id", s(f, "id"), "customization", "", "toppings", "", "toppings_item", "", "quantity", 0));
                    line.addProperty("quantity", (int) d(p[2]));
                    if (i(line, "quantity") <= 0) lines.remove(line);
                }
                return ok("Cart updated", cart(db, b));
            }
            JsonObject f = food(db, b, r.need("food_id"));
            String c = String.join(",", Db.ids(r.s("customization"))), t = String.join(",", Db.ids(r.s("toppings"))),
                    it = String.join(",", Db.ids(r.s("toppings_item")));
            int q = r.s("quantity").isEmpty() ? 1 : (int) d(r.s("quantity"));
            if (q <= 0) throw new Fail(400, "quantity must be at least 1");
            JsonObject line = line(b, s(f, "id"), c, t, it);
            if ("2".equals(r.s("cart_action"))) {
                if (line == null) throw new Fail(404, s(f, "name") + " is not in the cart");
                line.addProperty("quantity", i(line, "quantity") - q);
                if (i(line, "quantity") <= 0) b.getAsJsonArray("lines").remove(line);
                return ok(s(f, "name") + " removed from the cart", cart(db, b));
            }
            if (line == null) {
                line = o("food_id", s(f, "id"), "customization", c, "toppings", t, "toppings_item", it, "quantity", 0);
                Db.unitPrice(f, line);
                b.getAsJsonArray("lines").add(line);
            }
            line.addProperty("quantity", i(line, "quantity") + q);
            return ok(s(f, "name") + " added to the cart", cart(db, b));
        });
        srv.on("booking/confirmOrder", r -> {
            JsonObject b = draft(db, r, "booking_id");
            if (!r.s("restaurant_id").isEmpty() && !r.s("restaurant_id").equals(s(b, "restaurant_id")))
                throw new Fail(400, "This order is for another restaurant");
            if (b.getAsJsonArray("lines").size() == 0) throw new Fail(400, "Your cart is empty");
            b.addProperty("note", r.s("common_note"));
            b.addProperty("confirmed", "1");
            JsonObject x = db.restaurant(s(b, "restaurant_id"));
            boolean hasVehicle = false;
            for (JsonObject v : db.vehicles) hasVehicle |= s(v, "user_id").equals(s(b, "user_id"));
            return ok("Order confirmed, choose how to pay", o("booking_id", i(b, "id"), "vehical_flag", hasVehicle ? 1 : 0,
                    "pickup_option", s(x, "pickup_option"), "payment_type", s(x, "payment_type"), "total", money(db.cartTotal(b))));
        });
        srv.on("Booking/checkCoupon", r -> {
            db.user(r.s("user_id"));
            JsonObject x = db.restaurant(r.need("restaurant_id"));
            double total = d(r.need("cart_total"));
            if (Double.isNaN(total)) throw new Fail(400, "cart total must be a number");
            JsonObject c = Db.find(db.coupons, "code", r.need("coupon"));
            if (c == null) throw new Fail(404, "This coupon code is not valid");
            checkCoupon(db, c, x, total, r.s("user_id"));
            double off = discount(c, total);
            return ok("Coupon applied", o("coupon_id", s(c, "id"), "coupon", s(c, "code"), "type", s(c, "type"),
                    "discount", s(c, "discount"), "discount_amount", money(off), "total", money(total - off)));
        });
        srv.on("Common/getrestaurantstimevalidation", r -> {
            JsonObject x = db.restaurant(r.need("restaurant_id"));
            int m = Db.parseClock(r.need("time"));
            if (m < 0) throw new Fail(400, "time must look like 07:30 PM");
            JsonArray a = new JsonArray();
            a.add(o("id", s(x, "id"), "name", s(x, "name"), "time", Db.clock(m), "opening_time", Db.todayTime(x, false),
                    "restaurants_available", availableAt(x, m) ? "1" : "0"));
            return ok(availableAt(x, m) ? "Open at this time" : "The restaurant is closed at this time", o("restaurants", a));
        });
        srv.on("booking/confirmCashPayment", r -> {
            JsonObject b = draft(db, r, "booking_id");
            settle(db, b, r.s("user_pickup_time"), r.s("coupon_id"));
            b.addProperty("payment_type", "1");
            b.addProperty("payment_status", "unpaid");
            place(db, b, "Your " + TYPE_NAMES[i(b, "type")] + " order " + s(b, "booking_no") + " of " + s(b, "total")
                    + " KWD is placed, pay cash at the restaurant");
            return ok("Order placed", o("booking_id", i(b, "id"), "booking_no", s(b, "booking_no"), "total", s(b, "total")));
        });
        srv.on("TapPayment/paymentRequest", r -> {
            JsonObject b = draft(db, r, "order_id");
            settle(db, b, r.s("user_pickup_time"), r.s("coupon_id"));
            String url = db.base + "payment/page?order_id=" + s(b, "id") + "&amount=" + s(b, "total");
            JsonObject out = ok("Payment page ready", o("booking_id", i(b, "id"), "total", s(b, "total")));
            out.addProperty("payment_url", url);
            return out;
        });
        srv.on("Booking/driveThroughDetail", r -> {
            JsonObject u = db.user(r.s("user_id"));
            String vid = r.s("vehicle_id");
            JsonObject v = vid.isEmpty() || vid.equals("0") ? null : vehicle(db, vid, s(u, "id"));
            String bid = r.s("booking_id");
            JsonObject b = bid.isEmpty() || bid.equals("0") ? null : db.booking(bid, s(u, "id"));
            String[] keys = {"vehicle_name", "vehicle_number", "vehicle_model", "vehicle_color"};
            for (String k : keys) r.need(k);
            if (b != null && !s(b, "type").equals("4")) throw new Fail(400, "Only drive-through orders take a vehicle");
            if (v == null) db.vehicles.add(v = o("id", db.nextId(), "user_id", s(u, "id")));
            for (String k : keys) v.addProperty(k, r.s(k));
            if (b != null) attach(b, v);
            return ok("Vehicle saved", vehicleItem(v));
        });
        srv.on("Booking/driveThroughVehicelList", r -> {
            String uid = s(db.user(r.s("user_id")), "id");
            JsonArray a = new JsonArray();
            for (JsonObject v : db.vehicles) if (s(v, "user_id").equals(uid)) a.add(vehicleItem(v));
            return ok(a.size() == 0 ? "No vehicle yet" : "Vehicles", o("vehiceldetail", a));
        });
        srv.on("Booking/driveThroughSelectVehicle", r -> {
            JsonObject b = db.booking(r.need("booking_id"), null);
            JsonObject v = vehicle(db, r.need("vehicle_id"), s(b, "user_id"));
            attach(b, v);
            return ok("Vehicle selected", vehicleItem(v));
        });
        srv.on("Booking/arrivedUser", r -> {
            JsonObject b = db.booking(r.need("booking_id"), null);
            if (!s(b, "type").equals("4")) throw new Fail(400, "Only drive-through orders can report arrival");
            if (!s(b, "status").equals("pending")) throw new Fail(409, "This order is not active");
            b.addProperty("arrived", "1");
            db.notify(b, "The restaurant knows you have arrived for order " + s(b, "booking_no"));
            return ok("The restaurant has been told you are here", o("booking_id", i(b, "id")));
        });
        srv.on("reserve/getReserveBookingHistory", r -> history(db, r, "1"));
        srv.on("booking/getReserveNPayBookingHistory", r -> history(db, r, "2"));
        srv.on("booking/getPickupHistory", r -> history(db, r, "3"));
        srv.on("Booking/getDriveThroughHistory", r -> history(db, r, "4"));
        srv.on("reserve/getReserveBookingHistoryDetail", r -> detail(db, r, "1"));
        srv.on("booking/getReserveNPayBookingHistoryDetail", r -> detail(db, r, "2"));
        srv.on("booking/getPickupHistoryDetail", r -> detail(db, r, "3"));
        srv.on("Booking/getDriveThroughHistoryDetail", r -> detail(db, r, "4"));
        srv.on("common/cancelOrder", r -> {
            JsonObject b = db.booking(r.need("order_id"), s(db.user(r.s("user_id")), "id"));
            if (s(b, "status").equals("cancelled") || !listed(b)) throw new Fail(409, "Only pending orders can be cancelled");
            b.addProperty("status", "cancelled");
            db.notify(b, "Your " + TYPE_NAMES[i(b, "type")] + " " + s(b, "booking_no") + " is cancelled");
            return ok("Order cancelled", o("booking_id", i(b, "id"), "booking_code", "6"));
        });
        srv.on("common/getNotificationList", r -> {
            String uid = s(db.user(r.s("user_id")), "id");
            JsonArray a = new JsonArray();
            for (int k = db.notifications.size() - 1; k >= 0; k--)
                if (s(db.notifications.get(k), "user_id").equals(uid)) a.add(db.notifications.get(k));
            if (a.size() == 0) throw new Fail(404, "No notifications yet");
            return ok("Notifications", o("notifications", a));
        });
    }

    // ---- bookings ----

    static JsonObject create(Db db, JsonObject u, JsonObject x, String type, String date) {
        String id = db.nextId();
        String[] name = s(u, "fullname").split(" ", 2);
        JsonObject b = o("id", id, "booking_no", "RT" + date.replace("-", "").substring(2) + id, "user_id", s(u, "id"),
                "restaurant_id", s(x, "id"), "type", type, "date", date, "status", "draft", "lines", new JsonArray(),
                "first_name", name[0], "last_name", name.length > 1 ? name[1] : "", "email", s(u, "email"), "phone", s(u, "mobile"));
        db.bookings.add(b);
        return b;
    }

    /** The user's open (draft, not yet confirmed) booking of a restaurant, day and type, or null. */
    static JsonObject open(Db db, String uid, String rid, String date, String type) {
        for (JsonObject b : db.bookings)
            if (s(b, "user_id").equals(uid) && s(b, "restaurant_id").equals(rid) && s(b, "date").equals(date)
                    && s(b, "type").equals(type) && s(b, "status").equals("draft") && !s(b, "confirmed").equals("1")) return b;
        return null;
    }

    /** The request's booking, owned by its user and still open. */
    static JsonObject draft(Db db, Req r, String key) {
        JsonObject b = db.booking(r.need(key), s(db.user(r.s("user_id")), "id"));
        if (!s(b, "status").equals("draft"))
            throw new Fail(409, "Order " + s(b, "booking_no") + (s(b, "status").equals("cancelled") ? " is cancelled" : " is already placed"));
        return b;
    }

    /** Slots every 30 minutes from opening to an hour before closing, with how full each is. */
    static JsonArray slots(Db db, JsonObject x, LocalDate day, JsonObject except) {
        int[] h = Db.hours(x, day.getDayOfWeek());
        JsonArray out = new JsonArray();
        if (h == null) return out;
        LocalDateTime now = Db.now(x);
        int cap = i(x, "capacity");
        for (int m = h[0]; m + 60 <= h[1]; m += 30) {
            if (day.equals(now.toLocalDate()) && m <= now.getHour() * 60 + now.getMinute()) continue;
            int persons = 0;
            for (JsonObject b : db.bookings)
                if (b != except && s(b, "restaurant_id").equals(s(x, "id")) && s(b, "date").equals(day.toString())
                        && (s(b, "type").equals("1") || s(b, "type").equals("2")) && !s(b, "status").equals("cancelled")
                        && Db.parseClock(s(b, "slot")) == m) persons += i(b, "persons");
            out.add(o("slot", Db.clock(m), "is_booked", persons < cap ? 0 : persons < cap * 3 / 2 ? 1 : 2,
                    "waiting_number", String.valueOf(Math.max(0, persons - cap)), "normal_booking_number", String.valueOf(Math.min(persons, cap))));
        }
        return out;
    }

    /** reserve/bookingTable (type 1) and booking/bookingTable (type 2). */
    static JsonObject table(Db db, Req r, String type) {
        JsonObject u = db.user(r.s("user_id")), x = db.restaurant(r.need("restaurant_id"));
        if (!Db.serves(x, type) || i(x, "capacity") <= 0) throw new Fail(409, s(x, "name") + " does not take table bookings");
        int persons = (int) d(r.need("no_of_person"));
        if (persons < 1 || persons > i(x, "capacity")) throw new Fail(400, "Choose from 1 to " + s(x, "capacity") + " persons");
        LocalDate day = Db.date(r.need("booking_date"));
        LocalDate today = Db.now(x).toLocalDate();
        if (day.isBefore(today)) throw new Fail(400, "This date is in the past");
        if (day.isAfter(today.plusDays(30))) throw new Fail(400, "Tables can be booked up to 30 days ahead");
        int m = Db.parseClock(r.need("slot_time"));
        if (m < 0) throw new Fail(400, "slot time must look like 07:30 PM");
        for (JsonObject b : db.bookings)
            if (s(b, "user_id").equals(s(u, "id")) && s(b, "restaurant_id").equals(s(x, "id")) && s(b, "date").equals(day.toString())
                    && s(b, "type").equals(type) && s(b, "status").equals("pending"))
                throw new Fail(409, "You already have a booking at " + s(x, "name") + " on " + day);
        if (Db.hours(x, day.getDayOfWeek()) == null) throw new Fail(400, s(x, "name") + " is closed on " + day);
        JsonObject b = open(db, s(u, "id"), s(x, "id"), day.toString(), type);
        JsonObject slot = null;
        for (JsonElement e : slots(db, x, day, b))
            if (Db.parseClock(s(e.getAsJsonObject(), "slot")) == m) slot = e.getAsJsonObject();
        if (slot == null) throw new Fail(400, Db.clock(m) + " is not a booking time on " + day);
        int cap = i(x, "capacity"), taken = i(slot, "normal_booking_number") + i(slot, "waiting_number") + persons;
        if (taken > cap * 3 / 2) throw new Fail(409, "The " + Db.clock(m) + " slot is full, choose another time");
        if (b == null) b = create(db, u, x, type, day.toString());
        b.addProperty("slot", Db.clock(m));
        b.addProperty("persons", persons);
        return ok(taken > cap ? "The slot is busy: you are in the waiting queue" : "Your table is held, confirm the booking",
                o("booking_id", i(b, "id")));
    }

    /** reserve/confirmBookingTable (type 1: places it) and booking/confirmBookingTable (type 2: keeps it open). */
    static JsonObject guests(Db db, Req r, String type) {
        JsonObject b = draft(db, r, "booking_id");
        if (!s(b, "type").equals(type)) throw new Fail(400, "This order is a " + TYPE_NAMES[i(b, "type")] + " order");
        String first = r.need("first_name"), last = r.need("last_name"), email = r.need("email"), phone = r.need("phone");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Enter a valid email address");
        if (!phone.matches("\\d{8}")) throw new Fail(400, "Enter a valid 8-digit phone number");
        b.addProperty("first_name", first);
        b.addProperty("last_name", last);
        b.addProperty("email", email);
        b.addProperty("phone", phone);
        JsonObject x = db.restaurant(s(b, "restaurant_id")), data = o("booking_id", i(b, "id"), "booking_no", s(b, "booking_no"),
                "pickup_option", s(x, "pickup_option"), "payment_type", s(x, "payment_type"));
        if (type.equals("2")) return ok("Booking details saved, choose your food", data);
        place(db, b, "Your table for " + s(b, "persons") + " on " + s(b, "date") + " at " + s(b, "slot") + " is booked ("
                + s(b, "booking_no") + ")");
        return ok("Your table is booked", data);
    }

    static void place(Db db, JsonObject b, String message) {
        b.addProperty("status", "pending");
        b.addProperty("placed", Db.now(db.restaurant(s(b, "restaurant_id"))).format(Db.CLOCK));
        db.notify(b, message);
    }

    // ---- cart ----

    static JsonObject food(Db db, JsonObject b, String foodId) {
        JsonObject[] f = db.foods.get(foodId);
        if (f == null || !s(f[0], "id").equals(s(b, "restaurant_id"))) throw new Fail(400, "This food is not on the restaurant's menu");
        return f[2];
    }

    /** The line of these options; a request without topping items (the drawer cart sends none) matches on the rest. */
    static JsonObject line(JsonObject b, String food, String c, String t, String it) {
        JsonObject near = null;
        for (JsonElement e : b.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            if (!s(l, "food_id").equals(food) || !s(l, "customization").equals(c) || !s(l, "toppings").equals(t)) continue;
            if (s(l, "toppings_item").equals(it)) return l;
            if (it.isEmpty() && near == null) near = l;
        }
        return near;
    }

    /** The lines as the history detail items show them. */
    static JsonArray items(Db db, JsonObject b) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject(), f = db.foods.get(s(l, "food_id"))[2];
            JsonArray cust = new JsonArray(), tops = new JsonArray();
            for (JsonObject[] op : Db.options(f, l))
                (s(op[0], "kind").equals("customization") ? cust : tops).add(o("id", s(op[1], "id"), "name", s(op[1], "name"), "price", s(op[1], "price")));
            double unit = Db.unitPrice(f, l);
            out.add(o("food_id", s(f, "id"), "food_name", s(f, "name"), "food_price", s(f, "price"), "quantity", s(l, "quantity"),
                    "unit_price", money(unit), "total_price", money(unit * i(l, "quantity")), "customization", cust, "toppings", tops));
        }
        return out;
    }

    static JsonObject cart(Db db, JsonObject b) {
        int n = 0;
        for (JsonElement e : b.getAsJsonArray("lines")) n += i(e.getAsJsonObject(), "quantity");
        return o("booking_id", i(b, "id"), "cart_count", n, "cart_total", money(db.cartTotal(b)), "item", items(db, b));
    }

    // ---- coupons, times and payment ----

    static void checkCoupon(Db db, JsonObject c, JsonObject x, double total, String uid) {
        if (!c.get("active").getAsBoolean()) throw new Fail(400, "This coupon has expired");
        if (!s(c, "restaurant_id").isEmpty() && !s(c, "restaurant_id").equals(s(x, "id")))
            throw new Fail(400, "This coupon is not valid at " + s(x, "name"));
        if (total < d(s(c, "min_total"))) throw new Fail(400, "This coupon needs an order of at least " + s(c, "min_total") + " KWD");
        for (JsonObject b : db.bookings)
            if (s(b, "user_id").equals(uid) && s(b, "coupon_id").equals(s(c, "id")) && s(b, "status").equals("pending"))
                throw new Fail(409, "You have already used this coupon");
    }

    static double discount(JsonObject c, double total) {
        double v = d(s(c, "discount"));
        return s(c, "type").equals("percentage") ? total * v / 100 : Math.min(v, total);
    }

    /** Open today at minute m (the app sends the device's clock time, so only the opening hours are checked). */
    static boolean availableAt(JsonObject x, int m) {
        return Db.openAt(x, Db.now(x).getDayOfWeek(), m);
    }

    /** Checks an order before payment and fixes its pickup time, coupon and totals. */
    static void settle(Db db, JsonObject b, String time, String couponId) {
        if (b.getAsJsonArray("lines").size() == 0) throw new Fail(400, "Your cart is empty");
        JsonObject x = db.restaurant(s(b, "restaurant_id"));
        String type = s(b, "type");
        if (type.equals("3") || type.equals("4")) {
            if (type.equals("4") && time.isEmpty()) {
                LocalDateTime t = Db.now(x).plusMinutes((long) d(s(x, "avg_drive_time").replaceAll("[^\\d.]", "")));
                time = Db.clock(t.getHour() * 60 + t.getMinute());
            }
            int m = Db.parseClock(time);
            if (m < 0) throw new Fail(400, "Choose a pickup time");
            if (!availableAt(x, m)) throw new Fail(400, s(x, "name") + " is closed at " + Db.clock(m));
            b.addProperty("pickup_time", Db.clock(m));
        }
        double total = db.cartTotal(b), off = 0;
        JsonObject c = couponId.isEmpty() || couponId.equals("0") ? null : Db.find(db.coupons, "id", couponId);
        if (c == null && !couponId.isEmpty() && !couponId.equals("0")) throw new Fail(404, "This coupon code is not valid");
        if (c != null) {
            checkCoupon(db, c, x, total, s(b, "user_id"));
            off = discount(c, total);
        }
        b.addProperty("coupon_id", c == null ? "" : s(c, "id"));
        b.addProperty("coupon", c == null ? "" : s(c, "code"));
        b.addProperty("order_price", money(total));
        b.addProperty("discount", money(off));
        b.addProperty("total", money(total - off));
    }

    /** GET /payment/page: the gateway stand-in; nothing can be paid here, so it ends on the fail URL. */
    static String paymentPage(Db db, Req r) {
        JsonObject b = Db.find(db.bookings, "id", r.s("order_id"));
        String what = b == null ? "Unknown order" : "Order " + s(b, "booking_no") + ", " + s(b, "total") + " KWD";
        if (b != null && s(b, "status").equals("draft")) {
            b.addProperty("payment_status", "failed");
            db.notify(b, "Online payment for order " + s(b, "booking_no") + " was not completed");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title>"
                + "<meta http-equiv=\"refresh\" content=\"2;url=" + PAYMENT_FAIL_URL + "\"></head><body>"
                + "<h3>" + what.replace("<", "&lt;") + "</h3><p>Online payment is not available here: the order is not paid.</p>"
                + "<p><a href=\"" + PAYMENT_FAIL_URL + "\">Back to the app</a></p></body></html>";
    }

    // ---- vehicles ----

    static JsonObject vehicle(Db db, String id, String uid) {
        JsonObject v = Db.find(db.vehicles, "id", id);
        if (v == null || !s(v, "user_id").equals(uid)) throw new Fail(404, "Vehicle not found");
        return v;
    }

    static void attach(JsonObject b, JsonObject v) {
        if (!s(b, "type").equals("4")) throw new Fail(400, "Only drive-through orders take a vehicle");
        b.addProperty("vehicle_id", s(v, "id"));
    }

    static JsonObject vehicleItem(JsonObject v) {
        return o("vehicel_id", s(v, "id"), "vehicel_name", s(v, "vehicle_name"), "vehicle_number", s(v, "vehicle_number"),
                "vehicle_model", s(v, "vehicle_model"), "vehicle_color", s(v, "vehicle_color"));
    }

    // ---- history ----

    static JsonObject row(Db db, JsonObject b) {
        JsonObject x = db.restaurant(s(b, "restaurant_id"));
        boolean cancelled = s(b, "status").equals("cancelled");
        return o("id", s(b, "id"), "booking_no", s(b, "booking_no"), "first_name", s(b, "first_name"), "last_name", s(b, "last_name"),
                "no_of_person", s(b, "persons"), "booking_date", s(b, "date"), "slot_time", s(b, "slot"),
                "booking_time", s(b, "pickup_time"), "restaurant_name", s(x, "name"), "restaurant_address", s(x, "address"),
                "restaurant_image_thumb", s(x, "image"), "booking_code", cancelled ? "6" : "1", "booking_status", cancelled ? "Cancelled" : "Pending");
    }

    /** Placed orders, and open ones the user has confirmed (they wait for payment). */
    static boolean listed(JsonObject b) {
        return !s(b, "status").equals("draft") || s(b, "confirmed").equals("1");
    }

    static JsonObject history(Db db, Req r, String type) {
        String uid = s(db.user(r.s("user_id")), "id");
        List<JsonObject> mine = new ArrayList<>();
        for (int k = db.bookings.size() - 1; k >= 0; k--) {
            JsonObject b = db.bookings.get(k);
            if (s(b, "user_id").equals(uid) && s(b, "type").equals(type) && listed(b)) mine.add(b);
        }
        int from = Math.max(0, (int) (r.s("record_from").isEmpty() ? 0 : d(r.s("record_from"))));
        JsonArray page = new JsonArray();
        for (int k = from; k < Math.min(mine.size(), from + PAGE); k++) page.add(row(db, mine.get(k)));
        return ok(page.size() == 0 ? "No more orders" : "Orders", o("booking_history", page, "total", mine.size()));
    }

    static JsonObject detail(Db db, Req r, String type) {
        JsonObject b = db.booking(r.need("order_id"), s(db.user(r.s("user_id")), "id"));
        if (!s(b, "type").equals(type) || !listed(b)) throw new Fail(404, "Order not found");
        JsonObject x = db.restaurant(s(b, "restaurant_id")), out = row(db, b);
        JsonObject v = Db.find(db.vehicles, "id", s(b, "vehicle_id"));
        out.addProperty("restaurant_image", s(x, "image"));
        out.addProperty("phone", s(x, "phone"));
        out.addProperty("customer_phone", s(b, "phone"));
        out.addProperty("email", s(b, "email"));
        out.addProperty("latitude", s(x, "latitude"));
        out.addProperty("longitude", s(x, "longitude"));
        out.addProperty("book_time", s(b, "placed"));
        out.addProperty("note", s(b, "note"));
        out.addProperty("order_price", s(b, "order_price").isEmpty() ? "0" : s(b, "order_price"));
        out.addProperty("order_coupon_total", s(b, "total").isEmpty() ? "0" : s(b, "total"));
        out.addProperty("coupon", s(b, "coupon"));
        out.addProperty("coupon_discount", s(b, "discount"));
        out.addProperty("payment_type", s(b, "payment_type"));
        out.addProperty("arrived", s(b, "arrived").isEmpty() ? "0" : "1");
        out.addProperty("vehicle_name", s(v, "vehicle_name"));
        out.addProperty("vehicle_number", s(v, "vehicle_number"));
        out.addProperty("vehicle_model", s(v, "vehicle_model"));
        out.addProperty("vehicle_color", s(v, "vehicle_color"));
        out.add("item", items(db, b));
        JsonArray data = new JsonArray();
        data.add(out);
        return ok("Order", data);
    }
}
