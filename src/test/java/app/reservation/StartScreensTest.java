/*
 * Robolectric tests drive the first screens of the app: the permission screen,
 * AddLocationActivity's device-location, tab and search flows, and MainActivity's drawer, home
 * tiles and share row. Each test first puts the preferences it needs through AppConstant, starts a
 * screen with start, then clicks views or feeds callbacks and checks the next started Intent, the
 * stored preferences or view visibility. Work that finishes later is awaited with waitFor or
 * settle before any assertion. Device location is faked by granting both permissions, enabling GPS
 * on the shadow LocationManager and simulating a fix before the screen starts.
 */
package app.reservation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import app.reservation.database.DatabaseHandler;
import app.reservation.model.MenuResponseModel;
import app.reservation.util.AppConstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The location permission, choosing a location, the drawer, the home tiles and sharing. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest extends AppTestSupport {

    /**
     * Coarse then fine; the grant-results array handed to onRequestPermissionsResult has one entry
     * for each of these two, in the same order.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Runs before each test, so every test starts with the language preference set to "en".
     */
    @Before
    public void englishGuest() {
        AppConstant.setPreferenceText("language", "en");
    }

    /**
     * Tests that need the location screen to see location as available call this before start: it
     * grants both permissions on the application shadow and turns the GPS provider on.
     */
    private void grantLocationAndGps() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * The time stamp lets a test send a later fix, as the moving test does one minute (60000 ms)
     * after the first.
     */
    private static Location location(double latitude, double longitude, long time) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(time);
        return here;
    }

    /** The next screen started, passing over the system's permission request. */
    private static String nextClass(Activity activity) {
        Intent next;
        // peek only looks at the queue; a component-less intent is removed with
        // getNextStartedActivity and the loop looks again, so the first intent naming a class
        // stays queued and repeated calls inside waitFor see the same answer.
        while ((next = shadowOf(activity).peekNextStartedActivity()) != null && next.getComponent() == null) {
            shadowOf(activity).getNextStartedActivity();
        }
        // null when nothing naming a class has been started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void permissionScreenAsksForLocationThenOpensAddLocation() {
        AppPermissionActivity activity = start(AppPermissionActivity.class, new Intent());
        activity.findViewById(R.id.btn_button).performClick();
        // The button's request is expected to carry the fine-location permission at index 1.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        // Before any answer to the request, no screen naming a class may have been started.
        assertNull(nextClass(activity));

        // The permissions are granted on the shadow before the callback runs, so a later
        // permission check inside the activity agrees with the grant results passed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // Request code 100 and two PERMISSION_GRANTED results, one for each entry of LOCATION.
        activity.onRequestPermissionsResult(100, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(AddLocationActivity.class.getName(), nextClass(activity));
        // The preference key is used exactly as spelled and must hold the string "true" after the
        // grant.
        assertEquals("true", AppConstant.getPreferenceText("Permisssion"));
    }

    @Test
    public void deviceLocationStoresTheNearestZoneAndOpensHome() {
        grantLocationAndGps();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.19);
        here.setLongitude(55.27);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix is simulated before the screen starts, so it is already there when the screen
        // asks for a location.
        shadowOf(manager).simulateLocation(here);

        final AddLocationActivity activity = start(AddLocationActivity.class, new Intent());
        // The screen is expected to move on to MainActivity by itself, without a click.
        assertTrue(waitFor(() -> MainActivity.class.getName().equals(nextClass(activity))));
        // A fix at 25.19, 55.27 is expected to resolve to the Asia/Dubai zone and to be stored as
        // the same decimal strings.
        assertEquals("Asia/Dubai", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));
        assertEquals("25.19", AppConstant.getPreferenceText(AppConstant.STR_LATITUDE));
        assertEquals("55.27", AppConstant.getPreferenceText(AppConstant.STR_LONGITUDE));
    }

    @Test
    public void deviceLocationIsTakenOnceSoMovingOnLeavesTheListOnScreen() {
        grantLocationAndGps();
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        long now = System.currentTimeMillis();
        // Nowhere near a listed location: the screen falls back to the server's lists.
        shadowOf(manager).simulateLocation(location(51.50, -0.12, now));
        final AddLocationActivity activity = start(AddLocationActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_reycle);
        // Both the visibility and an attached adapter are awaited, since the list can become
        // visible before its rows arrive.
        assertTrue(waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null));

        // The device moves on while the user reads the list; the screen stays where it is.
        shadowOf(manager).simulateLocation(location(25.19, 55.27, now + 60000));
        // waitFor is expected to report false here: during its whole wait no screen naming a class
        // is started, although the same coordinates open home in the previous test.
        assertFalse(waitFor(() -> nextClass(activity) != null));
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void typedCitySearchListsHitsOrNamesTheMiss() {
        grantLocationAndGps();
        // Set to "yes" before start in every search and tab test; the mall test shows that picking
        // a place turns it back to "no".
        AppConstant.setPreferenceText("resturant_activity", "yes");
        final AddLocationActivity activity = start(AddLocationActivity.class, new Intent());
        final RecyclerView search = (RecyclerView) activity.findViewById(R.id.search_reycle);

        ((EditText) activity.findViewById(R.id.edt_location)).setText("avenues");
        // "avenues" must give exactly one hit in the search list.
        assertTrue(waitFor(() -> search.getAdapter() != null && search.getAdapter().getItemCount() == 1));
        assertEquals(View.VISIBLE, search.getVisibility());

        ((EditText) activity.findViewById(R.id.edt_location)).setText("atlantis");
        final View none = activity.findViewById(R.id.linear_nolocation);
        assertTrue(waitFor(() -> none.getVisibility() == View.VISIBLE));
        // The miss panel names the typed text at the end of its label.
        assertTrue(((TextView) activity.findViewById(R.id.txt_locationname)).getText().toString().endsWith("atlantis"));
    }

    @Test
    public void repliesWithoutAListStillShowTheTabSearchAgainAndGoBack() {
        grantLocationAndGps();
        AppConstant.setPreferenceText("resturant_activity", "yes");
        // The lambda removes the "others" entry from the replies of both location paths, so the
        // Other tab gets no list while search still answers.
        editReplies(data -> data.remove("others"), "user/getLocations", "user/searchLocation");
        final AddLocationActivity activity = start(AddLocationActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_reycle);
        final RecyclerView search = (RecyclerView) activity.findViewById(R.id.search_reycle);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        activity.findViewById(R.id.layout_other).performClick();
        settle();
        // With no list in the reply, the Other tab shows zero rows rather than failing.
        assertEquals(0, list.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.edt_location)).setText("avenues");
        assertTrue(waitFor(() -> search.getAdapter() != null && search.getAdapter().getItemCount() == 1));
        ((EditText) activity.findViewById(R.id.edt_location)).setText("atlantis");
        final View none = activity.findViewById(R.id.linear_nolocation);
        assertTrue(waitFor(() -> none.getVisibility() == View.VISIBLE));

        // Back while search results are showing is expected to return to the list and hide the
        // search results, not to close the screen.
        activity.onBackPressed();
        settle();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, search.getVisibility());
    }

    @Test
    public void pickingAMallStoresItAndReturnsToTheRestaurants() {
        grantLocationAndGps();
        AppConstant.setPreferenceText("resturant_activity", "yes");
        AddLocationActivity activity = start(AddLocationActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_reycle);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));

        activity.findViewById(R.id.layout_mall).performClick();
        settle();
        // RecyclerView creates its child views only during layout, so without measure and layout
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.main_layout).performClick();
        // Tapping the first mall opens ResturantActivity and stores its name, zone and latitude;
        // the mall test expects "The Avenues", Asia/Kuwait and "29.3030".
        assertEquals(ResturantActivity.class.getName(), nextClass(activity));
        assertEquals("The Avenues", AppConstant.getPreferenceText("location_display"));
        assertEquals("Asia/Kuwait", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));
        assertEquals("29.3030", AppConstant.getPreferenceText(AppConstant.STR_LATITUDE));
        // Picking a place resets the flag that was set to "yes" before start.
        assertEquals("no", AppConstant.getPreferenceText("resturant_activity"));
    }

    @Test
    public void resumedScreenHearsTheConnectionDrop() {
        grantLocationAndGps();
        AppConstant.setPreferenceText("resturant_activity", "yes");
        AddLocationActivity activity = start(AddLocationActivity.class, new Intent());
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the connectivity broadcast sent next is expected to make the
        // screen show the no_internet toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerCountsTheCartSendsGuestsToLoginAndLeavesOnSecondBack() {
        AppConstant.setPreferenceText(AppConstant.STR_TIMEZONE, "Asia/Kuwait");
        DatabaseHandler cart = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Food 1 twice with other options (a line holds its food's quantity, 2), Food 2 once: 3 units.
        for (int i = 1; i <= 3; i++) {
            MenuResponseModel.Food food = new MenuResponseModel.Food();
            food.setId(i < 3 ? "1" : "2");
            food.setName("Food " + i);
            food.setPrice("1.5");
            food.setQunatity(i < 3 ? 2 : 1);
            food.setSquence_qty(1);
            food.setSequence("" + i);
            cart.addCart(food);
        }
        MainActivity activity = start(MainActivity.class, new Intent());
        ListView rows = drawer(activity);
        // The drawer has 9 rows; the row at index 2 is a HelpItem whose counter must equal the 3
        // cart units.
        assertEquals(9, rows.getAdapter().getCount());
        assertEquals(3, ((br.liveo.model.HelpItem) rows.getAdapter().getItem(2)).getCounter());

        // No user is signed in, so tapping row 4 is expected to open LoginActivity rather than
        // that row's screen.
        tapRow(activity, 4);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("main", AppConstant.getPreferenceText("from"));
        // "from" = "main" and the tapped position 4 are stored for the login screen.
        assertEquals(4, AppConstant.getPreferenceInt("fragPosition"));

        activity.onBackPressed();
        // The first back only shows the exit toast; the second back finishes the activity.
        assertFalse(activity.isFinishing());
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeLoadsCategoriesAndTilesOpenTheirService() {
        AppConstant.setPreferenceText(AppConstant.STR_TIMEZONE, "Asia/Kuwait");
        MainActivity activity = start(MainActivity.class, new Intent());
        final View firstLabel = activity.findViewById(R.id.txt_first);
        // The first category label becoming visible is taken as the sign that the categories have
        // loaded.
        assertTrue(waitFor(() -> firstLabel.getVisibility() == View.VISIBLE));

        int[] tiles = {R.id.frame_reservetable, R.id.frame_reserve_pay, R.id.frame_pickup, R.id.frame_drivethu};
        String[] types = {AppConstant.STR_RESERVE, AppConstant.STR_RESERVE_AND_PAY, AppConstant.STR_PICKUP, AppConstant.STR_DRIVETHRU};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            settle();
            // getNextStartedActivity removes the intent from the queue, so each pass checks only
            // the intent its own tile started.
            assertEquals(ResturantActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(types[i], AppConstant.getPreferenceText(AppConstant.STR_TYPE));
            // The tiles map in order to type ids 1 to 4, each stored as a string.
            assertEquals("" + (i + 1), AppConstant.getPreferenceText(AppConstant.STR_TYPE_ID));
        }
    }

    @Test
    public void homeWithThreeCategoriesFillsThreeTiles() {
        AppConstant.setPreferenceText(AppConstant.STR_TIMEZONE, "Asia/Kuwait");
        // Removes the entry at index 3, the fourth, from the categories reply, leaving three.
        editReplies(data -> data.getJSONArray("categories").remove(3), "common/getCategories");
        MainActivity activity = start(MainActivity.class, new Intent());
        final View thirdLabel = activity.findViewById(R.id.txt_third);
        assertTrue(waitFor(() -> thirdLabel.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_first).getVisibility());
        // With three categories, the fourth label stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.txt_fourth).getVisibility());
    }

    @Test
    public void shareRowOpensAChooserWithTheAppLink() throws Exception {
        AppConstant.setPreferenceText(AppConstant.STR_TIMEZONE, "Asia/Kuwait");
        MainActivity activity = start(MainActivity.class, new Intent());
        // Row 7 is the share row.
        tapRow(activity, 7);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://app.example/share"));
        InputStream logo = activity.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
        // read() returns -1 at the end of a stream, so a value above 0 needs a non-empty logo
        // whose first byte is not zero.
        assertTrue(logo.read() > 0);
    }
}
