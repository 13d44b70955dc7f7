/*
 * Checks the rules the ordering screens rely on, without driving any screen. One test covers the
 * local cart table: its rows are keyed by an option key, and it counts a food across all of its
 * keys. The other tests post forms with OrderingScreensTest.post and read the JSON answers,
 * covering opening an order, the server cart lines and their prices, coupon checks and pickup-time
 * checks. The small helpers open, add, cash and coupon each wrap one endpoint, and each test
 * chains them in the order the app calls them.
 */
package app.reservation;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;

import app.reservation.database.DatabaseHandler;
import app.reservation.model.MenuResponseModel;

import static app.reservation.OrderingScreensTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The rules the ordering screens rest on: the local cart's keys and counts, the order and its cart on the server, coupons and pickup times. */
@RunWith(RobolectricTestRunner.class)
public class OrderingRulesTest extends AppTestSupport {

    /**
     * The date is taken in the Kuwait zone so that an order opened today matches the restaurants'
     * day, whatever zone the host runs in.
     */
    private static final String TODAY = LocalDate.now(ZoneId.of("Asia/Kuwait")).toString();

    /**
     * Builds a local-cart row whose menu_id is the key's first two characters, so "11_103" gives
     * menu "11". The base price is always 4.500, and unitPrice becomes the per-unit item total;
     * both count fields get the same quantity.
     */
    private static MenuResponseModel.Food row(String foodId, String key, String unitPrice, int quantity) {
        MenuResponseModel.Food food = new MenuResponseModel.Food();
        food.setId(foodId);
        food.setMenu_id(key.substring(0, 2));
        food.setPrice("4.500");
        food.setItem_total_price(unitPrice);
        food.setSequence(key);
        food.setQunatity(quantity);
        food.setSquence_qty(quantity);
        return food;
    }

    @Test
    public void localCartKeepsARowPerOptionKeyAndCountsAFoodOverItsKeys() {
        DatabaseHandler cart = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Keys join the menu, the food and any option ids with underscores;
        // "11_101_1002__2001_3001" adds a customisation and then toppings.
        cart.addCart(row("103", "11_103", "1.750", 2));
        cart.addCart(row("101", "11_101_1001", "4.500", 1));
        cart.addCart(row("101", "11_101_1002__2001_3001", "6.150", 2));
        // Food 101 is counted over both of its keys: 1 on "11_101_1001" plus 2 on the topped key
        // gives 3.
        assertEquals(3, cart.getQuantity("101"));
        assertEquals(2, cart.getSquenceQty("11_101_1002__2001_3001"));
        // The lookup matches whole keys only, so the prefix "11_101_1002" is not found even though
        // a longer key starts with it.
        assertTrue(cart.getDatabyCustomization("11_101_1001"));
        assertFalse(cart.getDatabyCustomization("11_101_1002"));
        // The topped row comes back third, in the order the rows were added, and keeps its own
        // unit total rather than the base price.
        assertEquals("6.150", cart.getAllCart().get(2).getItem_total_price());

        // Setting the count of "11_101_1001" to 4 replaces its 1, so food 101 counts 4 + 2 = 6.
        cart.updateCartCustomise(row("101", "11_101_1001", "4.500", 4));
        assertEquals(6, cart.getQuantity("101"));
        // Deleting that key removes only its row, which leaves the 2 on the topped key.
        cart.deleteTopingAndCustomiztion("11_101_1001");
        assertEquals(2, cart.getQuantity("101"));

        // A zero count keeps the row in getAllCart, which still holds 2 rows, but
        // getSequenceQantityData then returns only one row.
        cart.updateCart(row("103", "11_103", "1.750", 0));
        assertEquals(2, cart.getAllCart().size());
        assertEquals(1, cart.getSequenceQantityData().size());
        cart.deleteAll();
        assertEquals(0, cart.getAllCart().size());
    }

    /**
     * Opens, or reopens, an order and returns its booking_id.
     */
    private static int open(String user, String restaurant, String type, String date) throws Exception {
        return post("booking/addOrder", "user_id", user, "restaurant_id", restaurant, "booking_type", type, "booking_date", date)
                .getJSONObject("data").getInt("booking_id");
    }

    /**
     * Always sends a quantity of 1; action "1" adds a unit and "2" takes one away. The option ids
     * go as comma-separated strings, and an empty string means no options.
     */
    private static JSONObject add(int booking, String food, String customization, String toppings, String items, String action) throws Exception {
        return post("booking/addToCart", "user_id", "1", "booking_id", "" + booking, "food_id", food, "quantity", "1",
                "customization", customization, "toppings", toppings, "toppings_item", items, "cart_action", action);
    }

    private static JSONObject cash(int booking, String time, String coupon) throws Exception {
        return post("booking/confirmCashPayment", "user_id", "1", "booking_id", "" + booking, "user_pickup_time", time, "coupon_id", coupon);
    }

    @Test
    public void anOrderStaysOpenPerUserRestaurantDayAndTypeUntilItIsPlaced() throws Exception {
        // An order is shared only while user, restaurant, booking type and date all match;
        // changing any one of them gives a new booking id.
        int pickup = open("1", "1", "3", TODAY);
        assertEquals(pickup, open("1", "1", "3", TODAY));
        assertNotEquals(pickup, open("1", "1", "4", TODAY));
        assertNotEquals(pickup, open("2", "1", "3", TODAY));
        assertNotEquals(pickup, open("1", "6", "3", TODAY));
        assertNotEquals(pickup, open("1", "1", "3", LocalDate.parse(TODAY).plusDays(1).toString()));
        assertEquals("Restaurant not found", post("booking/addOrder", "user_id", "1", "restaurant_id", "9", "booking_type", "3", "booking_date", TODAY).getString("message"));

        // opened again, as each menu visit does: the same order with its cart emptied
        add(pickup, "104", "", "", "", "1");
        // Food 104 is dropped here, so the 1.750 checked at the end is the 103 alone.
        assertEquals(pickup, open("1", "1", "3", TODAY));
        add(pickup, "103", "", "", "", "1");
        // Confirming closes the order: the next open gets a new id, but cash payment still works
        // on the confirmed one.
        post("booking/confirmOrder", "user_id", "1", "booking_id", "" + pickup);
        assertNotEquals(pickup, open("1", "1", "3", TODAY));
        assertEquals("1.750", cash(pickup, "08:00 PM", "0").getJSONObject("data").getString("total"));
    }

    @Test
    public void serverCartHasALinePerOptionSetPricedFromTheIds() throws Exception {
        int order = open("1", "1", "3", TODAY);
        // The topping ids arrive in one order here and in the other order next, yet both land on
        // one line, so the order of the ids does not matter.
        add(order, "101", "1002", "2002,2001", "3002,3001", "1");
        JSONObject cart = add(order, "101", "1002", "2001,2002", "3001,3002", "1").getJSONObject("data");
        assertEquals(1, cart.getJSONArray("item").length());
        // The unit price comes from the ids, not from the client; two units give 2 × 6.550 =
        // 13.100.
        assertEquals("6.550", cart.getJSONArray("item").getJSONObject(0).getString("unit_price"));
        assertEquals("13.100", cart.getString("cart_total"));

        // The plain Mixed Grill is a line of its own: 13.100 + 4.500 = 17.600 over 2 lines.
        cart = add(order, "101", "", "", "", "1").getJSONObject("data");
        assertEquals(2, cart.getJSONArray("item").length());
        assertEquals("17.600", cart.getString("cart_total"));
        // the drawer cart sends no topping items: the line of the other options is meant
        cart = add(order, "101", "1002", "2001,2002", "", "2").getJSONObject("data");
        assertEquals(2, cart.getInt("cart_count"));
        // Removing one unit of the option line takes 6.550 off, so 17.600 − 6.550 = 11.050, with
        // one unit left on each line.
        assertEquals("11.050", cart.getString("cart_total"));
        assertEquals("Unknown topping item 3004 for Mixed Grill", add(order, "101", "", "2001", "3004", "1").getString("message"));
        assertEquals("This food is not on the restaurant's menu", add(order, "115", "", "", "", "1").getString("message"));
    }

    /**
     * Asks the server what the code would take off total at the restaurant, without any order.
     */
    private static JSONObject coupon(String restaurant, String code, String total) throws Exception {
        return post("Booking/checkCoupon", "user_id", "1", "restaurant_id", restaurant, "coupon", code, "cart_total", total);
    }

    @Test
    public void couponsTakeAPercentageOrAFlatAmountWithinTheirConditions() throws Exception {
        // The lowercase code is accepted. Ten percent of 3.500 is 0.350, which leaves 3.150.
        JSONObject percent = coupon("1", "welcome10", "3.500").getJSONObject("data");
        assertEquals("percentage", percent.getString("type"));
        assertEquals("0.350", percent.getString("discount_amount"));
        assertEquals("3.150", percent.getString("total"));
        // The flat coupon takes 2.000 off, and its minimum is inclusive: 5.000 passes and 4.999 is
        // refused.
        assertEquals("3.000", coupon("2", "SAVE2", "5.000").getJSONObject("data").getString("total"));
        assertEquals("This coupon needs an order of at least 5.000 KWD", coupon("2", "SAVE2", "4.999").getString("message"));
        assertEquals("This coupon is not valid at Spice Route", coupon("2", "BOOM1", "9.000").getString("message"));
        assertEquals("This coupon has expired", coupon("1", "SUMMER50", "9.000").getString("message"));
        assertEquals("This coupon code is not valid", coupon("1", "NOPE", "9.000").getString("message"));

        int order = open("1", "1", "3", TODAY);
        add(order, "103", "", "", "", "1");
        add(order, "103", "", "", "", "1");
        // Two halloumi units make 3.500, and paying with coupon id 3 brings that to 2.500.
        assertEquals("2.500", cash(order, "08:00 PM", "3").getJSONObject("data").getString("total"));
        // After that cash payment the same user is refused BOOM1, as used.
        assertEquals("You have already used this coupon", coupon("1", "BOOM1", "9.000").getString("message"));
    }

    /**
     * Asks whether a restaurant is open at a 12-hour time; the answer's flag is "1" for open and
     * "0" for closed.
     */
    private static String open(String restaurant, String time) throws Exception {
        return post("Common/getrestaurantstimevalidation", "restaurant_id", restaurant, "time", time)
                .getJSONObject("data").getJSONArray("restaurants").getJSONObject(0).getString("restaurants_available");
    }

    @Test
    public void pickupTimesMustFallInTodaysOpeningHours() throws Exception {
        // Opening time is inclusive and closing time exclusive: 11:00 AM and 09:59 PM are open,
        // while 10:59 AM and 10:00 PM are closed.
        assertEquals("0", open("4", "10:59 AM"));
        assertEquals("1", open("4", "11:00 AM"));
        assertEquals("1", open("4", "09:59 PM"));
        assertEquals("0", open("4", "10:00 PM"));
        assertEquals("1", open("5", "03:00 AM"));
        // A 24-hour time is refused outright instead of being judged closed.
        assertEquals("time must look like 07:30 PM", post("Common/getrestaurantstimevalidation", "restaurant_id", "4", "time", "25:00").getString("message"));

        int order = open("1", "4", "3", TODAY);
        add(order, "116", "", "", "", "1");
        // Cash payment checks the pickup time against the same hours and names the restaurant in
        // its refusal.
        assertEquals("Golden Dragon is closed at 10:30 PM", cash(order, "10:30 PM", "0").getString("message"));
        assertEquals("Choose a pickup time", cash(order, "", "0").getString("message"));
        // An hour with one digit is accepted at payment.
        assertEquals("1.900", cash(order, "9:45 PM", "0").getJSONObject("data").getString("total"));
    }
}
