/*
 * Checks the booking rules by calling a real backend replacement over HTTP, with no app code
 * involved. JUnit builds a new instance for each test method, so each test gets its own server;
 * the After method resets and stops it. Every call is a form POST through the static post helper.
 * That helper reports the HTTP status through a one-element array, and the instance wrapper copies
 * it into the status field for assertions. The tests cover slot listing and capacity, pickup
 * history paging, and cancellation.
 */
package app.reservation;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules under the booking screens, asked of the backend replacement: slot state, history paging, cancelling. */
public class BookingRulesTest {

    /**
     * Used both to pin the server clock and to compute "today" in the paging tests.
     */
    static final ZoneId KUWAIT = ZoneId.of("Asia/Kuwait");
    private final BackendServer server = BackendServer.start(0);
    /**
     * Holds the HTTP status of the latest post, so a test can check why book returned null.
     */
    private int status;

    @After
    public void stop() {
        server.reset();
        server.stop();
    }

    /** POSTs a form to the backend at base and returns its JSON answer, a refusal too. */
    static JsonObject post(String base, int[] status, String path, String... kv) {
        try {
            // The kv arguments alternate name and value, so an odd count throws
            // ArrayIndexOutOfBoundsException.
            HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            StringBuilder b = new StringBuilder();
            // The pairs "user_id","1","date","x" become user_id=1&date=x, with no ampersand before
            // the first pair.
            for (int i = 0; i < kv.length; i += 2)
                b.append(i > 0 ? "&" : "").append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            try (OutputStream out = c.getOutputStream()) {
                out.write(b.toString().getBytes(StandardCharsets.UTF_8));
            }
            status[0] = c.getResponseCode();
            // Refusals are read from the error stream because getInputStream throws for status 400
            // and above.
            InputStream in = status[0] < 400 ? c.getInputStream() : c.getErrorStream();
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private JsonObject post(String path, String... kv) {
        int[] code = new int[1];
        JsonObject answer = post(server.baseUrl(), code, path, kv);
        status = code[0];
        return answer;
    }

    /**
     * The user and restaurant are fixed as 1 and 6; only the date varies.
     */
    private JsonArray slots(LocalDate day) {
        return post("reserve/getBookTableTimings", "user_id", "1", "restaurant_id", "6", "date", day.toString()).getAsJsonArray("data");
    }

    /**
     * Returns null when no listed slot has exactly that label.
     */
    private JsonObject slot(LocalDate day, String time) {
        JsonArray all = slots(day);
        for (int i = 0; i < all.size(); i++)
            if (all.get(i).getAsJsonObject().get("slot").getAsString().equals(time)) return all.get(i).getAsJsonObject();
        return null;
    }

    /**
     * Type "1" goes to the reserve/ endpoints and any other type to booking/. A booking is held
     * first and then confirmed; the confirm's status is not checked.
     */
    private String book(String user, LocalDate day, String time, int persons, String type) {
        String prefix = type.equals("1") ? "reserve/" : "booking/";
        JsonObject held = post(prefix + "bookingTable", "user_id", user, "restaurant_id", "6", "no_of_person", "" + persons,
                "slot_time", time, "booking_date", day.toString());
        // The refusal code stays in status for the caller to assert.
        if (status != 200) return null;
        String b = held.getAsJsonObject("data").get("booking_id").getAsString();
        post(prefix + "confirmBookingTable", "user_id", user, "booking_id", b, "first_name", "Guest", "last_name", "Two",
                "email", "guest@example.com", "phone", "55500000");
        return b;
    }

    @Test
    public void slotsRunFromOpeningLessThePastAndFillAgainstCapacity() {
        // Tuesday 8 January 2030, 17:10 in Kuwait; Green Bowl opens 08:00-22:00 (Fridays 14:00) and seats 20
        ZonedDateTime now = ZonedDateTime.of(2030, 1, 8, 17, 10, 0, 0, KUWAIT);
        server.setClock(Clock.fixed(now.toInstant(), now.getZone()));
        LocalDate today = now.toLocalDate(), tomorrow = today.plusDays(1);
        // Slots are half an hour apart and the earliest is after now, so 05:30 PM opens today's
        // list. The list runs from 05:30 PM to 09:00 PM, which makes 8 slots.
        assertEquals("05:30 PM", slots(today).get(0).getAsJsonObject().get("slot").getAsString());
        assertEquals(8, slots(today).size());
        assertEquals("08:00 AM", slots(tomorrow).get(0).getAsJsonObject().get("slot").getAsString());
        // Index 26 is 08:00 plus 26 half hours, which is 09:00 PM.
        assertEquals("09:00 PM", slots(tomorrow).get(26).getAsJsonObject().get("slot").getAsString());
        // Three days on from Tuesday is Friday, which starts at 02:00 PM.
        assertEquals("02:00 PM", slots(today.plusDays(3)).get(0).getAsJsonObject().get("slot").getAsString());
        assertEquals(null, book("1", today, "05:00 PM", 2, "1"));
        assertEquals(400, status);
        // 21 persons exceed the 20 seats, so the booking is refused.
        assertEquals(null, book("1", tomorrow, "07:00 PM", 21, "1"));

        assertEquals(0, slot(tomorrow, "07:00 PM").get("is_booked").getAsInt());
        String first = book("2", tomorrow, "07:00 PM", 19, "1");
        // 19 of 20 seats does not yet mark the slot busy.
        assertEquals(0, slot(tomorrow, "07:00 PM").get("is_booked").getAsInt());
        book("2", tomorrow, "07:00 PM", 6, "2");
        JsonObject busy = slot(tomorrow, "07:00 PM");
        assertEquals(1, busy.get("is_booked").getAsInt());
        // The 5 matches 19 + 6 seats less the capacity of 20.
        assertEquals("5", busy.get("waiting_number").getAsString());
        assertEquals("20", busy.get("normal_booking_number").getAsString());
        assertTrue(book("1", tomorrow, "07:00 PM", 5, "1") != null);
        assertEquals(2, slot(tomorrow, "07:00 PM").get("is_booked").getAsInt());
        // Once is_booked reaches 2, a type "2" booking is refused with 409.
        assertEquals(null, book("1", tomorrow, "07:00 PM", 1, "2"));
        assertEquals(409, status);
        // A neighbouring slot is unaffected by bookings at 07:00 PM.
        assertEquals(0, slot(tomorrow, "06:30 PM").get("is_booked").getAsInt());

        // The booking id is passed as order_id, and cancelling the 19-seat booking brings the slot
        // back to 0.
        post("common/cancelOrder", "user_id", "2", "order_id", first);
        assertEquals(0, slot(tomorrow, "07:00 PM").get("is_booked").getAsInt());
    }

    /**
     * A placed order is confirmed and paid in cash; an unplaced one stays a draft with one cart
     * item.
     */
    private String pickup(String user, LocalDate day, boolean placed) {
        String b = post("booking/addOrder", "user_id", user, "restaurant_id", "5", "booking_type", "3", "booking_date", day.toString())
                .getAsJsonObject("data").get("booking_id").getAsString();
        post("booking/addToCart", "user_id", user, "booking_id", b, "food_id", "121", "quantity", "1");
        if (placed) {
            post("booking/confirmOrder", "user_id", user, "booking_id", b);
            post("booking/confirmCashPayment", "user_id", user, "booking_id", b, "user_pickup_time", "08:00 PM");
        }
        return b;
    }

    private JsonArray history(String user, int from) {
        return post("booking/getPickupHistory", "user_id", user, "record_from", "" + from).getAsJsonObject("data").getAsJsonArray("booking_history");
    }

    @Test
    public void historyPagesByRecordFromNewestFirstAndOnlyTheUsersOrders() {
        LocalDate day = LocalDate.now(KUWAIT);
        String newest = null;
        // Twelve placed orders on consecutive days, so the last one created also has the latest
        // date.
        for (int k = 0; k < 12; k++) newest = pickup("1", day.plusDays(k), true);
        pickup("1", day.plusDays(20), false);
        pickup("2", day, true);

        // Pages hold 10 entries; the draft and user 2's order are left out, which leaves 10 + 2.
        assertEquals(10, history("1", 0).size());
        assertEquals(newest, history("1", 0).get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(2, history("1", 10).size());
        // The second page ends with the oldest order, the one dated today.
        assertEquals(day.toString(), history("1", 10).get(1).getAsJsonObject().get("booking_date").getAsString());
        assertEquals(0, history("1", 12).size());
        assertEquals(1, history("2", 0).size());
    }

    @Test
    public void onlyAPendingOrderOfTheUsersOwnCanBeCancelled() {
        String placed = pickup("1", LocalDate.now(KUWAIT), true), draft = pickup("1", LocalDate.now(KUWAIT).plusDays(1), false);
        // Another user's cancel gets 403, and a draft gets 409.
        post("common/cancelOrder", "user_id", "2", "order_id", placed);
        assertEquals(403, status);
        post("common/cancelOrder", "user_id", "1", "order_id", draft);
        assertEquals(409, status);

        // The same code appears in the history and as the first notification.
        assertEquals("6", post("common/cancelOrder", "user_id", "1", "order_id", placed).getAsJsonObject("data").get("booking_code").getAsString());
        assertEquals("6", history("1", 0).get(0).getAsJsonObject().get("booking_code").getAsString());
        JsonObject news = post("common/getNotificationList", "user_id", "1").getAsJsonObject("data").getAsJsonArray("notifications").get(0).getAsJsonObject();
        assertTrue(news.get("message").getAsString().endsWith("is cancelled"));
        // A cancelled order is no longer pending, so cancelling it again gets 409.
        post("common/cancelOrder", "user_id", "1", "order_id", placed);
        assertEquals(409, status);
    }
}
