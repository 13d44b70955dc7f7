/*
 * Drives the restaurant screens under Robolectric against the test backend from AppTestSupport.
 * The @Before method stores the preferences that the screens read, which are a reserve service and
 * a Salmiya position, and every expected list order follows from them. Helpers lay out lists at a
 * fixed size to read each row's text, perform a menu, click or search action and then settle() the
 * main looper, and replace AppConstant.retrofit with a client whose interceptor fails or delays
 * one backend path. Tests move from screen to screen by reading the shadow's next started intent,
 * either through follow, through open when the lifecycle is needed, or through next when only the
 * target class is checked.
 */
package app.reservation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.reservation.fragment.MainFragment;
import app.reservation.util.AppConstant;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing restaurants, a restaurant's detail, reviews and favourites. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantScreensTest extends AppTestSupport {

    @Before
    public void reserveNearSalmiya() {
        // Each test starts in English, in the Kuwait timezone, with the reserve service (type id
        // 1) and the Salmiya coordinates and label that the first list order depends on.
        AppConstant.setPreferenceText("language", "en");
        AppConstant.setPreferenceText(AppConstant.STR_TIMEZONE, "Asia/Kuwait");
        AppConstant.setPreferenceText(AppConstant.STR_TYPE, AppConstant.STR_RESERVE);
        AppConstant.setPreferenceText(AppConstant.STR_TYPE_ID, "1");
        AppConstant.setPreferenceText(AppConstant.STR_LATITUDE, "29.3339");
        AppConstant.setPreferenceText(AppConstant.STR_LONGITUDE, "48.0761");
        AppConstant.setPreferenceText("location_display", "Salmiya");
    }

    static String names(RecyclerView list) {
        return texts(list, R.id.txt_name);
    }

    /** The texts of this view in each row of the list, top first. */
    static String texts(ViewGroup list, int id) {
        // The list is measured and laid out at an exact 480 by 20000 pixel size so that the
        // RecyclerView binds every row; without this, getChildCount would stay 0. Rows that fall
        // beyond 20000 pixels would not be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row must contain a TextView with this id, or the cast or the call fails.
            b.append(i > 0 ? ", " : "").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
        }
        return b.toString();
    }

    /**
     * The toolbar action runs as if it were tapped, and settle() then lets any request it starts
     * complete on the main looper.
     */
    static void menu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        settle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Only VISIBLE counts, so both INVISIBLE and GONE views read as hidden.
     */
    static boolean shows(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void search(Activity activity, String text) {
        // The EditText is found inside the search view, and the IME search action submits the text
        // as the keyboard's search key would.
        EditText query = find(activity.findViewById(R.id.search_view), EditText.class);
        query.setText(text);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** The app's requests to this backend path fail as they do offline; the others are answered. */
    static void offline(String path) {
        hold(path, null);
    }

    /** The app's requests to this backend path are sent once the latch opens (or fail when null). */
    static void hold(String path, CountDownLatch latch) {
        // The main-looper Handler serves as Retrofit's callbackExecutor, so callbacks run where
        // settle() drains them.
        final Handler main = new Handler(Looper.getMainLooper());
        // The static Retrofit instance in AppConstant is replaced for the rest of the test, so the
        // app's later calls go through this interceptor.
        AppConstant.retrofit = new Retrofit.Builder()
                .baseUrl(backend.baseUrl())
                .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                    // Matching on a "/"-prefixed suffix lets "getRestaurantDetails" match the full
                    // path "common/getRestaurantDetails".
                    if (chain.request().url().encodedPath().endsWith("/" + path)) {
                        if (latch == null) {
                            // An IOException thrown from the interceptor makes Retrofit report a
                            // failure, as it would on a lost network.
                            throw new IOException("offline");
                        }
                        try {
                            // The wait runs on OkHttp's background thread and not on the main
                            // looper. If the latch never opens, the request still proceeds after 5
                            // seconds because the result of await is ignored.
                            latch.await(5, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            throw new IOException(e);
                        }
                    }
                    // Paths that do not match pass through unchanged.
                    return chain.proceed(chain.request());
                }).build())
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Test
    public void browseSearchFilterAndChangeLocation() {
        ResturantActivity activity = start(ResturantActivity.class, new Intent());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycle_resturant);
        assertEquals("Salmiya", ((TextView) activity.findViewById(R.id.txt_toolbar)).getText().toString());
        // The unfiltered list at Salmiya is shown nearest first.
        assertEquals("Spice Route, Trattoria Marina, Al Boom Grill, Golden Dragon, Green Bowl", names(list));

        menu(activity, R.id.search);
        assertTrue(shows(activity, R.id.search_view));
        // A search that matches nothing shows the no-data layout instead of a list.
        search(activity, "dragon");
        assertEquals("Golden Dragon", names(list));
        search(activity, "sushi bar");
        assertTrue(shows(activity, R.id.linear_no_data));

        menu(activity, R.id.filter);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Idling for a second lets the drawer's open animation run, and computeScroll applies the
        // settled position before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        assertTrue(drawer.isDrawerVisible(GravityCompat.END));
        Spinner location = (Spinner) activity.findViewById(R.id.spinner_location);
        location.setSelection(1);
        settle();
        assertEquals("Kuwait City", location.getSelectedItem());
        click(activity, R.id.btn_rating);
        click(activity, R.id.btn_apply);
        // Kuwait City as the location together with the rating sort gives this order.
        assertEquals("Al Boom Grill, Golden Dragon, Trattoria Marina, Burger Yard", names(list));

        activity.findViewById(R.id.spinner_food_type).performClick();
        AlertDialog cuisines = (AlertDialog) ShadowDialog.getLatestDialog();
        // The cuisine spinner opens a multi-choice dialog, and rows 0 and 4 are checked by
        // position before it is dismissed.
        cuisines.getListView().performItemClick(null, 0, 0);
        cuisines.getListView().performItemClick(null, 4, 4);
        cuisines.dismiss();
        click(activity, R.id.btn_distance);
        click(activity, R.id.btn_apply);
        assertEquals("Golden Dragon", names(list));

        click(activity, R.id.btn_veg);
        click(activity, R.id.btn_apply);
        // Adding the veg food type to that filter leaves nothing to show.
        assertTrue(shows(activity, R.id.linear_no_data));

        // Reset shows the location prompt again, and the filter no longer keeps Kuwait City.
        click(activity, R.id.btn_reset);
        click(activity, R.id.btn_apply);
        assertEquals(0, location.getSelectedItemPosition());
        assertEquals("Al Boom Grill, Spice Route, Trattoria Marina, Golden Dragon, Burger Yard, Green Bowl", names(list));

        // Tapping the toolbar title finishes the list and opens the location picker. The location
        // permissions are granted before the picker starts, and waitFor polls until its mall list
        // has rows.
        click(activity, R.id.txt_toolbar);
        assertTrue(activity.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity picker = follow(activity);
        final RecyclerView malls = (RecyclerView) picker.findViewById(R.id.list_reycle);
        assertTrue(waitFor(() -> malls.getAdapter() != null && malls.getAdapter().getItemCount() > 0));
        click(picker, R.id.layout_mall);
        // The list is laid out so that its first row exists to be clicked.
        malls.measure(0, 0);
        malls.layout(0, 0, 480, 800);
        malls.getChildAt(0).findViewById(R.id.main_layout).performClick();
        Activity back = follow(picker);
        assertEquals(ResturantActivity.class, back.getClass());
        assertEquals("The Avenues", ((TextView) back.findViewById(R.id.txt_toolbar)).getText().toString());
        // Choosing a mall brings back a new ResturantActivity whose title and order follow the
        // mall.
        assertEquals("Golden Dragon, Al Boom Grill, Trattoria Marina, Spice Route, Green Bowl", names((RecyclerView) back.findViewById(R.id.recycle_resturant)));
    }

    @Test
    public void filterResetWorksWithoutTheFilterData() {
        // Only the filter data is cut off; the list itself still loads.
        offline("getFilerData");
        ResturantActivity activity = start(ResturantActivity.class, new Intent());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycle_resturant);
        menu(activity, R.id.filter);
        click(activity, R.id.btn_rating);
        click(activity, R.id.btn_reset);
        click(activity, R.id.btn_apply);
        // With the rating chosen and then reset, apply gives the same list as a reset does in the
        // first test, so reset must not depend on the filter data.
        assertEquals("Al Boom Grill, Spice Route, Trattoria Marina, Golden Dragon, Burger Yard, Green Bowl", names(list));
    }

    /**
     * These preferences make the app treat the session as user 1, which is the same user id the
     * backend checks in favourites and reviews.
     */
    static void signIn() {
        AppConstant.setPreferenceText("user_id", "1");
        AppConstant.setPreferenceText("email", "demo@example.com");
        AppConstant.setPreferenceText("mobile", "55512345");
        AppConstant.setPreferenceText("fullname", "Demo User");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each intent is read only
     * once.
     */
    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void detailShowsHoursPhotosCallAndMap() {
        ResturantActivity list = start(ResturantActivity.class, new Intent());
        RecyclerView cards = (RecyclerView) list.findViewById(R.id.recycle_resturant);
        // Called for its layout side effect, so that row 0 exists to be clicked.
        names(cards);
        cards.getChildAt(0).findViewById(R.id.card_restaurant).performClick();
        Activity detail = follow(list);
        assertEquals("Spice Route", text(detail, R.id.txt_hotelname));
        assertEquals("Salem Al Mubarak St, Salmiya", text(detail, R.id.txt_address));
        assertEquals("+96525710202", text(detail, R.id.txt_phone));
        RecyclerView hours = (RecyclerView) detail.findViewById(R.id.recycle_timing);
        assertEquals("Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday", texts(hours, R.id.txt_day));
        // Only the last three days' hours are compared.
        assertTrue(texts(hours, R.id.txt_time).endsWith("11:00 AM - 11:00 PM, 11:00 AM - 11:00 PM, Close"));

        RecyclerView photos = (RecyclerView) detail.findViewById(R.id.recycle_photo);
        photos.measure(0, 0);
        photos.layout(0, 0, 480, 200);
        // Tapping the second photo opens ImageActivity with position 1.
        photos.getChildAt(1).findViewById(R.id.img_hotel).performClick();
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(1, image.getIntExtra("position", -1));
        click(detail, R.id.txt_see_all_photo);
        Activity gallery = follow(detail);
        GridView grid = (GridView) gallery.findViewById(R.id.grid_gallery);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals(ImageActivity.class, follow(gallery).getClass());

        click(detail, R.id.txt_phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The result is delivered directly with request code 100. The grant that comes with it is
        // what lets ACTION_CALL start with the shown number.
        detail.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+96525710202", call.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        click(detail, R.id.txt_get_map_route);
        Activity map = follow(detail);
        assertEquals("Spice Route", text(map, R.id.txt_map_name));
        // The map screen shows the restaurant's coordinates to four decimals.
        assertEquals("29.3350, 48.0740", text(map, R.id.txt_map_position));
    }

    /**
     * The restaurant id goes under the extra key "returant_id", spelled as the activity reads it.
     * setup() runs create, start and resume, and settle() lets the details request finish.
     */
    static ActivityController<HotelDetailsActivity> detail(String id) {
        ActivityController<HotelDetailsActivity> c = Robolectric.buildActivity(HotelDetailsActivity.class,
                new Intent().putExtra("returant_id", id)).setup();
        settle();
        return c;
    }

    /**
     * The resource id the like icon was created from, which tells the active icon from the
     * inactive one.
     */
    static int likeIcon(Activity activity) {
        MenuItem like = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.like);
        return shadowOf(like.getIcon()).getCreatedFromResId();
    }

    @Test
    public void favouriteNeedsLoginTogglesAndShareLinkOpensTheDeepLink() {
        ActivityController<HotelDetailsActivity> guest = detail("1");
        HotelDetailsActivity detail = guest.get();
        menu(detail, R.id.like);
        // A guest's like tap opens LoginActivity and stores "fav" under "from".
        assertEquals(LoginActivity.class.getName(), next(detail));
        assertEquals("fav", AppConstant.getPreferenceText("from"));

        // The login ends back on the same screen.
        signIn();
        // Pausing and resuming replays the return from login, and the icon is then read for user
        // 1.
        guest.pause().resume();
        settle();
        assertEquals(R.mipmap.like_deactive, likeIcon(detail));
        menu(detail, R.id.like);
        assertEquals(R.mipmap.like_active, likeIcon(detail));
        // A freshly built screen for the same restaurant shows the like too, so the toggle is kept
        // by the backend, not by the screen.
        assertEquals(R.mipmap.like_active, likeIcon(detail("1").get()));
        menu(detail, R.id.like);
        assertEquals(R.mipmap.like_deactive, likeIcon(detail));

        // The host has no media store: the shared picture is written to memory.
        shadowOf(detail.getContentResolver()).registerOutputStreamSupplier(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), ByteArrayOutputStream::new);
        menu(detail, R.id.share);
        // Intents started by the share menu itself are dropped, so the next one read comes from
        // the storage grant (request code 200).
        shadowOf(detail).clearNextStartedActivities();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        detail.onRequestPermissionsResult(200, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settle();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared link is the last line of the chooser's text.
        String link = text.substring(text.lastIndexOf('\n') + 1);
        assertEquals("https://app.example/1", link);
        // Only the chooser was started.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        Activity splash = start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // Idling for three seconds lets the splash screen move on to the deep link's restaurant
        // detail, in HotelDetailsActivity1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity opened = follow(splash);
        assertEquals(HotelDetailsActivity1.class, opened.getClass());
        assertEquals("Al Boom Grill", text(opened, R.id.txt_hotelname));
        assertEquals("Gulf Road, Kuwait City", text(opened, R.id.txt_address));
    }

    @Test
    public void menuAndBookFollowTheService() {
        signIn();
        ActivityController<HotelDetailsActivity> reserve = detail("1");
        click(reserve.get(), R.id.btn_menu);
        Intent menu = shadowOf(reserve.get()).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        // The restaurant id reaches MenuActivity under the extra "retaurant_id".
        assertEquals("1", menu.getStringExtra("retaurant_id"));
        click(reserve.get(), R.id.layout_bookconfirm);
        assertEquals(BookTableActivity.class.getName(), next(reserve.get()));
        // Booking under reserve stores the restaurant's capacity, which is "40" here, before
        // BookTableActivity opens.
        assertEquals("40", AppConstant.getPreferenceText("capacity"));

        AppConstant.setPreferenceText(AppConstant.STR_TYPE, AppConstant.STR_PICKUP);
        ActivityController<HotelDetailsActivity> pickup = detail("5");
        // Under pickup the menu button is gone and booking goes to BookAndPayMenuActivity; a
        // resume then stores the restaurant's address.
        assertEquals(View.GONE, pickup.get().findViewById(R.id.btn_menu).getVisibility());
        click(pickup.get(), R.id.layout_bookconfirm);
        assertEquals(BookAndPayMenuActivity.class.getName(), next(pickup.get()));
        pickup.pause().resume();
        settle();
        assertEquals("Tunis St, Hawalli", AppConstant.getPreferenceText("resturant_address"));

        // A shared link's detail screen: drive-thru opens the menu as pickup does.
        AppConstant.setPreferenceText(AppConstant.STR_TYPE, AppConstant.STR_DRIVETHRU);
        HotelDetailsActivity1 drive = start(HotelDetailsActivity1.class, new Intent().putExtra("returant_id", "5"));
        click(drive, R.id.layout_bookconfirm);
        assertEquals(BookAndPayMenuActivity.class.getName(), next(drive));
    }

    @Test
    public void bookAndLikeWaitForTheDetails() {
        signIn();
        // The details never arrive, so book, like and see-all-photos must all do nothing on both
        // detail screens.
        offline("getRestaurantDetails");
        HotelDetailsActivity detail = detail("1").get();
        click(detail, R.id.layout_bookconfirm);
        menu(detail, R.id.like);
        click(detail, R.id.txt_see_all_photo);
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        HotelDetailsActivity1 shared = start(HotelDetailsActivity1.class, new Intent().putExtra("returant_id", "1"));
        click(shared, R.id.layout_bookconfirm);
        menu(shared, R.id.like);
        click(shared, R.id.txt_see_all_photo);
        assertEquals(null, shadowOf(shared).getNextStartedActivity());

        // Nothing was toggled: once the details load, Al Boom Grill is still no favourite.
        AppConstant.retrofit = null;
        // With the override cleared, this new screen's request reaches the backend, and its icon
        // shows the stored favourite state.
        assertEquals(R.mipmap.like_deactive, likeIcon(detail("1").get()));
    }

    @Test
    public void detailsAnsweredWithoutReviewsOpenAgain() {
        // The details reply comes back without its "reviews" key, and both screens must survive a
        // resume that asks for them again.
        editReplies(data -> data.remove("reviews"), "common/getRestaurantDetails");
        ActivityController<HotelDetailsActivity> detail = detail("1");
        ActivityController<HotelDetailsActivity1> shared = Robolectric.buildActivity(HotelDetailsActivity1.class,
                new Intent().putExtra("returant_id", "1")).setup();
        settle();
        // back from the review or login screen: each resume asks for the details again
        detail.pause().resume();
        shared.pause().resume();
        settle();
        assertEquals("Al Boom Grill", ((TextView) shared.get().findViewById(R.id.txt_hotelname)).getText().toString());
        // With no reviews in the reply, the review list is hidden.
        assertEquals(View.GONE, detail.get().findViewById(R.id.recycle_reviews).getVisibility());
    }

    /** Starts the activity that the given one started last, keeping its lifecycle at hand. */
    static ActivityController<? extends Activity> open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            settle();
            return c;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void addedReviewShowsInTheListAndTheDetailRating() {
        signIn();
        ActivityController<HotelDetailsActivity> detail = detail("2");
        // Restaurant 2 starts with a single review rated 4. After the user adds a rating of 2, the
        // detail shows (4 + 2) / 2 = 3.0.
        assertEquals("4.0", text(detail.get(), R.id.txt_star));
        click(detail.get(), R.id.txt_see_all_reviews);
        ActivityController<? extends Activity> reviews = open(detail.get());
        RecyclerView list = (RecyclerView) reviews.get().findViewById(R.id.recycler_review);
        assertEquals("Sara Ahmad", names(list));

        click(reviews.get(), R.id.txt_review);
        Activity add = follow(reviews.get());
        ((EditText) add.findViewById(R.id.edt_comment)).setText("Tasty dal.");
        click(add, R.id.btn_submit);
        // Submitting without a rating shows a toast and keeps the form open.
        assertEquals("Please give a rating", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        ((RatingBar) add.findViewById(R.id.rating)).setRating(2);
        click(add, R.id.btn_submit);
        assertTrue(add.isFinishing());

        // On resume, the review list reloads with the new review first.
        reviews.pause().resume();
        settle();
        assertEquals("Demo User, Sara Ahmad", names(list));
        assertEquals("Tasty dal., Lovely butter chicken.", texts(list, R.id.txt_review));
        detail.pause().resume();
        settle();
        assertEquals("3.0", text(detail.get(), R.id.txt_star));

        // The review just written is not pre-filled at a restaurant without reviews.
        click(reviews.get(), R.id.txt_review);
        // At restaurant 2 the form is pre-filled with the user's own review.
        assertEquals("Tasty dal.", text(follow(reviews.get()), R.id.edt_comment));
        HotelDetailsActivity greenBowl = detail("6").get();
        // At a restaurant without reviews, see-all-reviews opens the review form directly.
        click(greenBowl, R.id.txt_see_all_reviews);
        Activity fresh = follow(greenBowl);
        assertEquals("", text(fresh, R.id.edt_comment));
        assertEquals(0, ((RatingBar) fresh.findViewById(R.id.rating)).getRating(), 0);
    }

    @Test
    public void rejectedReviewShowsTheServersMessage() {
        // A guest on a shared link's restaurant without reviews is sent straight to the review form.
        HotelDetailsActivity1 greenBowl = start(HotelDetailsActivity1.class, new Intent().putExtra("returant_id", "6"));
        click(greenBowl, R.id.txt_see_all_reviews);
        Activity add = follow(greenBowl);
        ((RatingBar) add.findViewById(R.id.rating)).setRating(4);
        click(add, R.id.btn_submit);
        // A guest's submit is refused, and the server's message appears in an alert while the form
        // stays open.
        assertEquals("Please log in first", AccountScreensTest.alert());
        assertFalse(add.isFinishing());
    }

    @Test
    public void favouritesListTheUsersRestaurantsAndOpenTheDetail() {
        signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // Drawer row 3 shows the favourites, which start out empty for user 1.
        tapRow(main.get(), 3);
        assertEquals("No favourite restaurants yet", text(main.get(), R.id.txt_text));
        assertTrue(shows(main.get(), R.id.main_layout));

        // A like on another screen shows up in the favourites list after main resumes.
        menu(detail("4").get(), R.id.like);
        main.pause().resume();
        settle();
        RecyclerView list = (RecyclerView) main.get().findViewById(R.id.recycle_orderhistory);
        assertEquals("Golden Dragon", names(list));
        list.getChildAt(0).findViewById(R.id.layout_resturant).performClick();
        Activity detail = follow(main.get());
        assertEquals(HotelDetailsActivity.class, detail.getClass());
        assertEquals("Golden Dragon", text(detail, R.id.txt_hotelname));
    }

    @Test
    public void leavingFavouritesBeforeTheirAnswerKeepsTheApp() {
        signIn();
        CountDownLatch answer = new CountDownLatch(1);
        // The favourites answer is held until the latch opens.
        hold("getFavouriteRestaurants", answer);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        tapRow(main.get(), 3);
        // Home is picked again before the empty favourites list is answered.
        tapRow(main.get(), 0);
        // Opening the latch lets the favourites answer arrive after Home has replaced that
        // fragment, and MainFragment must still be in the container.
        answer.countDown();
        settle();
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
    }
}
