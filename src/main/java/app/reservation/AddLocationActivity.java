/*
 * Lets the user pick a place from three lists (locations, malls, others) fetched from a server,
 * search them by typed text after a pause, or search by the device's position. The chosen place is
 * saved to preferences, and the activity then hands off to MainActivity or ResturantActivity.
 * onResume checks location permission and GPS, and on its first pass either loads the full lists
 * (getLocations) or gets a position (getLatLong) that feeds a coordinate search. Search replies
 * fill separate search lists. isSearchMode and the visibility of the two RecyclerViews decide
 * which set is shown, and a tab's onClick draws the chosen list. A coordinate search with results
 * resolves a time zone through JSONParse before moving on; one without results falls back to the
 * full lists.
 */
package app.reservation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.adapter.LocationAdapter;
import app.reservation.adapter.MallAdapter;
import app.reservation.adapter.OtherAdapter;
import app.reservation.model.GetLocationResponseModel;
import app.reservation.model.SelectLocationResponse;
import app.reservation.retriofit_interface.GetLocationInterface;
import app.reservation.retriofit_interface.GetSearchLocationInterface;
import app.reservation.retriofit_interface.SelectLocationInterface;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.DividerItemDecoration;
import app.reservation.util.JSONParser;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.master.permissionhelper.PermissionHelper;
import com.mohan.location.locationtrack.LocationProvider;
import com.mohan.location.locationtrack.LocationTrack;
import com.mohan.location.locationtrack.LocationUpdateListener;
import com.mohan.location.locationtrack.providers.FusedLocationProvider;
import com.thebrownarrow.permissionhelper.ActivityManagePermission;
import com.thebrownarrow.permissionhelper.PermissionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the three adapter callbacks that receive a picked entry, plus the connectivity
 * listener. ActivityManagePermission supplies the askCompactPermissions used in onResume.
 */
public class AddLocationActivity extends ActivityManagePermission implements LocationAdapter.PassLocationInterface,
        OtherAdapter.PassOtherInterface, MallAdapter.PassMallInterface, ConnectivityReceiver.ConnectivityReceiverListener {

    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_location)
    EditText edtLocation;
    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.layout_location)
    LinearLayout layoutLocation;
    @BindView(R.id.txt_mall)
    TextView txtMall;
    @BindView(R.id.layout_mall)
    LinearLayout layoutMall;
    @BindView(R.id.txt_others)
    TextView txtOthers;
    @BindView(R.id.layout_other)
    LinearLayout layoutOther;
    @BindView(R.id.list_reycle)
    RecyclerView listReycle;
    @BindView(R.id.search_reycle)
    RecyclerView searchReycle;
    @BindView(R.id.txt_locationname)
    TextView txtLocationname;
    @BindView(R.id.linear_nolocation)
    LinearLayout linearNolocation;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    /**
     * Full lists from getLocations. Each reply replaces these references, and the tabs build
     * adapters from them when not in search mode.
     */
    List<GetLocationResponseModel.Mall> mallArrayList = new ArrayList<>();
    List<GetLocationResponseModel.Other> otherArrayList = new ArrayList<>();
    List<GetLocationResponseModel.Location> locationArrayList = new ArrayList<>();
    /**
     * Set by getLatLong, sent as strings with every search and used by JSONParse. Both stay 0.0
     * until a position arrives, so a text search run before that sends 0.0 for both.
     */
    private double currentLatitude, currentLongitude;
    /**
     * True while the search list is on screen. It makes the tabs draw the search lists even when
     * they are empty, and makes back leave the search instead of closing.
     */
    boolean isSearchMode = false;
    ProgressBarHandler progressBarHandler;
    /**
     * Cleared in place when a search starts, and replaced by new lists when its reply arrives.
     */
    List<GetLocationResponseModel.Mall> searchMallArrayList = new ArrayList<>();
    List<GetLocationResponseModel.Other> searchOtherArrayList = new ArrayList<>();
    List<GetLocationResponseModel.Location> searchLocationArrayList = new ArrayList<>();
    PermissionHelper permissionHelper;
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    String language, from_activity;
    boolean flag_permission = false;
    /**
     * Lets onResume run the first load only once. It stays true until GPS is found to be on, so
     * coming back from the settings screen tries again.
     */
    boolean create_flag = true;
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addlocation);
        ButterKnife.bind(this);
        // Hidden until a full-list load answers. An img_location tap hides it again.
        mainLayout.setVisibility(View.INVISIBLE);
        language = AppConstant.getPreferenceText("language");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logged on every creation of the activity, with a single parameter.
        Bundle params = new Bundle();
        params.putString("SelectLocation","SelectLocation");
        mFirebaseAnalytics.logEvent("SelectLocation",params);
        // Compared to "yes", ignoring case, by onResume and callIntent. It chooses both the first
        // load and the screen opened after a pick.
        from_activity = AppConstant.getPreferenceText("resturant_activity");
        setupUi();
        // onResume, which uses the handler, runs only after onCreate returns, so creating it last
        // is enough.
        progressBarHandler = new ProgressBarHandler(this);
    }

    private void setupUi() {

        // Starts with the location tab highlighted and the other two plain, the same colours that
        // its onClick case sets.
        layoutLocation.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        txtLocation.setTextColor(getResources().getColor(R.color.white));
        layoutMall.setBackgroundColor(getResources().getColor(R.color.white));
        txtMall.setTextColor(getResources().getColor(R.color.colorPrimary));
        layoutOther.setBackgroundColor(getResources().getColor(R.color.white));
        txtOthers.setTextColor(getResources().getColor(R.color.colorPrimary));

        setSupportActionBar(toolbar);
        // "ar" gets the forward arrow as the up icon and any other language gets the back arrow.
        // language must be non-null here, since equals is called on it.
        if (language.equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(getResources().getString(R.string.add_location));

        // The toolbar's up arrow closes the activity directly, without the search reset that
        // onBackPressed does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        edtLocation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                edtLocation.setCursorVisible(true);
                // Returning false leaves the touch to the EditText, so focus and cursor placement
                // still work.
                return false;
            }
        });

        edtLocation.addTextChangedListener(new TextWatcher() {

            private Timer timer = new Timer();
            private final long DELAY = 1500; // milliseconds

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Debounces typing: each change cancels the pending timer and starts a new one, so a
            // search runs only once the text has stayed unchanged for DELAY. For example, typing
            // "abc" with 300 ms between keys schedules three tasks. The first two are cancelled,
            // and only "abc" is searched, 1500 ms after the last key.
            @Override
            public void afterTextChanged(final Editable s) {
                // A cancelled Timer cannot schedule again, which is why a fresh one is made each
                // time.
                timer.cancel();
                timer = new Timer();
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                // This runs on the Timer's thread, so view changes are posted with
                                // runOnUiThread.
                                if (s.toString() != null && !s.toString().isEmpty()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            searchReycle.setVisibility(View.VISIBLE);
                                            listReycle.setVisibility(View.GONE);
                                            isSearchMode = true;
                                        }
                                    });
                                    // isCity "1" marks a typed-text search. The coordinates sent
                                    // with it are whatever getLatLong last stored.
                                    getSearchLocation(s.toString(), "1");
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isSearchMode = false;
                                            searchReycle.setVisibility(View.GONE);
                                            listReycle.setVisibility(View.VISIBLE);
                                            searchLocationArrayList.clear();
                                            searchMallArrayList.clear();
                                            searchOtherArrayList.clear();
                                            // With isSearchMode false and the search lists
                                            // cleared, this click redraws the location tab from
                                            // the full list.
                                            layoutLocation.performClick();
                                        }
                                    });
                                }
                            }
                        },
                        DELAY
                );
            }
        });
    }

    /**
     * The positive button opens the system location settings and leaves this activity in place, so
     * onResume checks again on return. The negative button goes to AppPermissionActivity and
     * closes this one without a transition animation.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddLocationActivity.this);
        alertDialog.setTitle("GPS is settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent = new Intent(AddLocationActivity.this, AppPermissionActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, including a return from the location settings screen.
        String[] permissions = new String[]{
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION};
        askCompactPermissions(permissions, new PermissionResult() {
            @Override
            public void permissionGranted() {
                final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // With GPS off the dialog is shown and create_flag stays true, so the first load
                // waits for a later resume.
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showSettingsAlert();
                } else {
                    // The flag is cleared before the load starts, so later resumes with permission
                    // granted do nothing more.
                    if (create_flag) {
                        // "yes" loads the full lists. Any other value finds the device position
                        // and searches by it.
                        if (from_activity.equalsIgnoreCase("yes")) {
                            create_flag = false;
                            getLocations();
                        } else {
                            create_flag = false;
                            getLatLong();
                        }
                    }
                }
            }

            @Override
            public void permissionDenied() {
                Intent intent = new Intent(AddLocationActivity.this, AppPermissionActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }

            // A permanent denial does nothing, and the screen stays as it is.
            @Override
            public void permissionForeverDenied() {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs only when permissionHelper is set. For request code 100, onResume is called again
        // so the permission and GPS checks repeat; the result then goes on to the helper.
        if (permissionHelper != null) {
            if (requestCode == 100) {
                Log.e("onRequest", "yes");
                onResume();
            }
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Each tab picks its list in this order. A non-empty search list comes first. In search mode
     * (isSearchMode) an empty search list is still shown, so the full list stays hidden. Otherwise the
     * full list is shown. The tab colours are then set so that only the chosen tab is highlighted.
     */
    @OnClick({R.id.img_location, R.id.layout_location, R.id.layout_mall, R.id.layout_other})
    public void onClick(View view) {
        switch (view.getId()) {
            // Re-locates the device only when connected, hiding the main layout until a full-list
            // load shows it again. Without a connection only a Toast appears.
            case R.id.img_location:
                boolean connected = ConnectivityReceiver.isConnected();
                if (connected) {
                    mainLayout.setVisibility(View.INVISIBLE);
                    getLatLong();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_location:
                if (searchLocationArrayList != null && !searchLocationArrayList.isEmpty()) {
                    searchReycle.invalidate();
                    searchReycle.setLayoutManager(new LinearLayoutManager(this));
                    // The adapter gets this activity as its PassLocationInterface, which is the
                    // path to passLocationValue. The mall and other cases do the same with their
                    // own interfaces.
                    LocationAdapter locationAdapter = new LocationAdapter(this, searchLocationArrayList, this);
                    searchReycle.addItemDecoration(new DividerItemDecoration(this));
                    searchReycle.setAdapter(locationAdapter);
                } else if (isSearchMode) {
                    searchReycle.invalidate();
                    searchReycle.setLayoutManager(new LinearLayoutManager(this));
                    LocationAdapter locationAdapter = new LocationAdapter(this, searchLocationArrayList, this);
                    searchReycle.addItemDecoration(new DividerItemDecoration(this));
                    searchReycle.setAdapter(locationAdapter);
                } else {
                    Log.e("Yes Enter", "yes");
                    listReycle.invalidate();
                    listReycle.setLayoutManager(new LinearLayoutManager(this));
                    LocationAdapter locationAdapter = new LocationAdapter(this, locationArrayList, this);
                    listReycle.addItemDecoration(new DividerItemDecoration(this));
                    listReycle.setAdapter(locationAdapter);
                }
                layoutLocation.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                txtLocation.setTextColor(getResources().getColor(R.color.white));
                layoutMall.setBackgroundColor(getResources().getColor(R.color.white));
                txtMall.setTextColor(getResources().getColor(R.color.colorPrimary));
                layoutOther.setBackgroundColor(getResources().getColor(R.color.white));
                txtOthers.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.layout_mall:
                if (searchMallArrayList != null && !searchMallArrayList.isEmpty()) {
                    Log.e("first ifd", "yes");
                    searchReycle.invalidate();
                    searchReycle.setLayoutManager(new LinearLayoutManager(this));
                    MallAdapter mallAdapter = new MallAdapter(this, searchMallArrayList, this);
                    searchReycle.addItemDecoration(new DividerItemDecoration(this));
                    searchReycle.setAdapter(mallAdapter);
                } else if (isSearchMode) {
                    Log.e("second ifd", "yes");
                    searchReycle.invalidate();
                    searchReycle.setLayoutManager(new LinearLayoutManager(this));
                    MallAdapter mallAdapter = new MallAdapter(this, searchMallArrayList, this);
                    searchReycle.addItemDecoration(new DividerItemDecoration(this));
                    searchReycle.setAdapter(mallAdapter);
                } else {
                    listReycle.invalidate();
                    Log.e("else ifd", "yes");
                    listReycle.setLayoutManager(new LinearLayoutManager(this));
                    MallAdapter mallAdapter = new MallAdapter(this, mallArrayList, this);
                    listReycle.addItemDecoration(new DividerItemDecoration(this));
                    listReycle.setAdapter(mallAdapter);
                }
                layoutLocation.setBackgroundColor(getResources().getColor(R.color.white));
                txtLocation.setTextColor(getResources().getColor(R.color.colorPrimary));
                layoutMall.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                txtMall.setTextColor(getResources().getColor(R.color.white));
                layoutOther.setBackgroundColor(getResources().getColor(R.color.white));
                txtOthers.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.layout_other:
                if (searchOtherArrayList != null && !searchOtherArrayList.isEmpty()) {
                    searchReycle.invalidate();
                    searchReycle.setLayoutManager(new LinearLayoutManager(this));
                    OtherAdapter otherAdapter = new OtherAdapter(this, searchOtherArrayList, this);
                    searchReycle.addItemDecoration(new DividerItemDecoration(this));
                    searchReycle.setAdapter(otherAdapter);
                } else if (isSearchMode) {
                    searchReycle.invalidate();
                    searchReycle.setLayoutManager(new LinearLayoutManager(this));
                    OtherAdapter otherAdapter = new OtherAdapter(this, searchOtherArrayList, this);
                    searchReycle.addItemDecoration(new DividerItemDecoration(this));
                    searchReycle.setAdapter(otherAdapter);
                } else {
                    listReycle.invalidate();
                    listReycle.setLayoutManager(new LinearLayoutManager(this));
                    OtherAdapter otherAdapter = new OtherAdapter(this, otherArrayList, this);
                    listReycle.addItemDecoration(new DividerItemDecoration(this));
                    listReycle.setAdapter(otherAdapter);
                }
                layoutLocation.setBackgroundColor(getResources().getColor(R.color.white));
                txtLocation.setTextColor(getResources().getColor(R.color.colorPrimary));
                layoutMall.setBackgroundColor(getResources().getColor(R.color.white));
                txtMall.setTextColor(getResources().getColor(R.color.colorPrimary));
                layoutOther.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                txtOthers.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * The first position update stores the coordinates, switches to search mode and searches by
     * coordinates with an empty city and isCity "0"; updates then stop. A timeout does nothing.
     */
    private void getLatLong() {
        // A new provider and tracker are built on each call, so every img_location tap starts its
        // own position request.
        LocationProvider locationProvider = new FusedLocationProvider(AddLocationActivity.this);
        locationProvider.setCurrentLocationUpdate(false);
        LocationTrack locationTrack = new LocationTrack.Builder(AddLocationActivity.this).withProvider(locationProvider).build();
        locationTrack.getLocationUpdates(new LocationUpdateListener() {
            @Override
            public void onLocationUpdate(Location location) {
                currentLatitude = location.getLatitude();
                currentLongitude = location.getLongitude();
                searchReycle.setVisibility(View.VISIBLE);
                listReycle.setVisibility(View.GONE);
                isSearchMode = true;
                getSearchLocation("", "0");
            }

            @Override
            public void onTimeout() {
            }
        });
    }

    private void getLocations() {
        // Cleared first so that the tab clicks below draw the full lists, not the search lists.
        isSearchMode = false;
        progressBarHandler.show();
        GetLocationInterface apiService = ApiClient.getClient().create(GetLocationInterface.class);
        String user_id = AppConstant.getUser_Id();
        String language_id = AppConstant.getLanguge_Id();
        Call<GetLocationResponseModel> call = apiService.getLocations(user_id, language_id);
        call.enqueue(new Callback<GetLocationResponseModel>() {
            @Override
            public void onResponse(Call<GetLocationResponseModel> call, Response<GetLocationResponseModel> response) {
                // Shown on any answer, successful or not. A failed call leaves it as it was.
                mainLayout.setVisibility(View.VISIBLE);
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    // Any of these lists may be left out of the reply. It then becomes empty,
                    // since the tabs hand these lists to adapters.
                    locationArrayList = response.body().getData().getLocation() != null ? response.body().getData().getLocation() : new ArrayList<GetLocationResponseModel.Location>();
                    mallArrayList = response.body().getData().getMall() != null ? response.body().getData().getMall() : new ArrayList<GetLocationResponseModel.Mall>();
                    otherArrayList = response.body().getData().getOthers() != null ? response.body().getData().getOthers() : new ArrayList<GetLocationResponseModel.Other>();
                    // The first non-empty list, in the order location, mall, other, picks the tab.
                    // If all three are empty, no tab is clicked and the list keeps its old
                    // adapter.
                    if (locationArrayList != null && !locationArrayList.isEmpty()) {
                        layoutLocation.performClick();
                        Log.d("Location", "true");
                    } else if (mallArrayList != null && !mallArrayList.isEmpty()) {
                        Log.d("Mall", "true");
                        layoutMall.performClick();
                    } else if (otherArrayList != null && !otherArrayList.isEmpty()) {
                        Log.d("Other", "true");
                        layoutOther.performClick();
                    }
                    listReycle.setVisibility(View.VISIBLE);
                } else {
                    // An error status hides both lists and shows the no-location panel.
                    searchReycle.setVisibility(View.GONE);
                    listReycle.setVisibility(View.GONE);
                    linearNolocation.setVisibility(View.VISIBLE);

                    try {
                        // The error body is parsed only to catch a failure. A body that cannot be
                        // read or is not JSON produces a Toast with the exception message, while
                        // valid JSON shows nothing.
                        new JSONObject(response.errorBody().string());
                    } catch (Exception e) {
                        Toast.makeText(AddLocationActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLocationResponseModel> call, Throwable t) {
                // On a network failure only the progress bar is dismissed, and the main layout
                // keeps its current visibility.
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

    /**
     * city is the typed text or "", and isCity is "1" for typed text or "0" for a position search.
     * The current coordinates go with both. It can be called from the Timer thread, so view work
     * is posted to the UI thread.
     */
    private void getSearchLocation(final String city, final String isCity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    progressBarHandler.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When called off the UI thread these clears are queued, and they may run after
                // the request below has been sent.
                searchLocationArrayList.clear();
                searchMallArrayList.clear();
                searchOtherArrayList.clear();
            }
        });
        GetSearchLocationInterface apiService = ApiClient.getClient().create(GetSearchLocationInterface.class);
        String user_id = AppConstant.getUser_Id();
        String language_id = AppConstant.getLanguge_Id();
        String category_id = AppConstant.getPreferenceText(AppConstant.STR_TYPE_ID);
        // A missing or empty stored type ID falls back to "1".
        if (category_id == null || category_id.isEmpty()) {
            category_id = "1";
        }
        Call<GetLocationResponseModel> call = apiService.getSerachLocation(user_id, language_id, isCity, city, String.valueOf(currentLatitude), String.valueOf(currentLongitude), category_id);
        call.enqueue(new Callback<GetLocationResponseModel>() {
            @Override
            public void onResponse(Call<GetLocationResponseModel> call, Response<GetLocationResponseModel> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBarHandler.dismiss();
                    }
                });
                if (response.isSuccessful()) {
                    // A list the reply leaves out becomes empty, since the next search, the
                    // text reset and back clear these lists and the tabs hand them to adapters.
                    searchLocationArrayList = response.body().getData().getLocation() != null ? response.body().getData().getLocation() : new ArrayList<GetLocationResponseModel.Location>();
                    searchMallArrayList = response.body().getData().getMall() != null ? response.body().getData().getMall() : new ArrayList<GetLocationResponseModel.Mall>();
                    searchOtherArrayList = response.body().getData().getOthers() != null ? response.body().getData().getOthers() : new ArrayList<GetLocationResponseModel.Other>();
                    // hasResults records whether any list returned results. It decides the outcome
                    // below.
                    boolean hasResults = false;
                    // As in getLocations, the first non-empty list picks the tab. With search mode
                    // on, that tab draws the search list.
                    if (searchLocationArrayList != null && !searchLocationArrayList.isEmpty()) {
                        hasResults = true;
                        layoutLocation.performClick();
                    } else if (searchMallArrayList != null && !searchMallArrayList.isEmpty()) {
                        hasResults = true;
                        layoutMall.performClick();
                    } else if (searchOtherArrayList != null && !searchOtherArrayList.isEmpty()) {
                        hasResults = true;
                        layoutOther.performClick();
                    }
                    // Typed text with no results shows the no-location panel, and typed text with
                    // results only shows the tab. A position search with results looks up the time
                    // zone before moving on. Without results, it shows a Toast with the address
                    // and falls back to the full lists. For example, city "" with three empty
                    // lists gives hasResults false, so the Toast and getLocations run.
                    if (city != null && !city.isEmpty()) {
                        if (!hasResults) {
                            noCityData(city);
                        }
                    } else {
                        if (hasResults) {
                            getTimeZone();
                        } else {
                            Toast.makeText(AddLocationActivity.this, getResources().getString(R.string.no_location) + " " + AppConstant
                                    .getCompleteAddressString(AddLocationActivity.this,currentLatitude,currentLongitude), Toast.LENGTH_SHORT).show();
                            mainLayout.setVisibility(View.VISIBLE);
                            getLocations();
                        }
                    }
                    Log.e("Data", "if");
                } else {
                    // An error status is handled like an empty result: noCityData for typed text,
                    // and a fall back to the full lists for a position search.
                    if (city != null && !city.isEmpty()) {
                        noCityData(city);
                    } else {
                        mainLayout.setVisibility(View.VISIBLE);
                        getLocations();
                    }
                    // As in getLocations, a Toast appears only when the error body cannot be read
                    // or parsed.
                    try {
                        new JSONObject(response.errorBody().string());
                    } catch (Exception e) {
                        Toast.makeText(AddLocationActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLocationResponseModel> call, Throwable t) {
                // A network failure only dismisses the progress bar. Search mode and the shown
                // list stay unchanged.
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

    /**
     * Hides the keyboard if a view has focus, then hides the search list and shows the panel with
     * the no_location text followed by the city. Of the code shown, only onBackPressed hides the
     * panel again.
     */
    public void noCityData(String city) {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        searchReycle.setVisibility(View.GONE);
        linearNolocation.setVisibility(View.VISIBLE);
        txtLocationname.setText(getResources().getString(R.string.no_location) + " " + city);

    }

    /**
     * Each call starts a new JSONParse task, which runs its network request off the UI thread.
     */
    public void getTimeZone() {
        new JSONParse().execute();
    }

    @Override
    public void onBackPressed() {
        // In search mode, back ends the search instead of closing. Clearing the text also fires
        // the TextWatcher, which repeats this same reset after its 1500 ms delay.
        if (isSearchMode) {
            edtLocation.setText("");
            linearNolocation.setVisibility(View.GONE);
            isSearchMode = false;
            searchReycle.setVisibility(View.GONE);
            listReycle.setVisibility(View.VISIBLE);
            searchLocationArrayList.clear();
            searchMallArrayList.clear();
            searchOtherArrayList.clear();
            layoutLocation.performClick();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Saves the picked entry's latitude, longitude, time zone and both names as preferences, then
     * leaves through callIntent. passMallValue and passOtherValue do the same for their entry
     * types.
     */
    @Override
    public void passLocationValue(GetLocationResponseModel.Location location) {
        AppConstant.setPreferenceText(AppConstant.STR_LATITUDE, location.getLatitude());
        AppConstant.setPreferenceText(AppConstant.STR_LONGITUDE, location.getLongitude());
        AppConstant.setPreferenceText(AppConstant.STR_TIMEZONE, location.getTimezone());
        AppConstant.setPreferenceText("location_display", location.getName());
        AppConstant.setPreferenceText("location_display1", location.getName2());
        callIntent();
    }

    @Override
    public void passMallValue(GetLocationResponseModel.Mall mall) {
        AppConstant.setPreferenceText(AppConstant.STR_LATITUDE, mall.getLatitude());
        AppConstant.setPreferenceText(AppConstant.STR_LONGITUDE, mall.getLongitude());
        AppConstant.setPreferenceText(AppConstant.STR_TIMEZONE, mall.getTimezone());
        AppConstant.setPreferenceText("location_display", mall.getName());
        AppConstant.setPreferenceText("location_display1", mall.getName2());
        callIntent();
    }

    @Override
    public void passOtherValue(GetLocationResponseModel.Other other) {
        AppConstant.setPreferenceText(AppConstant.STR_LATITUDE, other.getLatitude());
        AppConstant.setPreferenceText(AppConstant.STR_LONGITUDE, other.getLongitude());
        AppConstant.setPreferenceText(AppConstant.STR_TIMEZONE, other.getTimezone());
        AppConstant.setPreferenceText("location_display", other.getName());
        AppConstant.setPreferenceText("location_display1", other.getName2());
        callIntent();
    }


    public void callIntent() {
        // From the restaurant flow ("yes", any case), the flag is reset to "no" and
        // ResturantActivity opens; otherwise MainActivity opens. Either way this activity
        // finishes.
        if (from_activity.equalsIgnoreCase("yes")) {
            AppConstant.setPreferenceText("resturant_activity", "no");
            Intent intent = new Intent(AddLocationActivity.this, ResturantActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(AddLocationActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void selectLocation(final String location, final String location1, final String str_latitude, final String str_longitude, final String str_timeZone) {
        progressBarHandler.show();
        SelectLocationInterface apiService = ApiClient.getClient().create(SelectLocationInterface.class);
        String user_id = AppConstant.getUser_Id();
        Call<SelectLocationResponse> call = apiService.insertLocation(user_id, str_latitude, str_longitude, str_timeZone, location);
        call.enqueue(new Callback<SelectLocationResponse>() {
            @Override
            public void onResponse(Call<SelectLocationResponse> call, Response<SelectLocationResponse> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    if (AppConstant.getPreferenceText("resturant_activity").equals("yes")) {
                        AppConstant.setPreferenceText("location_display", location);
                        AppConstant.setPreferenceText("location_display1", location1);
                        AppConstant.setPreferenceText("resturant_activity", "no");
                        AppConstant.setPreferenceText(AppConstant.STR_LATITUDE, str_latitude);
                        AppConstant.setPreferenceText(AppConstant.STR_LONGITUDE, str_longitude);
                        AppConstant.setPreferenceText(AppConstant.STR_TIMEZONE, str_timeZone);
                        Intent intent = new Intent(AddLocationActivity.this, ResturantActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        AppConstant.setPreferenceText("location_display", location);
                        Intent intent = new Intent(AddLocationActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(AddLocationActivity.this, jObjError.getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(AddLocationActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SelectLocationResponse> call, Throwable t) {
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }


    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is reported, as a Toast. Regaining it does nothing.
        if (!isConnected) {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the first address line of the geocoder's first match, or "" on any exception,
     * including an empty result list, where get(0) throws.
     */
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            Address returnedAddress = addresses.get(0);

            strAdd = returnedAddress.getAddressLine(0);

        } catch (Exception e) {
            e.printStackTrace();
            Log.w("My Curreddress", "Canont get Address!");
        }
        return strAdd;
    }

    /**
     * Computed once, when the class is loaded, in seconds since the epoch, so every time-zone
     * request in this process sends the same timestamp.
     */
    public static final long TIMEZONE_TIMESTAMP = System.currentTimeMillis() / 1000L;

    /**
     * Looks up the time-zone ID for the current coordinates. onPreExecute clears the stored
     * display names and shows progress, doInBackground fetches the reply off the UI thread, and
     * onPostExecute stores the result and moves on.
     */
    private class JSONParse extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both names are cleared here, and only location_display is set again below, after a
            // non-empty time zone.
            AppConstant.clearTextSharedPref("location_display");
            AppConstant.clearTextSharedPref("location_display1");
            try {
                progressBarHandler.show();
            } catch (Exception e) {

            }
        }

        @Override
        protected String doInBackground(String... args) {

            JSONParser jParser = new JSONParser();
            // For example, latitude 24.5 and longitude 46.7 give "?location=24.5,46.7&timestamp="
            // followed by TIMEZONE_TIMESTAMP.
            String url = getString(R.string.timezone_url) + "?location=" + currentLatitude
                    + "," + currentLongitude + "&timestamp=" + TIMEZONE_TIMESTAMP;
            Log.e("Url", url);
            // The API key is appended after logging so it never reaches the log
            return jParser.makeServiceCall(url + "&key=YOUR_API_KEY");
        }

        @Override
        protected void onPostExecute(String json) {
            progressBarHandler.dismiss();
            try {
                // If the reply is not JSON or has no timeZoneId, the JSONException is caught and
                // the activity stays open with nothing stored.
                JSONObject jsonObject = new JSONObject(json);
                String timeZone = jsonObject.getString("timeZoneId");
                // Coordinates and zone are stored before the emptiness check, so an empty zone
                // still overwrites the saved values.
                AppConstant.setPreferenceText(AppConstant.STR_LATITUDE, String.valueOf(currentLatitude));
                AppConstant.setPreferenceText(AppConstant.STR_LONGITUDE, String.valueOf(currentLongitude));
                AppConstant.setPreferenceText(AppConstant.STR_TIMEZONE, timeZone);
                Log.e("Address", "YEd");
                // A non-empty zone also saves the geocoded address as the display name and opens
                // MainActivity. An empty one only shows a Toast.
                if (timeZone != null && !timeZone.isEmpty()) {
                    Log.e("Dataefdsfdf", getCompleteAddressString(currentLatitude, currentLongitude));
                    AppConstant.setPreferenceText("location_display", getCompleteAddressString(currentLatitude, currentLongitude));
                    Intent intent = new Intent(AddLocationActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(AddLocationActivity.this, "Something Happes Wrong", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
