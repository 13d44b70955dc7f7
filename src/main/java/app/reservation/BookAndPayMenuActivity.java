/*
 * Shows a restaurant's menu as swipeable tabs, one MenuBookAndPayFragment per menu category, with
 * a cart badge in the toolbar and a bottom bar that leads to the order summary. onCreate binds the
 * views, logs an analytics event, picks the toolbar arrow by language and wires the two click
 * handlers. Each onResume recounts the cart from the local DatabaseHandler, redraws the badge,
 * reloads the menu when online and may open a server order through addOrderApi. Fragments report
 * quantity changes through onDataPassPlus and onDataPassMinus, which adjust badgeCount, the count
 * that both the badge and the bottom bar read.
 */
package app.reservation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.database.DatabaseHandler;
import app.reservation.fragment.MenuBookAndPayFragment;
import app.reservation.model.BooktableModel;
import app.reservation.model.MenuResponseModel;
import app.reservation.retriofit_interface.PickupAddOrderInterface;
import app.reservation.retriofit_interface.ResturantMenuInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.mikepenz.actionitembadge.library.utils.BadgeStyle;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookAndPayMenuActivity extends AppCompatActivity implements MaterialTabListener, MenuBookAndPayFragment.OnDataPlus, MenuBookAndPayFragment.OnDataMinus, ConnectivityReceiver.ConnectivityReceiverListener {

    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.mLlayoutBottomButtons)
    RelativeLayout mLlayoutBottomButtons;

    @BindView(R.id.txt_booktable)
    TextView txtBooktable;

    @BindView(R.id.txt_notavalible)
    TextView txtNotavalible;

    private ViewPagerAdapter mAdapter;
    /**
     * Replaced wholesale by the server's menu list on each successful load.
     */
    List<MenuResponseModel.Menu> menuArrayList = new ArrayList<>();
    private String resturant_id;
    private String email, mobile;
    /**
     * Total quantity across cart rows, not the number of rows: two foods with quantities 2 and 3
     * give 5.
     */
    private int badgeCount = 0;
    RelativeLayout notificationCount1;
    DatabaseHandler databaseHandler;

    private FirebaseAnalytics mFirebaseAnalytics;
    ProgressBarHandler progressBarHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu1);
        ButterKnife.bind(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString("OnlineMenu", "OnlineMenu");
        mFirebaseAnalytics.logEvent("OnlineMenu", params);

        progressBarHandler = new ProgressBarHandler(this);
        setSupportActionBar(toolbar);


        // The "ar" language setting takes the forward_arrow icon; every other value takes
        // back_arrow.
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }



        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(getResources().getString(R.string.menu));

        // The toolbar's navigation arrow just closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        resturant_id = AppConstant.getPreferenceText("resturant_id");
        notificationCount1 = (RelativeLayout) findViewById(R.id.badge_layout1);
        databaseHandler = new DatabaseHandler(this);

        // All three order types set the same label; any other type keeps the text from the layout.
        if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE_AND_PAY)) {
            txtBooktable.setText(getResources().getString(R.string.p_c_o));
        } else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
            txtBooktable.setText(getResources().getString(R.string.p_c_o));
        } else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_DRIVETHRU)) {
            txtBooktable.setText(getResources().getString(R.string.p_c_o));
        }


        mLlayoutBottomButtons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StringBuilder s = new StringBuilder();


                // Checkout opens only with at least one item counted; otherwise a toast asks the
                // user to add items.
                if (badgeCount > 0) {

                    Intent mIntent = new Intent(BookAndPayMenuActivity.this, OrderSummaryActivity.class);
                    mIntent.putExtra("resturant_id", AppConstant.getPreferenceText("resturant_id"));
                    startActivity(mIntent);
                } else {
                    Toast.makeText(BookAndPayMenuActivity.this, getResources().getString(R.string.add_item_to_cart), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here, not once in onCreate: a login started from this screen ends back on it.
        email = AppConstant.getPreferenceText("email");
        mobile = AppConstant.getPreferenceText("mobile");

        // Reset before summing so repeated resumes recount the cart instead of adding to the old
        // total.
        badgeCount = 0;
        List<MenuResponseModel.Food> foodList = databaseHandler.getAllCart();
        for (MenuResponseModel.Food food : foodList) {
            badgeCount += food.getSquence_qty();
            Log.e("bandeCount", "" + food.getSquence_qty());
        }

        // Makes onCreateOptionsMenu run again so the badge shows the new count.
        invalidateOptionsMenu();

        // The menu is fetched on every resume, so the tabs and fragments are rebuilt each time the
        // screen returns.
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            createMenuInterface();
        } else {
            Toast.makeText(BookAndPayMenuActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        // The order call runs only when both email and mobile are stored and non-empty, only
        // for type ids "3" and "4", and only while the stored cart is empty: addOrder starts the
        // server's cart afresh, so it must not run when the user comes back to add more.
        if (email != null && !email.isEmpty() && mobile != null && !mobile.isEmpty() && badgeCount == 0) {
            if (AppConstant.getPreferenceText(AppConstant.STR_TYPE_ID).equals("3") || AppConstant.getPreferenceText(AppConstant.STR_TYPE_ID).equals("4")) {
                addOrderApi();
            }
        }
    }

    /**
     * Opens an order on the server for today's date with the stored timezone, user, restaurant and
     * type id, and keeps the returned booking id; a failed call is only logged.
     */
    public void addOrderApi() {

        PickupAddOrderInterface apiService =
                ApiClient.getClient().create(PickupAddOrderInterface.class);

        Date date = new Date();
        // Locale.US keeps the year-month-day text in ASCII digits whatever the device locale is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String modDate = dateFormat.format(date);

        Call<BooktableModel> call = apiService.addOrder(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), AppConstant.getPreferenceText("user_id"), modDate, AppConstant.getPreferenceText("resturant_id"), AppConstant.getPreferenceText(AppConstant.STR_TYPE_ID));

        call.enqueue(new Callback<BooktableModel>() {
            @Override
            public void onResponse(Call<BooktableModel> call, Response<BooktableModel> response) {

                if (response.isSuccessful()) {

                    // Stored as an int preference, where other screens can read it under the key
                    // "booking_id".
                    AppConstant.setPreferenceInt("booking_id", response.body().getData().getBookingId());

                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<BooktableModel> call, Throwable t) {
                Log.e("Error", t.toString());
            }
        });
    }

    /**
     * Loads the restaurant's menu for the stored timezone, user and language, and shows either the
     * category tabs or the not-available text.
     */
    public void createMenuInterface() {

        // The progress bar is dismissed in both callbacks, so it goes away whether the call
        // succeeds, fails or returns an error status.
        progressBarHandler.show();
        Log.e("STR_TIMEZONE", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));
        Log.e("user_di", AppConstant.getPreferenceText("user_id"));
        ResturantMenuInterface apiService =
                ApiClient.getClient().create(ResturantMenuInterface.class);

        // User id and language id come from AppConstant helpers, while the timezone is read
        // straight from preferences.
        String user_id=AppConstant.getUser_Id();
        String language_id=AppConstant.getLanguge_Id();
        Call<MenuResponseModel> call = apiService.getResturantMenu(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), user_id, resturant_id, language_id);
        call.enqueue(new Callback<MenuResponseModel>() {
            @Override
            public void onResponse(Call<MenuResponseModel> call, Response<MenuResponseModel> response) {
                progressBarHandler.dismiss();

                if (response.isSuccessful()) {
                    menuArrayList = response.body().getData().getMenu();

                    // An empty category list is treated like an error status: tabs and pager
                    // hidden, the not-available text shown.
                    if (menuArrayList.size() > 0) {
                        tabLayout.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.VISIBLE);
                        txtNotavalible.setVisibility(View.GONE);
                        // A new adapter replaces the old one on every load, so tabs always match
                        // the latest list.
                        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), menuArrayList);
                        viewPager.setAdapter(mAdapter);
                        /**
                         * setup Tabs
                         * */
                        tabLayout.setupWithViewPager(viewPager);
                    } else {
                        tabLayout.setVisibility(View.GONE);
                        viewPager.setVisibility(View.GONE);
                        txtNotavalible.setVisibility(View.VISIBLE);
                    }
                } else {
                    tabLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    txtNotavalible.setVisibility(View.VISIBLE);
                    // Shows the server's "message" field; if the error body can't be read or lacks
                    // that key, the exception's message is shown in a toast instead.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(BookAndPayMenuActivity.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(BookAndPayMenuActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MenuResponseModel> call, Throwable t) {
                // Only the spinner is dismissed here, so the tabs and the not-available text keep
                // whatever state they had before the call.
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

    /**
     * These three MaterialTabListener callbacks are left empty; the tabs on this screen are driven
     * by the TabLayout linked to the ViewPager.
     */
    @Override
    public void onTabSelected(MaterialTab tab) {

    }

    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onTabUnselected(MaterialTab tab) {

    }

    /**
     * Builds each category page on demand, and FragmentStatePagerAdapter may discard off-screen
     * pages and create them again through getItem.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        FragmentManager fragmentManager;
        List<MenuResponseModel.Menu> menuList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm, List<MenuResponseModel.Menu> menuList) {
            super(fm);
            this.fragmentManager = fm;
            this.menuList = menuList;
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh fragment is made for each request, and the category at this position is
            // handed to it through newInstance.
            MenuBookAndPayFragment menuFragment = new MenuBookAndPayFragment();
            menuFragment.newInstance(menuList.get(position));
            return menuFragment;
        }

        @Override
        public int getCount() {
            // One page per menu category, so an empty list gives no pages.
            return menuList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The category's name becomes its tab title.
            return menuList.get(position).getName();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.cart_menu, menu);
        // With items counted, the cart icon shows a green badge with badgeCount; with zero the
        // badge is hidden.
        if (badgeCount > 0) {
            BadgeStyle badgeStyle = new BadgeStyle(BadgeStyle.Style.DEFAULT, R.layout.menu_item_bandge, Color.parseColor("#10a64c"), Color.parseColor("#10a64c"), Color.WHITE, 80);
            ActionItemBadge.update(this, menu.findItem(R.id.cart), getResources().getDrawable(R.mipmap.cart), badgeStyle, badgeCount);
        } else {
            ActionItemBadge.hide(menu.findItem(R.id.cart));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Unlike the bottom bar, the cart icon opens the order summary even when badgeCount is
        // zero.
        if (id == R.id.cart) {

            Intent mIntent = new Intent(BookAndPayMenuActivity.this, OrderSummaryActivity.class);
            mIntent.putExtra("resturant_id", AppConstant.getPreferenceText("resturant_id"));
            startActivity(mIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDataPassMinus(int data) {
        // Clamped so a larger removal can't go below zero: a count of 1 minus 3 gives -2, which
        // becomes 0.
        badgeCount -= data;
        if (badgeCount < 0) {
            badgeCount = 0;
        }
    }

    @Override
    public void onDataPassPlus(int data) {
        badgeCount += data;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only the loss of a connection is announced; regaining it does not reload the menu until
        // the next resume.
        if (!isConnected) {
            Toast.makeText(BookAndPayMenuActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
