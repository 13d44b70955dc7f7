/*
 * Drives the app's ordering screens under Robolectric against the test backend at
 * backend.baseUrl(). The path runs from the menu, through the cart, the order summary, the drawer
 * cart, the vehicle screens and payment, up to the order history. Before each test the JVM's
 * default zone and the app's preferences are set to Kuwait and English, and after it the host zone
 * is restored, because some tests move the device clock. The helpers seed state the way the app
 * does, putting a booking id, the user fields and matching server and local cart lines into
 * preferences and tables shared across screens. Tests then click real views, and row, page and
 * tick lay the window out first, because list rows exist only after layout.
 */
package app.reservation;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.reservation.database.DatabaseHandler;
import app.reservation.fragment.MenuBookAndPayFragment;
import app.reservation.fragment.MenuFragment;
import app.reservation.fragment.OrderHistoryPickupFragment;
import app.reservation.model.MenuResponseModel;
import app.reservation.util.AppConstant;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu, the cart, the order summary, the drawer cart, the vehicle and the payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderingScreensTest extends AppTestSupport {

    /**
     * Read once, when the class loads, so that each test can put back the zone it found.
     */
    private static final TimeZone HOST_ZONE = TimeZone.getDefault();

    @After
    public void hostZone() {
        TimeZone.setDefault(HOST_ZONE);
    }

    /** The device is in Kuwait, like the restaurants: its date is theirs. */
    @Before
    public void kuwait() {
        // Both the JVM zone and the app's zone preference are set, so the device's date and the
        // app's date agree with the restaurants' date.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kuwait"));
        AppConstant.setPreferenceText("language", "en");
        AppConstant.setPreferenceText(AppConstant.STR_TIMEZONE, "Asia/Kuwait");
    }

    /**
     * Signs in by filling the preferences directly; a non-empty email is what the menu checks
     * before it lets food be added.
     */
    private static void signIn() {
        AppConstant.setPreferenceText("user_id", "1");
        AppConstant.setPreferenceText("email", "demo@example.com");
        AppConstant.setPreferenceText("mobile", "55512345");
        AppConstant.setPreferenceText("fullname", "Demo User");
    }

    /**
     * The type name and its id travel together; the tests pair pickup with "3" and drive-through
     * with "4".
     */
    private static void type(String type, String id) {
        AppConstant.setPreferenceText(AppConstant.STR_TYPE, type);
        AppConstant.setPreferenceText(AppConstant.STR_TYPE_ID, id);
    }

    /** Lays a window's views out on a phone-sized screen, so lists and pagers make their rows. */
    private static void layout(View root) {
        // Makes two passes, because settle can run posted work that adds rows or pages after the
        // first layout, and the second pass measures those as well.
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 1600);
            settle();
        }
    }

    private static View row(RecyclerView list, int position) {
        layout(list.getRootView());
        // findViewHolderForAdapterPosition has a holder only for a row that is laid out, which is
        // why the window is laid out first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        settle();
    }

    private static int drawnFrom(View parent, int id) {
        // Gives the resource id the image's drawable was built from, so icons can be compared by
        // resource rather than by pixels.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The food list of the menu page at this position. */
    private static RecyclerView page(AppCompatActivity activity, int position) {
        layout(activity.getWindow().getDecorView());
        // Indexes the activity's fragments by position, so the pager's pages must be the only
        // fragments the manager holds.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return (RecyclerView) pages.get(position).getView().findViewById(R.id.recycle_orderhistory);
    }

    @Test
    public void menuShowsOneTabPerMenuWithItsFoodsVegMarksAndPrices() {
        Activity details = start(HotelDetailsActivity.class, new Intent().putExtra("returant_id", "1"));
        click(details.getWindow().getDecorView(), R.id.btn_menu);
        final MenuActivity menu = (MenuActivity) follow(details);
        final TabLayout tabs = (TabLayout) menu.findViewById(R.id.tabs);
        // The tabs fill in after the menu has loaded, so the test waits for them rather than
        // checking at once.
        assertTrue(waitFor(() -> tabs.getTabCount() == 2));
        assertEquals("Grills", tabs.getTabAt(0).getText().toString());
        assertEquals("Mezze", tabs.getTabAt(1).getText().toString());

        RecyclerView grills = page(menu, 0);
        assertEquals(3, grills.getAdapter().getItemCount());
        View mixed = row(grills, 0), halloumi = row(grills, 2);
        assertEquals("Mixed Grill", text(mixed, R.id.txt_name));
        assertEquals("4.500 KWD", text(mixed, R.id.txt_weight));
        assertEquals(R.mipmap.non_veg_icon, drawnFrom(mixed, R.id.img_food_type));
        assertEquals("Grilled Halloumi", text(halloumi, R.id.txt_name));
        assertEquals(R.mipmap.veg_icon, drawnFrom(halloumi, R.id.img_food_type));
        assertEquals("Fattoush", text(row(page(menu, 1), 1), R.id.txt_name));
    }

    @Test
    public void menuPageFactoriesReturnTheFragmentTheySetUp() {
        MenuResponseModel.Menu grills = new Gson().fromJson("{\"id\":\"11\",\"name\":\"Grills\",\"food\":[{\"id\":\"103\",\"name\":\"Grilled Halloumi\",\"price\":\"1.750\",\"food_type\":\"1\"}]}", MenuResponseModel.Menu.class);
        MenuBookAndPayFragment orderPage = new MenuBookAndPayFragment();
        // This factory hands back the fragment it was called on, and MenuFragment's factory is
        // used the same way.
        assertSame(orderPage, orderPage.newInstance(grills));
        MenuFragment page = new MenuFragment().newInstance(grills);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The one food in the JSON gives the page's list exactly one row.
        assertEquals(1, ((RecyclerView) page.getView().findViewById(R.id.recycle_orderhistory)).getAdapter().getItemCount());
    }

    private static String badge(Activity activity) {
        View badge = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.cart).getActionView();
        // An empty string stands for a badge that is missing or hidden.
        return badge == null || !badge.isShown() ? "" : text(badge, R.id.menu_badge);
    }

    private static View view(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Ticks the rows of a choice dialog's list; returns the dialog. */
    private static Dialog tick(Dialog dialog, int... rows) {
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.recycle_cst);
        layout(dialog.getWindow().getDecorView());
        for (int r : rows) {
            // Each tick is a click on the row's check box, so a choice limit can refuse it with a
            // toast, as the tests check.
            click(list.findViewHolderForAdapterPosition(r).itemView, R.id.chkSelected);
        }
        return dialog;
    }

    /** A signed-in user's pickup menu of restaurant 1, opened from its detail, with the order open. */
    private static BookAndPayMenuActivity pickupMenu() {
        signIn();
        type(AppConstant.STR_PICKUP, "3");
        Activity details = start(HotelDetailsActivity.class, new Intent().putExtra("returant_id", "1"));
        click(details.getWindow().getDecorView(), R.id.layout_bookconfirm);
        BookAndPayMenuActivity menu = (BookAndPayMenuActivity) follow(details);
        // A positive booking_id is the sign that the menu has opened the order on the server.
        assertTrue(waitFor(() -> AppConstant.getPreferenceInt("booking_id") > 0));
        return menu;
    }

    @Test
    public void pickupMenuAddsPlainAndCustomisedFoodWithTheBadgeAndSendsGuestsToLogin() throws Exception {
        final BookAndPayMenuActivity menu = pickupMenu();
        RecyclerView grills = page(menu, 0);

        // Add, plus and minus on the halloumi row leave one unit, so both the row and the badge
        // read 1.
        click(row(grills, 2), R.id.btn_add);
        click(row(grills, 2), R.id.img_add);
        click(row(grills, 2), R.id.img_minus);
        assertEquals("1", text(row(grills, 2), R.id.txt_quntity));
        assertEquals("1", badge(menu));

        click(row(grills, 0), R.id.btn_add);
        Dialog food = ShadowDialog.getLatestDialog();
        click(view(food), R.id.btn_customize);
        // Three rows are ticked but only two are allowed, so the third tick is refused.
        tick(ShadowDialog.getLatestDialog(), 0, 1, 2);
        assertEquals("Select only 2", ShadowToast.getTextOfLatestToast());
        click(view(ShadowDialog.getLatestDialog()), R.id.btn_confirm);
        // The dialog total starts from the base of 4.500 and rises to 6.0 with the two chosen
        // options.
        assertEquals("6.0 KWD", text(view(food), R.id.txt_total_price));

        click(view(food), R.id.btn_addon);
        Dialog addOns = ShadowDialog.getLatestDialog();
        RecyclerView toppings = (RecyclerView) addOns.findViewById(R.id.recycle_cst);
        layout(addOns.getWindow().getDecorView());
        click(toppings.findViewHolderForAdapterPosition(0).itemView, R.id.btn_customize);
        Dialog sauces = tick(ShadowDialog.getLatestDialog(), 0, 1, 2);
        // The sauce list has its own limit of two and refuses the third tick in the same way.
        assertEquals("Maximum 2 topping item you select", ShadowToast.getTextOfLatestToast());
        click(view(sauces), R.id.btn_confirm);
        tick(addOns, 1);
        click(view(addOns), R.id.btn_confirm);
        assertEquals("6.55 KWD", text(view(food), R.id.txt_total_price));
        click(view(food), R.id.btn_add_cart);
        // The badge counts units across foods: 1 halloumi plus 1 Mixed Grill gives 2.
        assertEquals("2", badge(menu));
        assertEquals("1", text(row(grills, 0), R.id.txt_quntity));
        // The server adds the same lines: 1.750 + 6.550 = 8.300.
        assertEquals("8.300", serverTotal());

        // Clearing the email makes the user a guest, so the next add opens the login and records
        // "menu" as the way back.
        AppConstant.setPreferenceText("email", "");
        click(row(grills, 1), R.id.btn_add);
        assertEquals(LoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals("menu", AppConstant.getPreferenceText("from"));

        // A guest's menu, with an empty cart, opens the order once the login ends back on it.
        new DatabaseHandler(menu).deleteAll();
        // Resetting the id makes the guest's menu start without an order.
        AppConstant.setPreferenceInt("booking_id", 0);
        ActivityController<BookAndPayMenuActivity> guest = Robolectric.buildActivity(BookAndPayMenuActivity.class, new Intent()).setup();
        settle();
        // A guest's menu opens no order at all.
        assertEquals(0, AppConstant.getPreferenceInt("booking_id"));
        signIn();
        // Pausing and resuming the menu after sign-in is enough to open the order.
        guest.pause().resume();
        assertTrue(waitFor(() -> AppConstant.getPreferenceInt("booking_id") > 0));
    }

    @Test
    public void minusOnAPlainFoodNotInTheCartChangesNothing() throws Exception {
        final BookAndPayMenuActivity menu = pickupMenu();
        click(row(page(menu, 0), 2), R.id.btn_add);
        assertEquals("1", badge(menu));

        // Hummus is not in the cart: a late tap on its minus removes nothing.
        click(row(page(menu, 1), 0), R.id.img_minus);
        // Badge, row count and server total all stay as they were, and no dialog opens.
        assertEquals("1", badge(menu));
        assertEquals("0", text(row(page(menu, 1), 0), R.id.txt_quntity));
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals("1.750", serverTotal());
    }

    /** Posts a form to the backend replacement, as the app does, and returns its JSON answer. */
    static JSONObject post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // fields holds name/value pairs in turn, so an odd count throws at the last name.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(backend.baseUrl() + path).post(form.build()).build();
        // Runs the call synchronously on the test thread; OrderingRulesTest reuses this helper.
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    private static String bookingId() {
        return String.valueOf(AppConstant.getPreferenceInt("booking_id"));
    }

    /** The server's total of the open order's cart. */
    private static String serverTotal() throws Exception {
        // Reads the total through confirmOrder for the current booking id, and OrderingRulesTest
        // shows that confirming makes the next addOrder open a new order.
        return post("booking/confirmOrder", "user_id", "1", "booking_id", bookingId()).getJSONObject("data").getString("total");
    }

    /** Opens today's order of this type at Al Boom Grill for the signed-in user, as the menu screen does. */
    private static void order(String type, String typeId) throws Exception {
        signIn();
        type(type, typeId);
        AppConstant.setPreferenceText("resturant_id", "1");
        AppConstant.setPreferenceText("resturant_name", "Al Boom Grill");
        AppConstant.setPreferenceText("avg_time", "15");
        // Today's date is taken in Kuwait to match the order the menu itself would open.
        String today = LocalDate.now(ZoneId.of("Asia/Kuwait")).toString();
        JSONObject answer = post("booking/addOrder", "user_id", "1", "restaurant_id", "1", "booking_type", typeId, "booking_date", today);
        // Stores the booking id where the screens read it, just as opening the menu does.
        AppConstant.setPreferenceInt("booking_id", answer.getJSONObject("data").getInt("booking_id"));
    }

    /** Puts a plain food in the server's cart and in the local cart, as the menu's add button does. */
    private static void plain(String menuId, String foodId, String name, String price, int quantity) throws Exception {
        line(menuId, foodId, name, price, price, quantity, "");
    }

    /** The same with a customisation: a unit of the line costs itemTotal. */
    private static void line(String menuId, String foodId, String name, String price, String itemTotal, int quantity, String customization) throws Exception {
        // The server line is added first, with the whole quantity at once, and then the local row
        // is written to match it.
        post("booking/addToCart", "user_id", "1", "booking_id", bookingId(), "food_id", foodId, "quantity", "" + quantity, "customization", customization);
        MenuResponseModel.Food food = new MenuResponseModel.Food();
        food.setId(foodId);
        food.setName(name);
        food.setPrice(price);
        food.setItem_total_price(itemTotal);
        food.setMenu_id(menuId);
        food.setQunatity(quantity);
        food.setSquence_qty(quantity);
        // The local key follows the menu's format, menu_food plus _customization when there is
        // one; for example, "11_101_1002".
        food.setSequence(menuId + "_" + foodId + (customization.isEmpty() ? "" : "_" + customization));
        new DatabaseHandler(RuntimeEnvironment.getApplication()).addCart(food);
    }

    private static void halloumiAndHummus() throws Exception {
        // The cart then holds 2 × 1.750 + 0.900 = 4.400.
        plain("11", "103", "Grilled Halloumi", "1.750", 2);
        plain("12", "104", "Hummus", "0.900", 1);
    }

    private static String next(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        // Peeks rather than pops, so an intent that is found stays queued for follow; the result
        // is null when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void orderSummaryChangesQuantitiesRefusesAnEmptyCartAndConfirms() throws Exception {
        order(AppConstant.STR_PICKUP, "3");
        OrderSummaryActivity empty = start(OrderSummaryActivity.class, new Intent());
        // An empty cart is refused with a toast, and no next screen is started.
        click(empty.getWindow().getDecorView(), R.id.txt_confirm_order);
        assertEquals("Please add an item to the cart", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(empty));

        // A fresh menu over the open order stands in for the screen the user returns to.
        ActivityController<BookAndPayMenuActivity> back = Robolectric.buildActivity(BookAndPayMenuActivity.class, new Intent()).setup();
        settle();
        BookAndPayMenuActivity menu = back.get();
        click(row(page(menu, 0), 2), R.id.btn_add);
        click(row(page(menu, 0), 2), R.id.img_add);
        // Two halloumi and one hummus make 3.50 + 0.90 = 4.40.
        click(row(page(menu, 1), 0), R.id.btn_add);
        click(menu.getWindow().getDecorView(), R.id.mLlayoutBottomButtons);
        OrderSummaryActivity summary = (OrderSummaryActivity) follow(menu);
        RecyclerView lines = (RecyclerView) summary.findViewById(R.id.recycler_cart);
        assertEquals("Grilled Halloumi", text(row(lines, 0), R.id.txt_item_name));
        assertEquals("3.50 KWD", text(row(lines, 0), R.id.txt_item_total_price));
        assertEquals("4.40 KWD", text(summary.getWindow().getDecorView(), R.id.txt_total));

        click(row(lines, 1), R.id.img_add);
        // Two minus clicks take the halloumi from 2 to 0, which removes its line; the hummus plus
        // clicked just before makes 2 × 0.90 = 1.80.
        click(row(lines, 0), R.id.img_minus);
        click(row(lines, 0), R.id.img_minus);
        assertEquals(1, lines.getAdapter().getItemCount());
        // The server total matches the summary, so every click here updated the server cart.
        assertEquals("1.80 KWD", text(summary.getWindow().getDecorView(), R.id.txt_total));
        assertEquals("1.800", serverTotal());

        // Back to the menu for one more: the server keeps the order the summary showed.
        summary.finish();
        // Resuming the menu reopens the same order, and the halloumi added next joins it: 1.80 +
        // 1.75 = 3.55.
        back.pause().resume();
        settle();
        click(row(page(menu, 0), 2), R.id.btn_add);
        click(menu.getWindow().getDecorView(), R.id.mLlayoutBottomButtons);
        summary = (OrderSummaryActivity) follow(menu);
        assertEquals("3.55 KWD", text(summary.getWindow().getDecorView(), R.id.txt_total));
        click(summary.getWindow().getDecorView(), R.id.txt_confirm_order);
        PaymentType payment = (PaymentType) follow(summary);
        // The payment screen shows the confirmed total, and the server agrees.
        assertEquals("3.55 KWD", text(payment.getWindow().getDecorView(), R.id.txt_amount));
        assertEquals("3.550", serverTotal());
    }

    @Test
    public void drawerCartShowsTheCartChangesItAndConfirms() throws Exception {
        order(AppConstant.STR_PICKUP, "3");
        halloumiAndHummus();
        line("11", "101", "Mixed Grill", "4.500", "6.000", 1, "1002"); // double meat: 4.500 + 1.500
        final MainActivity main = start(MainActivity.class, new Intent());
        tapRow(main, 2);
        View screen = main.getWindow().getDecorView();
        RecyclerView lines = (RecyclerView) main.findViewById(R.id.recycler_cart);
        assertEquals("Hummus", text(row(lines, 1), R.id.txt_item_name));
        // 3.50 halloumi + 0.90 hummus + 6.00 customised Mixed Grill = 10.40.
        assertEquals("10.40 KWD", text(screen, R.id.txt_total));

        click(row(lines, 1), R.id.img_add);
        // One more hummus adds 0.90, which gives 11.30 on both the screen and the server.
        assertEquals("11.30 KWD", text(screen, R.id.txt_total));
        assertEquals("11.300", serverTotal());

        click(screen, R.id.txt_confirm_order);
        // Confirming restarts the main screen, finishes the current one and clears the local cart.
        assertTrue(waitFor(() -> MainActivity.class.getName().equals(next(main))));
        assertEquals("Order confirmed, choose how to pay", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertEquals(0, new DatabaseHandler(main).getAllCart().size());
    }

    @Test
    public void drawerCartConfirmedAfterTheUserLeftItStillEmptiesTheCart() throws Exception {
        order(AppConstant.STR_PICKUP, "3");
        halloumiAndHummus();
        final MainActivity main = start(MainActivity.class, new Intent());
        tapRow(main, 2);
        main.findViewById(R.id.txt_confirm_order).performClick();
        // The user opens the favourites before the confirmation arrives.
        drawer(main).performItemClick(null, 3, 3);
        main.getSupportFragmentManager().executePendingTransactions();
        // Confirmation still empties the local cart once the user has moved on, and it also clears
        // booking_id.
        assertTrue(waitFor(() -> new DatabaseHandler(main).getAllCart().isEmpty()));
        settle();
        // No screen is started for the confirmation the user left.
        assertEquals(0, AppConstant.getPreferenceInt("booking_id"));
        assertEquals(null, next(main));
    }

    private static void fill(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    @Test
    public void driveThroughAddsAVehicleThenListsAndSelectsIt() throws Exception {
        // Drive-through uses type id "4", which sends the summary to the vehicle form rather than
        // to payment.
        order(AppConstant.STR_DRIVETHRU, "4");
        plain("11", "103", "Grilled Halloumi", "1.750", 1);
        OrderSummaryActivity summary = start(OrderSummaryActivity.class, new Intent());
        click(summary.getWindow().getDecorView(), R.id.txt_confirm_order);
        VehicalActivity form = (VehicalActivity) follow(summary);
        click(form.getWindow().getDecorView(), R.id.layout_confirm);
        // The vehicle number is required, and without it the form stays put.
        assertEquals("Please enter the vehicle number", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(form));

        fill(form, R.id.edt_vehicale_number, "12-34567");
        fill(form, R.id.edt_vehicale, "Patrol");
        fill(form, R.id.edt_vehicale_model, "2020");
        fill(form, R.id.edt_vehicale_color, "White");
        click(form.getWindow().getDecorView(), R.id.layout_confirm);
        PaymentType payment = (PaymentType) follow(form);
        // The saved vehicle leads on to payment for the single halloumi, 1.75.
        assertEquals("1.75 KWD", text(payment.getWindow().getDecorView(), R.id.txt_amount));

        // With a vehicle saved, confirming the summary now opens the vehicle list instead of the
        // form.
        summary = start(OrderSummaryActivity.class, new Intent());
        click(summary.getWindow().getDecorView(), R.id.txt_confirm_order);
        VehicleListingActicity list = (VehicleListingActicity) follow(summary);
        RecyclerView vehicles = (RecyclerView) list.findViewById(R.id.recycle_vehicle);
        assertEquals("Patrol", text(row(vehicles, 0), R.id.txt_vehicle_name));
        assertEquals(": 12-34567", text(row(vehicles, 0), R.id.txt_vehicle_number));
        // Confirming with nothing selected is refused; selecting the row first lets payment open.
        click(list.getWindow().getDecorView(), R.id.txt_confirm_vehicle_selection);
        assertEquals("Select Vehicle", ShadowToast.getTextOfLatestToast());
        click(row(vehicles, 0), R.id.ll_rootview);
        click(list.getWindow().getDecorView(), R.id.txt_confirm_vehicle_selection);
        assertEquals(PaymentType.class.getName(), next(list));
    }

    /**
     * Sets the device's clock to about 01:00 by choosing its zone from the real time: Al Boom Grill
     * is closed from 23:00 to 10:00 whatever the day, and open at 20:00.
     */
    private static void deviceClockAtOneAm() {
        // Gives the minutes to add to UTC so the local time reads 01:00, ignoring seconds. For
        // example, UTC 22:30 is 1350, and (60 − 1350) mod 1440 comes to 150, which is +2:30.
        // Java's % can be negative, hence the + 1440 and the second %.
        long minutes = ((60 - System.currentTimeMillis() / 60000 % 1440) % 1440 + 1440) % 1440;
        // Offsets over 12 hours are taken the other way round: UTC 10:00 gives 900, which becomes
        // −540, that is UTC−9, and that also reads 01:00.
        TimeZone.setDefault(new SimpleTimeZone((int) (minutes > 720 ? minutes - 1440 : minutes) * 60000, "Device"));
    }

    /** Confirms the pickup order in the cart and returns the payment screen it opens. */
    private static PaymentType pickupPayment() throws Exception {
        deviceClockAtOneAm();
        OrderSummaryActivity summary = start(OrderSummaryActivity.class, new Intent());
        click(summary.getWindow().getDecorView(), R.id.txt_confirm_order);
        return (PaymentType) follow(summary);
    }

    /** Picks a time in the pickup-later clock that is showing. */
    private static void pickTime(int hour, int minute) {
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting the time and pressing the positive button runs the same listener a real pick
        // would.
        clock.updateTime(hour, minute);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static void coupon(View screen, String code) {
        ((EditText) screen.findViewById(R.id.edt_coupan)).setText(code);
        click(screen, R.id.btn_apply);
    }

    @Test
    public void pickupTimeIsCheckedCouponsApplyAndCashEndsInTheOrderHistory() throws Exception {
        order(AppConstant.STR_PICKUP, "3");
        plain("11", "103", "Grilled Halloumi", "1.750", 2);
        plain("12", "104", "Hummus", "0.900", 2);
        PaymentType payment = pickupPayment();
        View screen = payment.getWindow().getDecorView();
        // Two halloumi and two hummus make 3.50 + 1.80 = 5.30.
        assertEquals("5.30 KWD", text(screen, R.id.txt_amount));
        assertEquals("5.30 KWD", text(screen, R.id.txt_summery_amount_amount));
        assertEquals("Total", ((TextView) ((ViewGroup) screen.findViewById(R.id.txt_amount).getParent()).getChildAt(0)).getText().toString());
        click(screen, R.id.txt_have_coupon);
        coupon(screen, "NOPE");
        assertEquals("This coupon code is not valid", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.radio_cash);
        assertEquals("Pay a cash payment of 5.30 KWD at the restaurant", text(screen, R.id.txt_type_details));
        coupon(screen, "WELCOME10");
        // Ten percent of 5.30 is 0.53, which leaves 4.77.
        assertEquals("4.77 KWD", text(screen, R.id.txt_amount));
        coupon(screen, "SAVE2");
        // A second coupon replaces the first rather than adding to it: 5.30 − 2.00 = 3.30.
        assertEquals("3.30 KWD", text(screen, R.id.txt_amount));
        assertEquals("Pay a cash payment of 3.30 KWD at the restaurant", text(screen, R.id.txt_type_details));

        // With the device clock at 01:00, pickup now is refused as closed.
        click(screen, R.id.radio_pickup_now);
        assertEquals("The restaurant is closed at this time", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.radio_pickup_later);
        // 09:00 is before opening, so the pick is refused and no time is kept, which is why paying
        // then asks for a time.
        pickTime(9, 0);
        assertEquals("The restaurant is closed at this time", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.linear_pay);
        assertEquals("Please select a time", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(payment));

        // 20:00 is within opening hours, and the radio label shows it in 12-hour form.
        pickTime(20, 0);
        assertEquals("Pickup later    ( 8:00 PM )", text(screen, R.id.radio_pickup_later));
        click(screen, R.id.linear_pay);
        CashPaymentActivity cash = (CashPaymentActivity) follow(payment);
        assertEquals("3.30 KWD", text(cash.getWindow().getDecorView(), R.id.txt_cash));
        // The booking id is read before paying, because a cash payment resets it to 0.
        String booking = bookingId();
        click(cash.getWindow().getDecorView(), R.id.linear_cashpay);
        MainActivity main = (MainActivity) follow(cash);
        final RecyclerView pickups = historyList(main, OrderHistoryPickupFragment.class);
        // The history loads from the server, so the test waits for the single pickup order.
        assertTrue(waitFor(() -> pickups.getAdapter() != null && pickups.getAdapter().getItemCount() == 1));
        assertTrue(text(row(pickups, 0), R.id.txt_ordernumber).endsWith(booking));
        assertEquals(0, AppConstant.getPreferenceInt("booking_id"));
    }

    @Test
    public void aCouponOfAnUnknownKindIsRefusedAndTheFullAmountIsPaid() throws Exception {
        order(AppConstant.STR_PICKUP, "3");
        plain("11", "103", "Grilled Halloumi", "1.750", 2);
        plain("12", "104", "Hummus", "0.900", 2);
        PaymentType payment = pickupPayment();
        View screen = payment.getWindow().getDecorView();
        // The server answers SAVE2 with a kind of discount that the app does not know.
        editReplies(data -> data.put("type", "bonus"), "Booking/checkCoupon");
        click(screen, R.id.txt_have_coupon);
        coupon(screen, "SAVE2");
        // The unknown discount kind is refused and the amount stays at the full 5.30.
        assertEquals("This is Coupon is not valid", ShadowToast.getTextOfLatestToast());
        assertEquals("5.30 KWD", text(screen, R.id.txt_amount));
        click(screen, R.id.radio_cash);
        assertEquals("Pay a cash payment of 5.30 KWD at the restaurant", text(screen, R.id.txt_type_details));
        click(screen, R.id.radio_pickup_later);
        pickTime(20, 0);
        click(screen, R.id.linear_pay);
        Intent cash = shadowOf(payment).peekNextStartedActivity();
        // The payment goes on with coupon id "0" and the undiscounted total.
        assertEquals("0", cash.getStringExtra("coupon_id"));
        assertEquals(5.30, Double.parseDouble(cash.getStringExtra("total_amount")), 0.0001);
    }

    /** The list of one tab of the order history that the drawer shows. */
    private static RecyclerView historyList(AppCompatActivity main, Class<? extends Fragment> tab) {
        layout(main.getWindow().getDecorView());
        // Looks for the tab among the child fragments of whatever fragment fills the container.
        Fragment history = main.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment f : history.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return (RecyclerView) f.getView().findViewById(R.id.recycle_orderhistory);
            }
        }
        // Null means no tab of that class is showing.
        return null;
    }

    @Test
    public void onlinePaymentOpensTheGatewayWhichEndsUnpaid() throws Exception {
        order(AppConstant.STR_PICKUP, "3");
        plain("11", "103", "Grilled Halloumi", "1.750", 1);
        PaymentType payment = pickupPayment();
        View screen = payment.getWindow().getDecorView();
        click(screen, R.id.radio_pickup_later);
        pickTime(20, 0);
        click(screen, R.id.radio_online);
        click(screen, R.id.linear_pay);
        WEbViewActivity gateway = (WEbViewActivity) follow(payment);
        WebView web = (WebView) gateway.findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadedUrl();
        // The gateway page is loaded with the open order's id in its query.
        assertTrue(page.startsWith(backend.baseUrl() + "payment/page?order_id=" + bookingId()));

        // Robolectric's WebView loads nothing: fetch the page and follow it to where it ends.
        String html = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute().body().string();
        // Takes the address the page redirects to, that is, the text after url= up to the closing
        // quote.
        Matcher end = Pattern.compile("url=([^\"]+)\"").matcher(html);
        assertTrue(end.find());
        // Passing that address to the app's WebViewClient makes it handle the ending itself,
        // returning true.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, end.group(1)));
        assertEquals("Your payment is fail", ShadowToast.getTextOfLatestToast());
        assertTrue(gateway.isFinishing());
        // An unpaid ending keeps the local cart row and the server total, so the order can still
        // be paid.
        assertEquals(1, new DatabaseHandler(gateway).getAllCart().size());
        assertEquals("1.750", serverTotal());
    }
}
