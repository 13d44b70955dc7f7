/*
 * Shows a list of restaurants with a filter drawer on the end side and a search bar in the
 * toolbar. onCreate binds the views, picks a toolbar title from a saved location or from the saved
 * coordinates, and asks the server for filter choices (locations and cuisines). When the device is
 * online it also asks for the unfiltered list. The drawer's buttons and spinners only write shared
 * string fields (sort_by_flag, veg_flag, cuisine, latitude, longitude); getFilterResturantList
 * sends them when Apply is pressed. A submitted search goes to a separate endpoint. Each of the
 * three list requests fills restaurantAdapter, switches between the RecyclerView and the no-data
 * layout, and shows the progress bar until its callback runs.
 */
package app.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.adapter.ResturantAdapter;
import app.reservation.model.FilterModel;
import app.reservation.model.ResturantModelResponse;
import app.reservation.retriofit_interface.FilterInterface;
import app.reservation.retriofit_interface.GetResturantInterface;
import app.reservation.retriofit_interface.ResturantFilter;
import app.reservation.retriofit_interface.SearchResturantInterface;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.MultiSpinner;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResturantActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycle_resturant)
    RecyclerView recycleResturant;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.img_corss)
    ImageView imgCorss;
    @BindView(R.id.btn_distance)
    Button btnDistance;
    @BindView(R.id.btn_rating)
    Button btnRating;
    @BindView(R.id.btn_name)
    Button btnName;
    @BindView(R.id.btn_all)
    Button btnAll;
    @BindView(R.id.btn_veg)
    Button btnVeg;
    @BindView(R.id.btn_nonveg)
    Button btnNonveg;
    @BindView(R.id.spinner_food_type)
    MultiSpinner spinnerFoodType;
    @BindView(R.id.spinner_location)
    Spinner spinnerLocation;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.mLlayoutBottomButtons)
    LinearLayout mLlayoutBottomButtons;
    /**
     * Created once in onCreate. The filter and search paths clear it before refilling, and the
     * initial load only appends rows through addData.
     */
    ResturantAdapter restaurantAdapter;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle mDrawerToggle;
    @BindView(R.id.navigation)
    NavigationView navigation;
    ProgressBarHandler progressBarHandler;
    /**
     * Handed to the adapter in onCreate. Each successful list response reassigns this field to the
     * response's list, whose rows are then added to the adapter one by one.
     */
    List<ResturantModelResponse.Restaurant> restaurantList = new ArrayList<>();
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    /**
     * Holds the location adapter only briefly inside getFilterData, then the cuisine adapter.
     * onSelectedListener and the reset button read cuisine names from it by position.
     */
    ArrayAdapter<String> adapter;
    /**
     * latitude and longitude stay null until a real location is picked in the spinner, and cuisine
     * stays null until the cuisine spinner reports a checked item with an id.
     * getFilterResturantList sends all three as they are, nulls included.
     */
    String user_id, language_id, cuisine, longitude, latitude, search_text;
    List<FilterModel.Location> locationList = new ArrayList<>();
    List<String> locationListStrings = new ArrayList<>();
    /**
     * onClick sets these. veg_flag is "0" for all, "1" for veg and "2" for non-veg; sort_by_flag
     * is "1" for distance, "2" for rating and "3" for name.
     */
    String veg_flag = "0", sort_type_flag = "1", sort_by_flag = "1";
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Filled from the filter response and used to map checked cuisine names back to their ids.
     */
    List<FilterModel.Cuisiny> cuisinyList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resturant);
        // Binding must follow setContentView, because the views looked up by id come from that
        // layout. Every bound field is null until this line.
        ButterKnife.bind(this);
        // Created before getFilterData, which calls show on it at once.
        progressBarHandler = new ProgressBarHandler(ResturantActivity.this);
        setSupportActionBar(toolbar);
        // The "ar" language gets the forward arrow as its up indicator, any other language the
        // back arrow.
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
        user_id = AppConstant.getUser_Id();
        language_id = AppConstant.getLanguge_Id();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs whether or not the device is online. Its result arrives later in a callback.
        getFilterData();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("RestaurantList", "RestaurantList");
        mFirebaseAnalytics.logEvent("RestaurantList", bundle);

        AppConstant.getPreferenceText("location_display");


        // "en" reads the location_display preference and "ar" reads location_display1. Either
        // falls back to an address built from the saved coordinates, which must then parse as
        // doubles or parseDouble throws. Any other language shows the plain restaurant title.
        if (AppConstant.getPreferenceText("language").equals("en")) {
            String saved_location = AppConstant.getPreferenceText("location_display");
            if (saved_location != null && !saved_location.isEmpty()) {
                txtToolbar.setText(AppConstant.getPreferenceText("location_display"));

            } else {

                txtToolbar.setText(AppConstant.getCompleteAddressString(ResturantActivity.this, Double.parseDouble(AppConstant.getPreferenceText(AppConstant.STR_LATITUDE)), Double.parseDouble(AppConstant.getPreferenceText(AppConstant.STR_LONGITUDE))));
            }
        }else if (AppConstant.getPreferenceText("language").equals("ar")) {
            String saved_location = AppConstant.getPreferenceText("location_display1");
            if (saved_location != null && !saved_location.isEmpty()) {
                txtToolbar.setText(AppConstant.getPreferenceText("location_display1"));

            } else {
                txtToolbar.setText(AppConstant.getCompleteAddressString(ResturantActivity.this, Double.parseDouble(AppConstant.getPreferenceText(AppConstant.STR_LATITUDE)), Double.parseDouble(AppConstant.getPreferenceText(AppConstant.STR_LONGITUDE))));
            }
        }
        else {
            txtToolbar.setText(getResources().getString(R.string.restaurant));
        }

        // Tapping the title sets the "resturant_activity" flag, opens AddLocationActivity and
        // finishes this screen.
        txtToolbar.setOnClickListener(view -> {
            AppConstant.setPreferenceText("resturant_activity", "yes");
            Intent intent = new Intent(ResturantActivity.this, AddLocationActivity.class);
            startActivity(intent);
            finish();
        });


        // The up arrow follows the same path as the back key, closing search first if it is open.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        recycleResturant.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before any request starts, so the callbacks can add rows
        // straight away.
        restaurantAdapter = new ResturantAdapter(this, restaurantList);
        recycleResturant.setAdapter(restaurantAdapter);
        // Connectivity is checked only once here. When offline, neither the list nor the drawer
        // listener is set up, and reconnecting later does not load them, since
        // onNetworkConnectionChanged only shows a toast.
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            getResturantList();
            setNavigationDrawer();
        } else {
            Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();
        }

        // Choosing a location only stores its coordinates; nothing is requested until Apply.
        spinnerLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the "select location" prompt, so picking it, or a reset, drops
                // the chosen latitude and longitude. Names are compared against every location,
                // and the last match wins when names repeat.
                if (position != 0) {
                    String str_location = adapterView.getSelectedItem().toString();
                    for (FilterModel.Location location : locationList) {
                        if (str_location.equals(location.getName())) {
                            longitude = location.getLongitude();
                            latitude = location.getLatitude();
                        }
                    }
                } else {
                    longitude = null;
                    latitude = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty or null query shows a toast and sends nothing. Returning false leaves
                // the submit event to the search view's own handling as well.
                search_text = query;
                if (search_text != null && !search_text.isEmpty()) {
                    callSearchApi();
                } else {
                    Toast.makeText(ResturantActivity.this, "Type to search", Toast.LENGTH_SHORT).show();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Typing sends no request; search runs only on submit.
                return false;
            }
        });

        searchView.setHint(getResources().getString(R.string.search));

    }

    @Override

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.resturant_menu, menu);
        MenuItem item = menu.findItem(R.id.search);
        // Linking the menu item to searchView lets the search view open from that item.
        searchView.setMenuItem(item);
        return super.onCreateOptionsMenu(menu);
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The search item is handled through searchView's menu link, so it only needs to be
            // consumed here. The filter item opens the drawer from the END edge.
            case R.id.search:
                return true;
            case R.id.filter:
                drawerLayout.openDrawer(GravityCompat.END);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @OnClick({
            R.id.btn_apply,
            R.id.img_corss,
            R.id.btn_distance,
            R.id.btn_rating,
            R.id.btn_name,
            R.id.btn_all,
            R.id.btn_veg,
            R.id.btn_nonveg,
            R.id.btn_reset
    })
    public void onClick(View view) {
        // Within the sort group and within the diet group, one button is always highlighted
        // (primary background, white text) and the others are white. These cases only change
        // state; the request goes out when Apply is pressed.
        switch (view.getId()) {
            case R.id.btn_apply:
                getFilterResturantList();
                break;
            case R.id.img_corss:
                // Closes the drawer without applying anything, so the flags stay as the user left
                // them.
                drawerLayout.closeDrawers();
                break;
            case R.id.btn_distance:
                sort_by_flag = "1";
                btnDistance.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnDistance.setTextColor(getResources().getColor((R.color.white)));
                btnRating.setBackgroundColor(getResources().getColor(R.color.white));
                btnRating.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnName.setBackgroundColor(getResources().getColor(R.color.white));
                btnName.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.btn_rating:
                sort_by_flag = "2";
                btnDistance.setBackgroundColor(getResources().getColor(R.color.white));
                btnDistance.setTextColor(getResources().getColor((R.color.colorPrimary)));
                btnRating.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnRating.setTextColor(getResources().getColor(R.color.white));
                btnName.setBackgroundColor(getResources().getColor(R.color.white));
                btnName.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.btn_name:
                sort_by_flag = "3";
                btnDistance.setBackgroundColor(getResources().getColor(R.color.white));
                btnDistance.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnRating.setBackgroundColor(getResources().getColor(R.color.white));
                btnRating.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnName.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnName.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_all:
                veg_flag = "0";
                btnAll.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnAll.setTextColor(getResources().getColor(R.color.white));
                btnVeg.setBackgroundColor(getResources().getColor(R.color.white));
                btnVeg.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnNonveg.setBackgroundColor(getResources().getColor(R.color.white));
                btnNonveg.setTextColor(getResources().getColor(R.color.colorPrimary));

                break;
            case R.id.btn_veg:
                veg_flag = "1";
                btnAll.setBackgroundColor(getResources().getColor(R.color.white));
                btnAll.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnVeg.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnVeg.setTextColor(getResources().getColor(R.color.white));
                btnNonveg.setBackgroundColor(getResources().getColor(R.color.white));
                btnNonveg.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.btn_nonveg:
                veg_flag = "2";
                btnAll.setBackgroundColor(getResources().getColor(R.color.white));
                btnAll.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnVeg.setBackgroundColor(getResources().getColor(R.color.white));
                btnVeg.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnNonveg.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnNonveg.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_reset:
                // adapter stays null until getFilterData succeeds, and then there are no cuisines
                // to reset. Otherwise it is the cuisine adapter, which must hold at least one
                // entry, and reset leaves only the first cuisine checked.
                if (adapter != null) {
                    boolean[] selectedItems = new boolean[adapter.getCount()];
                    selectedItems[0] = true;
                    spinnerFoodType.setSelected(selectedItems);
                }
                // Selecting position 0 makes the location listener clear latitude and longitude.
                // Reset itself sends no request.
                spinnerLocation.setSelection(0);
                // the buttons below go back to "distance" and "all", so the flags do too
                sort_by_flag = "1";
                veg_flag = "0";
                btnDistance.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnDistance.setTextColor(getResources().getColor((R.color.white)));
                btnRating.setBackgroundColor(getResources().getColor(R.color.white));
                btnRating.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnName.setBackgroundColor(getResources().getColor(R.color.white));
                btnName.setTextColor(getResources().getColor(R.color.colorPrimary));

                btnAll.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnAll.setTextColor(getResources().getColor(R.color.white));
                btnVeg.setBackgroundColor(getResources().getColor(R.color.white));
                btnVeg.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnNonveg.setBackgroundColor(getResources().getColor(R.color.white));
                btnNonveg.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    /**
     * Only called when online. Returning false means no drawer item is ever shown as selected.
     */
    private void setNavigationDrawer() {
        navigation.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                return false;
            }
        });
    }


    /**
     * Asks for restaurants near the saved preference coordinates, not the drawer's spinner values.
     * Rows are appended to whatever the adapter already holds, and a successful but empty list
     * still shows the RecyclerView.
     */
    private void getResturantList() {
        progressBarHandler.show();
        final GetResturantInterface apiService = ApiClient.getClient().create(GetResturantInterface.class);
        Log.e("TIME Zone", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));
        Log.e("UserId", AppConstant.getPreferenceText("user_id"));
        Log.e("STr TYPE_ID", AppConstant.getPreferenceText(AppConstant.STR_TYPE_ID));
        Log.e("Latitude", AppConstant.getPreferenceText(AppConstant.STR_LATITUDE));
        Log.e("longitude", AppConstant.getPreferenceText(AppConstant.STR_LONGITUDE));
        Call<ResturantModelResponse> call = apiService.getResturants(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), user_id, AppConstant.getPreferenceText(AppConstant.STR_TYPE_ID), AppConstant.getPreferenceText(AppConstant.STR_LATITUDE), AppConstant.getPreferenceText(AppConstant.STR_LONGITUDE), language_id);
        call.enqueue(new Callback<ResturantModelResponse>() {
            @Override
            public void onResponse(Call<ResturantModelResponse> call, Response<ResturantModelResponse> response) {
                if (response.isSuccessful()) {
                    recycleResturant.setVisibility(View.VISIBLE);
                    linearNoData.setVisibility(View.GONE);
                    restaurantList = response.body().getData().getRestaurant();
                    for (ResturantModelResponse.Restaurant res : restaurantList) {
                        restaurantAdapter.addData(res);
                    }
                } else {
                    recycleResturant.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                    try {
                        // The error body is parsed only so that a failure to read it shows a toast
                        // with the exception message. When the body parses, the user sees just the
                        // no-data layout.
                        JSONObject json_obj = new JSONObject(response.errorBody().string());
                    } catch (Exception e) {
                        Toast.makeText(ResturantActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                // The progress bar is dismissed after either branch. onFailure also dismisses it
                // but leaves the visibility of the list and no-data layout unchanged.
                progressBarHandler.dismiss();
            }

            @Override
            public void onFailure(Call<ResturantModelResponse> call, Throwable t) {
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

    private void getFilterData() {
        progressBarHandler.show();
        // Logs its own analytics event, separate from the one onCreate logs.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("FilterRestaurant", "FilterRestaurant");
        mFirebaseAnalytics.logEvent("FilterRestaurant", bundle);

        final FilterInterface apiService = ApiClient.getClient().create(FilterInterface.class);
        Call<FilterModel> call = apiService.getFilterData(user_id, language_id);
        call.enqueue(new Callback<FilterModel>() {
            @Override
            public void onResponse(Call<FilterModel> call, Response<FilterModel> response) {
                if (response.isSuccessful()) {
                    locationList = response.body().getData().getLocations();
                    // The prompt goes in first, so spinner position i matches locationList index i
                    // - 1. For example, three locations give four entries, and position 2 is
                    // locationList.get(1). This list is only appended to, which relies on this
                    // method running once from onCreate.
                    locationListStrings.add((getResources().getString(R.string.select_location)));
                    for (int i = 0; i < locationList.size(); i++) {
                        locationListStrings.add(locationList.get(i).getName());
                    }
                    adapter = new ArrayAdapter<>(ResturantActivity.this, R.layout.item_spinner_check, locationListStrings);
                    spinnerLocation.setAdapter(adapter);
                    cuisinyList = response.body().getData().getCuisinies();
                    // from here on the adapter field holds the cuisine names
                    adapter = new ArrayAdapter<>(ResturantActivity.this, R.layout.item_spinner_item);
                    if (cuisinyList.size() > 0) {
                        for (int j = 0; j < cuisinyList.size(); j++) {
                            adapter.add(cuisinyList.get(j).getName());
                        }
                    }
                    // onSelectedListener receives the checked flags in the same order as this
                    // adapter's items.
                    spinnerFoodType.setAdapter(adapter, false, onSelectedListener);
                    boolean[] selectedItems = new boolean[adapter.getCount()];
                    // The first cuisine starts out checked, matching what the reset button
                    // restores.
                    selectedItems[0] = true;
                    spinnerFoodType.setSelected(selectedItems);

                } else {
                    // On an error response neither spinner gets an adapter, so adapter stays null
                    // and the reset button skips the cuisine step.
                    try {
                        JSONObject json_obj = new JSONObject(response.errorBody().string());
                    } catch (Exception e) {
                        Toast.makeText(ResturantActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                progressBarHandler.dismiss();
            }

            @Override
            public void onFailure(Call<FilterModel> call, Throwable t) {
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });


    }

    /**
     * Turns the cuisine spinner's checked flags into a comma-separated id string in cuisine. Each
     * checked name is matched against every cuisine, so a name that appears twice adds both ids.
     */
    private MultiSpinner.MultiSpinnerListener onSelectedListener = new MultiSpinner.MultiSpinnerListener() {
        @Override
        public void onItemsSelected(boolean[] selected) {
            StringBuilder builder = new StringBuilder();
            StringBuilder builderId = new StringBuilder();

            for (int i = 0; i < selected.length; i++) {
                if (selected[i]) {
                    builder.append(adapter.getItem(i)).append(",");
                    for (FilterModel.Cuisiny cuisiny : cuisinyList) {
                        if (adapter.getItem(i).equals(cuisiny.getName())) {
                            builderId.append(cuisiny.getId()).append(",");
                        }
                    }
                }
            }
            if (builderId.toString() != null && !builderId.toString().isEmpty()) {
                // Drops the trailing comma. For example, checked ids 4 and 9 build "4,9," and
                // become "4,9". When nothing is checked, the builder stays empty and cuisine keeps
                // its previous value.
                cuisine = builderId.toString().substring(0, builderId.length() - 1);
                Log.e("Cusine", cuisine);
            }
        }
    };

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        // Only losing the connection is reported; reconnecting does nothing here.
        if (!isConnected) {
            Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed() {
        // An open search bar is closed first, so back leaves the screen only when search is
        // closed.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            Intent in = new Intent(ResturantActivity.this, MainActivity.class);
            // CLEAR_TOP reuses an existing MainActivity and drops the activities above it. finish
            // makes sure this screen is gone too.
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            finish();
            overridePendingTransition(R.anim.stable, R.anim.slide_right_out);
        }
    }


    /**
     * The old rows are cleared before the request, so they vanish even if it fails. The sort and
     * diet flags, cuisine and the spinner's coordinates are sent as they stand, and the
     * coordinates are null when no location was picked. The logged coordinates are the saved
     * preferences, not the values sent below.
     */
    private void getFilterResturantList() {
        progressBarHandler.show();
        restaurantList.clear();
        drawerLayout.closeDrawers();
        restaurantAdapter.clear();
        final ResturantFilter apiService = ApiClient.getClient().create(ResturantFilter.class);
        Log.e("TIME Zone", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));
        Log.e("UserId", AppConstant.getPreferenceText("user_id"));
        Log.e("STr TYPE_ID", AppConstant.getPreferenceText(AppConstant.STR_TYPE_ID));
        Log.e("Latitude", AppConstant.getPreferenceText(AppConstant.STR_LATITUDE));
        Log.e("longitude", AppConstant.getPreferenceText(AppConstant.STR_LONGITUDE));

        Call<ResturantModelResponse> call = apiService.getFilterResturant(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), user_id, sort_by_flag, veg_flag, cuisine, latitude, longitude, language_id);
        call.enqueue(new Callback<ResturantModelResponse>() {
            @Override
            public void onResponse(Call<ResturantModelResponse> call, Response<ResturantModelResponse> response) {
                if (response.isSuccessful()) {
                    restaurantList = response.body().getData().getRestaurant();
                    // An empty result shows the no-data layout instead of an empty list.
                    if (restaurantList.size() > 0) {
                        linearNoData.setVisibility(View.GONE);
                        recycleResturant.setVisibility(View.VISIBLE);
                        for (ResturantModelResponse.Restaurant res : restaurantList) {
                            restaurantAdapter.addData(res);
                        }
                    } else {
                        recycleResturant.setVisibility(View.GONE);
                        linearNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    recycleResturant.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                    try {
                        JSONObject json_obj = new JSONObject(response.errorBody().string());
                    } catch (Exception e) {
                        Toast.makeText(ResturantActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                progressBarHandler.dismiss();
            }

            @Override
            public void onFailure(Call<ResturantModelResponse> call, Throwable t) {
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });

    }

    /**
     * Like the filter path, it closes the drawer and clears the current rows first. It sends only
     * the query text, so the drawer's filter values do not apply to search.
     */
    private void callSearchApi() {
        progressBarHandler.show();
        restaurantList.clear();
        drawerLayout.closeDrawers();
        restaurantAdapter.clear();
        final SearchResturantInterface apiService = ApiClient.getClient().create(SearchResturantInterface.class);
        Call<ResturantModelResponse> call = apiService.getSearchResturant(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), user_id, search_text, language_id);
        call.enqueue(new Callback<ResturantModelResponse>() {
            @Override
            public void onResponse(Call<ResturantModelResponse> call, Response<ResturantModelResponse> response) {
                if (response.isSuccessful()) {
                    restaurantList = response.body().getData().getRestaurant();
                    // Zero matches show the no-data layout; otherwise each match is added to the
                    // adapter.
                    if (restaurantList.size() > 0) {
                        recycleResturant.setVisibility(View.VISIBLE);
                        linearNoData.setVisibility(View.GONE);
                        for (ResturantModelResponse.Restaurant res : restaurantList) {
                            restaurantAdapter.addData(res);
                        }
                    } else {
                        recycleResturant.setVisibility(View.GONE);
                        linearNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    recycleResturant.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                    try {
                        JSONObject json_obj = new JSONObject(response.errorBody().string());
                    } catch (Exception e) {
                        Toast.makeText(ResturantActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                progressBarHandler.dismiss();
            }

            @Override
            public void onFailure(Call<ResturantModelResponse> call, Throwable t) {
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

}
