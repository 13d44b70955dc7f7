/*
 * Drives the table-booking, order-history, order-detail and notification screens under Robolectric
 * against a test backend that is first seeded through direct posts. Setup pins the JVM default
 * zone and the preferences to signed-in user 1, and teardown restores the zone. Helpers create
 * bookings and paid orders, pick a day in the date dialog, lay RecyclerViews out so their rows
 * exist, and find the list of each history tab. Tests then tap views, let the main looper run and
 * check toasts, started intents, list contents and, for the arrival flag, the backend's own
 * record. Every test seeds its orders before it starts the screen that loads them.
 */
package app.reservation;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.reservation.adapter.DriveThroughHistoryAdapter;
import app.reservation.adapter.ReserveOrderHistoryadapter;
import app.reservation.adapter.NumberPersonAdapter;
import app.reservation.adapter.TimeAdapter;
import app.reservation.fragment.OrderHistoryBAPFragment;
import app.reservation.fragment.OrderHistoryBTFragment;
import app.reservation.fragment.OrderHistoryDFragment;
import app.reservation.fragment.OrderHistoryPickupFragment;
import app.reservation.model.HistoryModel;
import app.reservation.model.TableBookTimingResponse;
import app.reservation.util.AppConstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a table, the order history, the order detail screens and the notifications. */
@RunWith(RobolectricTestRunner.class)
public class BookingScreensTest extends AppTestSupport {

    /**
     * Dates are taken in this zone so that LocalDate.now(KUWAIT) agrees with the zone the app is
     * given through STR_TIMEZONE.
     */
    static final ZoneId KUWAIT = ZoneId.of("Asia/Kuwait");
    /**
     * The JVM default zone captured before each test, so restoreZone can put it back after tests
     * that change it.
     */
    private TimeZone deviceZone;

    /** Demo User signed in, on a device in the restaurants' time zone. */
    @Before
    public void signedInInKuwait() {
        // Captured before the override on the next line, or restoreZone would reinstate the test
        // zone instead of the device one.
        deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(KUWAIT));
        AppConstant.setPreferenceText("language", "en");
        AppConstant.setPreferenceText(AppConstant.STR_TIMEZONE, "Asia/Kuwait");
        // User 1 is the signed-in user whose orders the screens should show; tests seed orders as
        // user 2 when those orders must stay out of that user's lists.
        AppConstant.setPreferenceText("user_id", "1");
        AppConstant.setPreferenceText("email", "demo@example.com");
        AppConstant.setPreferenceText("mobile", "55512345");
        AppConstant.setPreferenceText("fullname", "Demo User");
    }

    /**
     * Without this, the zone set in setup, or the shifted offset in the late-evening test, would
     * leak into later tests in the same JVM.
     */
    @After
    public void restoreZone() {
        // Puts back the zone signedInInKuwait saved, undoing both its own override and any later
        // one a test made.
        TimeZone.setDefault(deviceZone);
    }

    /**
     * The key-value arguments alternate name and value, and the parsed JSON answer is returned;
     * the shared post helper is given the backend's base URL.
     */
    static JsonObject post(String path, String... kv) {
        return BookingRulesTest.post(backend.baseUrl(), new int[1], path, kv);
    }

    /**
     * Reads data.booking_id from an answer; an answer without a data object makes this throw
     * instead of returning.
     */
    static String id(JsonObject answer) {
        return answer.getAsJsonObject("data").get("booking_id").getAsString();
    }

    /** A table booking of type 1 (placed) or 2 (held, waiting for its food). */
    static String table(String user, String restaurant, LocalDate day, String slot, int persons, String type) {
        // Only type "1" uses the reserve endpoints; every other type, including "2", goes through
        // the booking ones.
        String prefix = type.equals("1") ? "reserve/" : "booking/";
        // The slot is sent in 12-hour form such as 07:00 PM, while the booking screen lists slots
        // in 24-hour form such as 19:00.
        String b = id(post(prefix + "bookingTable", "user_id", user, "restaurant_id", restaurant, "no_of_person", "" + persons,
                "slot_time", slot, "booking_date", day.toString()));
        // Confirmation needs the id returned by the creating call, so the two posts can only run
        // in this order.
        post(prefix + "confirmBookingTable", "user_id", user, "booking_id", b, "first_name", "Guest", "last_name", user,
                "email", "guest@example.com", "phone", "55500000");
        return b;
    }

    /** Lays a list out tall enough for its rows and returns the row at position. */
    static View row(RecyclerView list, int position) {
        // Exact measure and layout at 480 by 4000 make the layout manager create views for every
        // row that fits; a row beyond that height would come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The position of the slot shown as hh:mm (24 h) or -1. */
    static int slot(RecyclerView slots, String shown) {
        // Lays the list out again for each position and compares the radio label; the scan stops
        // at the first match, so with duplicate labels the lower position wins.
        for (int i = 0; i < slots.getAdapter().getItemCount(); i++)
            if (((TextView) row(slots, i).findViewById(R.id.radio)).getText().toString().equals(shown)) return i;
        return -1;
    }

    /**
     * Runs the click's queued work before returning, so callers can assert on what the click
     * caused.
     */
    static void click(View view) {
        view.performClick();
        settle();
    }

    /**
     * Reserve flow: a full slot is refused, a free one leads through guest validation to one
     * history row.
     */
    @Test
    public void bookingATableForTomorrowEndsInTheHistory() {
        AppConstant.setPreferenceText(AppConstant.STR_TYPE, AppConstant.STR_RESERVE);
        AppConstant.setPreferenceText(AppConstant.STR_TYPE_ID, "1");
        // Tomorrow is used so the 18:00 and 19:00 slots exist whatever the current time is.
        LocalDate tomorrow = LocalDate.now(KUWAIT).plusDays(1);
        // Green Bowl seats 20 and queues up to 30: Sara's 20 + 10 fill its 7 PM slot
        table("2", "6", tomorrow, "07:00 PM", 20, "1");
        // Both bookings belong to user 2, so the history of user 1 later holds only the booking
        // made through the screens.
        table("2", "6", tomorrow, "07:00 PM", 10, "2");

        // LocalTime.toString starts with zero-padded HH:mm, so the first five characters compare
        // correctly as strings: "09:30" sorts before "10:00".
        String now = LocalTime.now(KUWAIT).toString().substring(0, 5);
        HotelDetailsActivity details = start(HotelDetailsActivity.class, new Intent().putExtra("returant_id", "6"));
        click(details.findViewById(R.id.layout_bookconfirm));
        BookTableActivity book = (BookTableActivity) follow(details);
        RecyclerView seats = (RecyclerView) book.findViewById(R.id.recycle_seats);
        final RecyclerView slots = (RecyclerView) book.findViewById(R.id.recycle_timing);
        // One seat row per party size, up to the restaurant's 20 seats.
        assertEquals(20, seats.getAdapter().getItemCount());
        // today's slots: none at or before now
        for (int i = 0; slots.getAdapter() != null && i < slots.getAdapter().getItemCount(); i++)
            assertTrue(((TextView) row(slots, i).findViewById(R.id.radio)).getText().toString().compareTo(now) > 0);

        // The adapter may still be null for today, which the loop above allows; picking tomorrow
        // waits until its slots are listed.
        pickDate(book, tomorrow);

        // Position 1 holds party size 2, as the next line checks.
        click(row(seats, 1).findViewById(R.id.radio));
        assertEquals("2", ((NumberPersonAdapter) seats.getAdapter()).getSelectedItem().getNumber());
        click(row(slots, slot(slots, "19:00")).findViewById(R.id.radio));
        // Lays out again so rows rebound after the pick show the new selection.
        row(slots, 0);
        click(book.findViewById(R.id.layout_booktable));
        // 20 seated plus 10 queued already reach the queue limit of 30, so 2 more people are
        // refused.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Booking is full"));

        // The 18:00 slot has no seeded bookings, so its queue is empty.
        click(row(slots, slot(slots, "18:00")).findViewById(R.id.radio));
        row(slots, 0);
        // Advances the main looper clock 400 ms so work the screen posted with a delay, such as
        // the queue text, has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("No. of people in Queue: 0", ((TextView) book.findViewById(R.id.txt_waiting)).getText().toString());
        click(book.findViewById(R.id.layout_booktable));
        assertTrue(waitFor(() -> shadowOf(book).peekNextStartedActivity() != null));

        // The first-name field is filled from the fullname preference set in setup.
        BookTable1Activity guest = (BookTable1Activity) follow(book);
        assertEquals("Demo User", ((EditText) guest.findViewById(R.id.edt_first_name)).getText().toString());
        // The fields are checked in turn: last name, then email, then phone, each failure shown as
        // a toast.
        click(guest.findViewById(R.id.layout_bookconfirm));
        assertEquals(guest.getString(R.string.enter_last_name), ShadowToast.getTextOfLatestToast());
        ((EditText) guest.findViewById(R.id.edt_lastname)).setText("Tester");
        ((EditText) guest.findViewById(R.id.edt_email)).setText("demo@example");
        click(guest.findViewById(R.id.layout_bookconfirm));
        assertEquals(guest.getString(R.string.enter_valid_email), ShadowToast.getTextOfLatestToast());
        ((EditText) guest.findViewById(R.id.edt_email)).setText("demo@example.com");
        ((EditText) guest.findViewById(R.id.edt_phonenumber)).setText("5551");
        click(guest.findViewById(R.id.layout_bookconfirm));
        assertEquals(guest.getString(R.string.enter_valid_phone), ShadowToast.getTextOfLatestToast());
        ((EditText) guest.findViewById(R.id.edt_phonenumber)).setText("55512345");
        click(guest.findViewById(R.id.layout_bookconfirm));
        // The booking is only placed after the confirmation dialog's txt_cart button is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_cart));
        assertTrue(waitFor(() -> shadowOf(guest).peekNextStartedActivity() != null));

        MainActivity main = (MainActivity) follow(guest);
        final RecyclerView history = (RecyclerView) main.findViewById(R.id.recycle_orderhistory);
        assertTrue(waitFor(() -> history.getAdapter().getItemCount() == 1));
        // The 18:00 slot appears in 12-hour form in the history row.
        assertTrue(((TextView) row(history, 0).findViewById(R.id.txt_detail)).getText().toString().endsWith("at 06:00 PM"));
        assertEquals("Green Bowl", ((TextView) row(history, 0).findViewById(R.id.txt_placetext)).getText().toString());
    }

    /**
     * Reserve-and-pay flow: a busy slot puts the booking in the queue and still opens the menu.
     */
    @Test
    public void reserveAndPayJoinsTheQueueThenOpensTheMenu() {
        AppConstant.setPreferenceText(AppConstant.STR_TYPE, AppConstant.STR_RESERVE_AND_PAY);
        AppConstant.setPreferenceText(AppConstant.STR_TYPE_ID, "2");
        LocalDate tomorrow = LocalDate.now(KUWAIT).plusDays(1);
        table("2", "6", tomorrow, "07:00 PM", 20, "1");
        // 20 seated fill the 19:00 slot, so these 5 are the ones counted in the waiting queue.
        table("2", "6", tomorrow, "07:00 PM", 5, "2");

        HotelDetailsActivity details = start(HotelDetailsActivity.class, new Intent().putExtra("returant_id", "6"));
        click(details.findViewById(R.id.layout_bookconfirm));
        BookTableActivity book = (BookTableActivity) follow(details);
        pickDate(book, tomorrow);
        RecyclerView slots = (RecyclerView) book.findViewById(R.id.recycle_timing);
        click(row((RecyclerView) book.findViewById(R.id.recycle_seats), 1).findViewById(R.id.radio));
        click(row(slots, slot(slots, "19:00")).findViewById(R.id.radio));
        row(slots, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("5 people in waiting Queue", ((TextView) book.findViewById(R.id.txt_waiting)).getText().toString());

        // Booking a busy slot in this mode asks for confirmation, then reports the queue and opens
        // the menu with the new booking id.
        click(book.findViewById(R.id.layout_booktable));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_cart));
        assertTrue(waitFor(() -> shadowOf(book).peekNextStartedActivity() != null));
        assertEquals("The slot is busy: you are in the waiting queue", ShadowToast.getTextOfLatestToast());
        BookAndPayMenuActivity menu = (BookAndPayMenuActivity) follow(book);
        assertTrue(menu.getIntent().getIntExtra("booking_id", 0) > 0);
        final ViewPager pager = (ViewPager) menu.findViewById(R.id.viewPager);
        // The menu's pager is filled after its data arrives, so the test waits for both pages.
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
    }

    @Test
    public void eachSlotPickedIsTheSlotReported() {
        AppConstant.setPreferenceText(AppConstant.STR_TYPE, AppConstant.STR_RESERVE);
        HotelDetailsActivity details = start(HotelDetailsActivity.class, new Intent().putExtra("returant_id", "6"));
        click(details.findViewById(R.id.layout_bookconfirm));
        BookTableActivity book = (BookTableActivity) follow(details);
        pickDate(book, LocalDate.now(KUWAIT).plusDays(1));
        RecyclerView slots = (RecyclerView) book.findViewById(R.id.recycle_timing);
        // Reuses the list the screen loaded, so the new adapter shows the same slots.
        List<TableBookTimingResponse.Datum> items = ((TimeAdapter) slots.getAdapter()).mItems;
        final List<String> reported = new ArrayList<>(), picked = new ArrayList<>();
        // The listener records only the reported time; the booked and waiting arguments are
        // ignored.
        slots.setAdapter(new TimeAdapter(book, items, (time, isBooked, waiting) -> reported.add(time)));
        // each pick redraws the rows, some of them in holders another slot had before
        for (int position : new int[]{6, 0, 2, 1, 3}) {
            click(row(slots, position).findViewById(R.id.radio));
            row(slots, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            picked.add(items.get(position).getSlot());
        }
        // Both lists hold one entry per pick in pick order, so a missing, extra or wrong report
        // fails here.
        assertEquals(picked, reported);
    }

    @Test
    public void lateInTheEveningTodayOffersNoSlotsAfterAnotherDayWasShown() {
        AppConstant.setPreferenceText(AppConstant.STR_TYPE, AppConstant.STR_RESERVE);
        AppConstant.setPreferenceText("resturant_id", "6");
        // Starting the booking screen directly, it takes the restaurant and capacity from these
        // preferences.
        AppConstant.setPreferenceText("capacity", "20");
        // the device clock reads 22:30, after Green Bowl's last slot (9 PM); the server still lists all of today's
        ZonedDateTime utc = ZonedDateTime.now(ZoneOffset.UTC);
        // Minutes to add to UTC for the clock to read 22:30. If UTC is 10:15, this gives (1350 -
        // 615) mod 1440 = 735.
        int offset = Math.floorMod(22 * 60 + 30 - utc.getHour() * 60 - utc.getMinute(), 24 * 60);
        // Offsets above 12 hours wrap to negative ones, keeping them within ZoneOffset's range:
        // 735 minutes becomes -705, which is -11:45, and 10:15 UTC then reads 22:30 on the
        // previous day.
        ZoneOffset device = ZoneOffset.ofTotalSeconds((offset > 12 * 60 ? offset - 24 * 60 : offset) * 60);
        TimeZone.setDefault(TimeZone.getTimeZone(device));
        // Today is taken in the shifted zone, which may be a different date from today in Kuwait.
        LocalDate today = LocalDate.now(device);
        // The backend clock stands at 07:00 Kuwait on that day, so the server still offers every
        // slot of it.
        backend.setClock(Clock.fixed(today.atTime(7, 0).atZone(KUWAIT).toInstant(), KUWAIT));

        BookTableActivity book = start(BookTableActivity.class, new Intent());
        // Shows another day first, so the list starts out filled and must be emptied when today is
        // picked.
        pickDate(book, today.plusDays(1));
        click(book.findViewById(R.id.edt_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, hence the minus one.
        picker.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Today's slots are all before 22:30, so the slot list is hidden and layout_timing is
        // shown in its place.
        assertEquals(View.GONE, book.findViewById(R.id.recycle_timing).getVisibility());
        assertEquals(View.VISIBLE, book.findViewById(R.id.layout_timing).getVisibility());
    }

    /** Picks a day in the booking screen's date dialog and waits for its slots. */
    static void pickDate(BookTableActivity book, LocalDate day) {
        click(book.findViewById(R.id.edt_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months in updateDate count from 0, so a LocalDate month of 3 is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final RecyclerView slots = (RecyclerView) book.findViewById(R.id.recycle_timing);
        assertTrue(waitFor(() -> slots.getAdapter() != null && slot(slots, "19:00") >= 0 && slot(slots, "14:00") >= 0));
    }

    /** A placed order of type 1 or 2 at Green Bowl at 7 PM, or of type 3 or 4 at Burger Yard, paid cash. */
    static String order(String user, String type, LocalDate day) {
        if (type.equals("1")) return table(user, "6", day, "07:00 PM", 2, type);
        String b = type.equals("2") ? table(user, "6", day, "07:00 PM", 2, type)
                : id(post("booking/addOrder", "user_id", user, "restaurant_id", "5", "booking_type", type, "booking_date", day.toString()));
        post("booking/addToCart", "user_id", user, "booking_id", b, "food_id", type.equals("2") ? "124" : "121", "quantity", "2");
        post("booking/confirmOrder", "user_id", user, "booking_id", b);
        if (type.equals("4"))
            post("Booking/driveThroughDetail", "user_id", user, "booking_id", b, "vehicle_name", "Patrol", "vehicle_number", "K 1234",
                    "vehicle_model", "2020", "vehicle_color", "White");
        post("booking/confirmCashPayment", "user_id", user, "booking_id", b, "user_pickup_time", "08:00 PM");
        return b;
    }

    /**
     * History intent: the tests pass fragPosition 4 for the history screen, as 5 for
     * notifications; position 3 opens the history pager on item 2.
     */
    static Intent history(int position) {
        return new Intent().putExtra("position", position).putExtra("fragPosition", 4);
    }

    /** The list of the history tab (0-3) now shown. */
    static RecyclerView tab(MainActivity main, int tab) {
        // Tab indexes 0 to 3 map to these fragment classes in this order.
        Class<?>[] types = {OrderHistoryBTFragment.class, OrderHistoryBAPFragment.class, OrderHistoryPickupFragment.class, OrderHistoryDFragment.class};
        Fragment history = main.getSupportFragmentManager().findFragmentById(R.id.container);
        ((ViewPager) history.getView().findViewById(R.id.pager_order_history)).setCurrentItem(tab);
        // Lets the pager create the selected tab's fragment before its child fragments are
        // searched.
        settle();
        for (Fragment f : history.getChildFragmentManager().getFragments())
            if (types[tab].isInstance(f)) return (RecyclerView) f.getView().findViewById(R.id.recycle_orderhistory);
        // Fails when no child fragment of the expected class exists yet.
        throw new AssertionError("no list for tab " + tab);
    }

    /**
     * A 300 px high layout cannot hold every row, so the scroll reaches the list's end and asks
     * for the next page.
     */
    static void scrollDown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        list.scrollBy(0, 20000);
        settle();
    }

    /**
     * Each history tab loads 10 orders, loads the 11th on scrolling, and an empty tab offers the
     * restaurant list.
     */
    @Test
    public void historyTabsPageOnScrollingAndOfferTheRestaurantsWhenEmpty() {
        LocalDate tomorrow = LocalDate.now(KUWAIT).plusDays(1);
        // 11 orders per type for user 1: one page of 10 plus one more, on days a day apart.
        for (int type = 1; type <= 4; type++)
            for (int k = 0; k < 11; k++) order("1", "" + type, tomorrow.plusDays(k));

        MainActivity main = start(MainActivity.class, history(3));
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(2, ((ViewPager) shown.getView().findViewById(R.id.pager_order_history)).getCurrentItem());
        for (int t = 0; t < 4; t++) {
            final RecyclerView list = tab(main, t);
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 10));
            scrollDown(list);
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 11));
            // A second scroll past the end must not load again or repeat rows, so the count stays
            // at 11.
            scrollDown(list);
            assertEquals(11, list.getAdapter().getItemCount());
            assertEquals("tab " + t, View.VISIBLE, list.getVisibility());
        }

        // User 2 has no orders seeded in this test, so the lists come back empty.
        AppConstant.setPreferenceText("user_id", "2");
        main = start(MainActivity.class, history(3));
        final View empty = ((View) tab(main, 2).getParent()).findViewById(R.id.main_layout);
        assertTrue(waitFor(() -> empty.getVisibility() == View.VISIBLE));
        click(empty.findViewById(R.id.btn_button));
        assertEquals(ResturantActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The empty state's button also switches the order type to pickup.
        assertEquals(AppConstant.STR_PICKUP, AppConstant.getPreferenceText(AppConstant.STR_TYPE));
    }

    /** A row without a status code, bound into the view of a row that had one, shows what a fresh row shows. */
    @Test
    @SuppressWarnings("unchecked")
    public void historyRowWithoutAStatusCodeKeepsNoStatusOfTheRowBefore() {
        // A type-2 order fills tab 1 and a type-4 order fills tab 3; the loop visits only those
        // two tabs.
        order("1", "2", LocalDate.now(KUWAIT).plusDays(1));
        order("1", "4", LocalDate.now(KUWAIT));
        MainActivity main = start(MainActivity.class, history(2));
        // Built without any status field, so the adapters meet a row that has no status code.
        HistoryModel.BookingHistory none = new Gson().fromJson(
                "{\"id\":\"0\",\"booking_no\":\"0\",\"booking_date\":\"2030-01-01\",\"restaurant_name\":\"Green Bowl\"}", HistoryModel.BookingHistory.class);
        for (int t = 1; t <= 3; t += 2) {
            final RecyclerView list = tab(main, t);
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
            // This holder already shows a pending status before the status-less row is bound into
            // it.
            RecyclerView.ViewHolder used = list.getChildViewHolder(row(list, 0));
            assertEquals(main.getString(R.string.pending), text(used.itemView, R.id.btn_status));
            if (t == 1) ((ReserveOrderHistoryadapter) list.getAdapter()).add(none);
            else ((DriveThroughHistoryAdapter) list.getAdapter()).add(none);
            RecyclerView.Adapter<RecyclerView.ViewHolder> rows = list.getAdapter();
            // A holder that has never been bound gives the expected look for position 1.
            RecyclerView.ViewHolder fresh = rows.createViewHolder(list, 0);
            rows.bindViewHolder(fresh, 1);
            rows.bindViewHolder(used, 1);
            // Text and background class must both match, so a reused holder may not keep the
            // pending look.
            assertEquals("tab " + t, text(fresh.itemView, R.id.btn_status), text(used.itemView, R.id.btn_status));
            assertEquals("tab " + t, fresh.itemView.findViewById(R.id.btn_status).getBackground().getClass(),
                    used.itemView.findViewById(R.id.btn_status).getBackground().getClass());
        }
    }

    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The user allows what the screen asked for; the answer comes back as the system sends it. */
    static void grant(Activity screen, String... permissions) {
        // The screen's permission request appears as the next started activity; only its first
        // permission name is checked.
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(permissions[0], ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // The results array is zero-filled, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission comes back granted.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[permissions.length]));
    }

    @Test
    public void pickupDetailShowsItsItemsAndCancelsOnlyWhilePending() {
        order("1", "3", LocalDate.now(KUWAIT));
        MainActivity main = start(MainActivity.class, history(3));
        final RecyclerView list = tab(main, 2);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        click(row(list, 0).findViewById(R.id.layout_main));
        final OrderPickupDetails detail = (OrderPickupDetails) follow(main);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Burger Yard", text(screen, R.id.resturant_name));
        assertEquals("Fries", text(row((RecyclerView) detail.findViewById(R.id.recycle_orderhistory), 0), R.id.txt_item_name));
        assertEquals("1.20 " + detail.getString(R.string.kwd), text(screen, R.id.txt_total));
        assertEquals(detail.getString(R.string.pending), text(screen, R.id.btn_status));

        // Tapping the bottom buttons asks for confirmation; only the positive button cancels.
        click(detail.findViewById(R.id.mLlayoutBottomButtons));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        // After cancelling, the screen returns to the history with position 3, the pickup tab.
        assertEquals(3, shadowOf(detail).getNextStartedActivity().getIntExtra("position", 0));

        // Restarting with the same intent reloads the order, so the cancelled status comes from
        // the server.
        OrderPickupDetails again = start(OrderPickupDetails.class, detail.getIntent());
        assertEquals(detail.getString(R.string.cancelled), text(again.getWindow().getDecorView(), R.id.btn_status));
        assertEquals(View.GONE, again.findViewById(R.id.mLlayoutBottomButtons).getVisibility());
    }

    @Test
    public void detailScreensCallAndMapOnceAllowedAndDriveThroughSaysArrived() {
        @SuppressWarnings("unchecked")
        Class<? extends Activity>[] screens = new Class[]{OrderDetails.class, OrderReserveDetails.class, OrderPickupDetails.class, OrderDrivethroughDetail.class};
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        String b = null;
        Activity detail = null;
        for (int t = 1; t <= 4; t++) {
            // Denied again on every pass, so each screen has to ask for itself and cannot rely on
            // an earlier grant.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE, location[0], location[1]);
            b = order("1", "" + t, LocalDate.now(KUWAIT).plusDays(1));
            detail = start(screens[t - 1], new Intent().putExtra("order_id", b).putExtra("order_type", "" + t));
            View screen = detail.getWindow().getDecorView();
            // Types 1 and 2 belong to restaurant 6, types 3 and 4 to restaurant 5, each with its
            // own phone number.
            assertEquals(t < 3 ? "Green Bowl" : "Burger Yard", text(screen, R.id.resturant_name));
            assertTrue(text(screen, R.id.txt_orderid).endsWith(b));
            if (t == 1)
                assertEquals("2 " + detail.getString(R.string.persons), text(screen, R.id.txt_person));
            else
                assertEquals(t == 2 ? "Quinoa Salad" : "Fries", text(row((RecyclerView) detail.findViewById(R.id.recycle_orderhistory), 0), R.id.txt_item_name));

            // A call is only placed after the grant: the call intent is the next started activity
            // after the permission request.
            click(detail.findViewById(R.id.img_call));
            grant(detail, Manifest.permission.CALL_PHONE);
            Intent call = shadowOf(detail).getNextStartedActivity();
            assertNotNull(screens[t - 1].getSimpleName(), call);
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals(t < 3 ? "tel:+96523910606" : "tel:+96522620505", call.getDataString());

            // each screen opens the map on the grant, and at once on the next tap
            click(detail.findViewById(R.id.img_map));
            grant(detail, location);
            Intent granted = shadowOf(detail).getNextStartedActivity();
            assertNotNull(screens[t - 1].getSimpleName(), granted);
            assertEquals(MapActivity.class.getName(), granted.getComponent().getClassName());
            // With location already granted, the second tap opens the map without asking.
            click(detail.findViewById(R.id.img_map));
            Intent map = shadowOf(detail).getNextStartedActivity();
            assertNotNull(screens[t - 1].getSimpleName(), map);
            assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
            // Clears the started intents so the next pass sees only what its own screen starts.
            shadowOf(detail).clearNextStartedActivities();
        }
        // the last screen is the drive-through one
        final String drive = b;
        assertEquals("0", detailOf("Booking/getDriveThroughHistoryDetail", drive).get("arrived").getAsString());
        click(detail.findViewById(R.id.img_alert));
        // The alert tap reports arrival to the server, so the test waits for the backend's arrived
        // flag to turn 1.
        assertTrue(waitFor(() -> "1".equals(detailOf("Booking/getDriveThroughHistoryDetail", drive).get("arrived").getAsString())));
    }

    @Test
    public void detailScreensOfAnOrderTheServerRefusesNeitherCallNorMap() {
        @SuppressWarnings("unchecked")
        Class<? extends Activity>[] screens = new Class[]{OrderDetails.class, OrderReserveDetails.class, OrderPickupDetails.class, OrderDrivethroughDetail.class};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        for (int t = 1; t <= 4; t++) {
            // Sara's order: the server refuses to show it to Demo User
            String b = order("2", "" + t, LocalDate.now(KUWAIT).plusDays(1));
            Activity detail = start(screens[t - 1], new Intent().putExtra("order_id", b).putExtra("order_type", "" + t));
            // main_layout is visible when the order's details are not shown.
            assertEquals(View.VISIBLE, detail.findViewById(R.id.main_layout).getVisibility());
            click(detail.findViewById(R.id.img_call));
            click(detail.findViewById(R.id.img_map));
            click(detail.findViewById(R.id.img_map));
            // Null means none of the three taps started anything.
            assertNull(screens[t - 1].getSimpleName(), shadowOf(detail).getNextStartedActivity());
        }
    }

    /**
     * Reads the first entry of data as user 1 sees it, straight from the backend.
     */
    static JsonObject detailOf(String path, String order) {
        return post(path, "user_id", "1", "order_id", order).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void notificationTapOpensItsOrderAndBackReturnsToTheList() {
        order("1", "1", LocalDate.now(KUWAIT).plusDays(1));
        order("1", "4", LocalDate.now(KUWAIT));
        MainActivity main = start(MainActivity.class, new Intent().putExtra("fragPosition", 5));
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.recycle_notification);
        // One notification per order; the drive-through order, placed second, is listed first.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        Class<?>[] opens = {OrderDrivethroughDetail.class, OrderDetails.class};
        String[] types = {main.getString(R.string.drivethru), main.getString(R.string.book_table)}, places = {"Burger Yard", "Green Bowl"};
        for (int n = 0; n < 2; n++) {
            assertEquals(main.getString(R.string.type) + " " + types[n], text(row(list, n), R.id.txt_type));
            click(row(list, n).findViewById(R.id.linear_main));
            Activity detail = follow(main);
            assertEquals(opens[n], detail.getClass());
            assertEquals(places[n], text(detail.getWindow().getDecorView(), R.id.resturant_name));
            // Back finishes the detail without starting another screen, so the main screen is the
            // one shown again.
            detail.onBackPressed();
            assertTrue(detail.isFinishing());
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
        assertFalse(main.isFinishing());
    }

    /** The same notifications screen making its view again lists each notification once and opens the tapped one. */
    @Test
    public void notificationListMadeAgainHoldsEachNotificationOnce() {
        order("1", "1", LocalDate.now(KUWAIT).plusDays(1));
        order("1", "4", LocalDate.now(KUWAIT));
        MainActivity main = start(MainActivity.class, new Intent().putExtra("fragPosition", 5));
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(waitFor(() -> ((RecyclerView) shown.getView().findViewById(R.id.recycle_notification)).getAdapter().getItemCount() == 2));
        main.getSupportFragmentManager().beginTransaction().detach(shown).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(shown).commitNow();
        settle();
        final RecyclerView list = (RecyclerView) shown.getView().findViewById(R.id.recycle_notification);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is the table booking, so the tap opens OrderDetails.
        click(row(list, 1).findViewById(R.id.linear_main));
        Activity detail = follow(main);
        assertEquals(OrderDetails.class, detail.getClass());
        assertEquals("Green Bowl", text(detail.getWindow().getDecorView(), R.id.resturant_name));
    }
}
