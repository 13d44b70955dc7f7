/*
 * Hosts the app's navigation-drawer screen. onInt applies the saved language, fills the drawer
 * header from stored profile values, and adds the menu items; the cart item's badge is summed from
 * the local cart database. A tap on an item either swaps a fragment into R.id.container, opens a
 * share chooser, or starts sign-out, and items 1 to 5 send users without a stored email and mobile
 * to LoginActivity instead. Each sign-out path ends in logoutApi, which calls the server, keeps a
 * few preferences across a clear and relaunches this activity.
 */
package app.reservation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.Toast;

import app.reservation.database.DatabaseHandler;
import app.reservation.fragment.ChangeLanguageFrgament;
import app.reservation.fragment.Contact_us_fragment;
import app.reservation.fragment.FavouriteFragment;
import app.reservation.fragment.MainFragment;
import app.reservation.fragment.MyCartFragment;
import app.reservation.fragment.NotificationFrgament;
import app.reservation.fragment.OrderHistoryFragment;
import app.reservation.fragment.ProfileFrgament;
import app.reservation.model.ConfirmTableBookingModel;
import app.reservation.model.MenuResponseModel;
import app.reservation.retriofit_interface.LogoutInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import br.liveo.interfaces.OnItemClickListener;
import br.liveo.model.HelpItem;
import br.liveo.model.HelpLiveo;
import br.liveo.navigationliveo.NavigationLiveo;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Drawer positions follow the order items are added in onInt: 0 home, 1 profile, 2 cart, 3
 * favourites, 4 order history, 5 notifications, 6 about, 7 share, 8 language, and 9 logout, which
 * is present only when signed in.
 */
public class MainActivity extends NavigationLiveo implements OnItemClickListener, GoogleApiClient.OnConnectionFailedListener {
    private HelpLiveo mHelpLiveo;
    private FirebaseAnalytics mFirebaseAnalytics;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    ProgressBarHandler progressBarHandler;
    /**
     * Set by the first back press on the home fragment and reset by a delayed task two seconds
     * later; a second press while it is still true exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;
    DatabaseHandler databaseHandler;
    /**
     * Read once in onInt. Both being non-empty is the signed-in test used by onResume, onItemClick
     * and the logout drawer item. logoutApi writes the email value back after clearing
     * preferences.
     */
    String email, mobile;
    /**
     * Cart badge total; it starts at 0 and is summed once in onInt.
     */
    int count = 0;
    /**
     * int_position comes from the "position" extra and becomes the "position" argument of
     * OrderHistoryFragment; fragPosition comes from the "fragPosition" extra and picks the
     * drawer's starting item. Both are 0 when the extra is missing.
     */
    int int_position = 0;
    int fragPosition = 0;
    HelpItem helpItem;
    //remote config
    FirebaseRemoteConfig mRemoteConfig;
    private static final String CONFIG_SIGNUP_PROMPT = "signup_prompt";

    @Override
    public void onInt(Bundle savedInstanceState) {
        email = AppConstant.getPreferenceText("email");
        mobile = AppConstant.getPreferenceText("mobile");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.this);
        Bundle bundle = new Bundle();
        bundle.putString("MainScreen", "MainScreen");
        mFirebaseAnalytics.logEvent("MainScreen", bundle);
        // The locale is applied before any getString call below, so the drawer labels come out in
        // the saved language; for example "ar" makes Locale("ar") the default and reconfigures the
        // base context's resources.
        String language = AppConstant.getPreferenceText("language");
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        imageLoader = ImageLoader.getInstance();
        // Profile photos are cached in memory and on disk; a failed load or an empty URI shows the
        // user placeholder instead.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .showImageOnFail(R.mipmap.user_placeholder)
                .showImageForEmptyUri(R.mipmap.user_placeholder)
                .cacheOnDisc()
                .build();
        progressBarHandler = new ProgressBarHandler(this);
        FacebookSdk.sdkInitialize(this);
        FacebookSdk.setApplicationId(getResources().getString(R.string.facebook_id));
        // Email-only Google sign-in options for the client built below; googleLogout signs out
        // through that client.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        Intent intent = getIntent();
        if (intent != null) {
            Log.e("position", "yes");
            int_position = intent.getIntExtra("position", 0);
            fragPosition = intent.getIntExtra("fragPosition", 0);
            Log.e("Call fragment", "" + fragPosition);
        }
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and sends connection failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        userName.setText(AppConstant.getPreferenceText("fullname"));
        // The header's second line shows the stored mobile value, not the email.
        userEmail.setText(AppConstant.getPreferenceText("mobile"));
        imageLoader.displayImage(AppConstant.getPreferenceText("image"), userPhoto, options);
        Random r = new Random();
        // nextInt(4) yields 0 to 3, which are exactly the indexes of the four slider images, so
        // the header background can change on each launch.
        int n = r.nextInt(4);

        int navDrawer[] = {R.drawable.slider_image1, R.drawable.slider_image2, R.drawable.slider_image3, R.drawable.slider_image4};
        userBackground.setImageResource(navDrawer[n]);
        databaseHandler = new DatabaseHandler(this);
        // The cart badge is the total sequence quantity across cart rows, as the menu's badge
        // counts it, not the row count. For example, rows of 2 and 3 give 5; an empty cart gives 0.
        List<MenuResponseModel.Food> foodList = databaseHandler.getAllCart();
        for (MenuResponseModel.Food food : foodList) {
            count += food.getSquence_qty();
        }
        // The order of these adds defines the positions that onItemClick switches on; only the
        // cart item carries a badge count.
        mHelpLiveo = new HelpLiveo();
        mHelpLiveo.add(getResources().getString(R.string.home), R.mipmap.home);
        mHelpLiveo.add(getResources().getString(R.string.my_profile), R.mipmap.my_profile);
        mHelpLiveo.add(getResources().getString(R.string.my_cart), R.mipmap.my_cart, count);
        mHelpLiveo.add(getResources().getString(R.string.favourite), R.mipmap.favourite);
        mHelpLiveo.add(getResources().getString(R.string.order_history), R.mipmap.order_history);
        mHelpLiveo.add(getResources().getString(R.string.notification), R.mipmap.notification);
        mHelpLiveo.add(getResources().getString(R.string.about_us), R.mipmap.about);
        mHelpLiveo.add(getResources().getString(R.string.share_app), R.mipmap.share_icon);
        mHelpLiveo.add(getResources().getString(R.string.c_language), R.mipmap.language_icon);
        if (email != null && !email.isEmpty() && mobile != null && !mobile.isEmpty()) {
            // As the tenth item, logout sits at position 9 when it is added.
            mHelpLiveo.add(getResources().getString(R.string.logout), R.mipmap.logout);
        }
        mHelpLiveo.get(int_position);
        // The drawer starts on fragPosition, which is 0 (home) when no extra was given, and is
        // built with every item, no footer, and primary-colour selection and icons.
        with(this).startingPosition(fragPosition)
                .addAllHelpItem(mHelpLiveo.getHelp())
                .removeFooter()
                .colorItemSelected(R.color.colorPrimary)
                .colorItemIcon(R.color.colorPrimary)
                .colorLineSeparator(R.color.grey_color)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the email and mobile captured in onInt rather than fresh preference reads to decide
        // whether the drawer header is shown.
        if (email != null && !email.isEmpty() && mobile != null && !mobile.isEmpty()) {
            displayHeader();
        } else {
            removeHeader();
        }
    }

    public void googleLogout() {
        // Sign-out is asynchronous; the server logout starts only when the result arrives,
        // whatever its status.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        clearSharedPref();
                    }
                });
    }

    public void facebookLogout() {
        // Facebook logout returns immediately, so the server logout follows straight away.
        LoginManager.getInstance().logOut();
        clearSharedPref();
    }

    public void clearSharedPref() {
        // Clears nothing itself; it only starts logoutApi, which rewrites preferences after a
        // successful server response.
        logoutApi();
    }

    @Override
    public void onItemClick(int position) {
        Fragment mFragment = null;
        Log.e("position", "" + position);
        if (email != null && !email.isEmpty() && mobile != null && !mobile.isEmpty()) {
            AppConstant.setPreferenceText("actionBar", "true");
        } else {
            if (position == 1 || position == 2 || position == 3 || position == 4 || position == 5) {
                // Stores the origin and the tapped position, then opens LoginActivity titled with
                // the item's name and returns without replacing the current fragment.
                AppConstant.setPreferenceText("from", "main");
                AppConstant.setPreferenceInt("fragPosition", position);
                helpItem = mHelpLiveo.get(position);
                AppConstant.setPreferenceText("actionBar", "false");
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("header", helpItem.getName());
                startActivity(intent);
                return;
            } else {
                AppConstant.setPreferenceText("actionBar", "true");
            }
        }
        FragmentManager mFragmentManager = getSupportFragmentManager();
        Log.e("this is called", "yes");
        // Cases that set mFragment are committed below; cases 7 and 9 start other work and leave
        // mFragment null, so the shown fragment stays.
        switch (position) {
            case 0:
                mFragment = new MainFragment();
                break;
            case 1:
                mFragment = new ProfileFrgament();
                break;
            case 2:
                mFragment = new MyCartFragment();
                break;
            case 3:
                mFragment = new FavouriteFragment();
                break;
            case 4:
                // Order history receives the "position" extra this activity was launched with, 0
                // when it was absent.
                Bundle bundle = new Bundle();
                bundle.putInt("position", int_position);
                mFragment = new OrderHistoryFragment();
                mFragment.setArguments(bundle);
                break;
            case 5:
                mFragment = new NotificationFrgament();
                break;
            case 6:
                mFragment = new Contact_us_fragment();
                break;
            case 7:
                // The app logo is shared as a resource URI, with read permission granted to
                // whichever app the user picks in the chooser.
                Uri imageUri = Uri.parse("android.resource://" + getPackageName() + "/mipmap/logo");
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey! I found a easy way to book table for Restaurant and Pick up food.\n\n\n" + "Check it out - " + "https://app.example/share");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey! I found cool app for Table Reservation");
                shareIntent.setType("image/jpeg");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "send"));
                break;
            case 8:
                mFragment = new ChangeLanguageFrgament();
                break;
            case 9:
                // The stored loginFrom value picks the provider sign-out; every branch ends in
                // logoutApi through clearSharedPref.
                if (AppConstant.getPreferenceText("loginFrom").equals("google"))
                    googleLogout();
                else if (AppConstant.getPreferenceText("loginFrom").equals("facebook"))
                    facebookLogout();
                else {
                    clearSharedPref();
                }
                break;
        }

        // Only the fragment cases reach this point non-null; replace drops whatever fragment
        // R.id.container held.
        if (mFragment != null) {
            mFragmentManager.beginTransaction().replace(R.id.container, mFragment).commit();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    //logout api
    public void logoutApi() {
        // Sends the stored user id and device id. The progress indicator stays up until one of the
        // callbacks hides it.
        progressBarHandler.show();
        LogoutInterface apiService =
                ApiClient.getClient().create(LogoutInterface.class);
        Log.e("user_id", AppConstant.getPreferenceText("user_id"));
        Log.e("strMobile", AppConstant.getPreferenceText(AppConstant.STR_DEVICE_ID));
        Call<ConfirmTableBookingModel> call = apiService.doLogout(
                AppConstant.getPreferenceText("user_id"),
                AppConstant.getPreferenceText(AppConstant.STR_DEVICE_ID));
        call.enqueue(new retrofit2.Callback<ConfirmTableBookingModel>() {
            @Override
            public void onResponse(Call<ConfirmTableBookingModel> call, final Response<ConfirmTableBookingModel> response) {
                progressBarHandler.hide();
                if (response.isSuccessful()) {
                    // Values read before the clear are written back after it: both location
                    // displays, language, coordinates, timezone, and the email field captured in
                    // onInt.
                    String language = AppConstant.getPreferenceText("language");
                    String location_display = AppConstant.getPreferenceText("location_display");
                    String location_display1 = AppConstant.getPreferenceText("location_display1");
                    String latitude = AppConstant.getPreferenceText(AppConstant.STR_LATITUDE);
                    String logitude = AppConstant.getPreferenceText(AppConstant.STR_LONGITUDE);
                    String timezone = AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE);
                    AppConstant.clearSharedPref();
                    AppConstant.setPreferenceText("location_display", location_display);
                    AppConstant.setPreferenceText("location_display1", location_display1);
                    AppConstant.setPreferenceText("email", email);
                    AppConstant.setPreferenceText("language", language);
                    AppConstant.setPreferenceText(AppConstant.STR_LATITUDE, latitude);
                    AppConstant.setPreferenceText(AppConstant.STR_LONGITUDE, logitude);
                    AppConstant.setPreferenceText(AppConstant.STR_TIMEZONE, timezone);
                    // The language is reapplied, then the activity is relaunched with CLEAR_TOP
                    // and finished, so the new instance reads the signed-out preferences in onInt.
                    AppConstant.changeLanguageFun(MainActivity.this, language);
                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // Error bodies are read as JSON with a "message" field. A body that cannot be
                    // read or parsed shows the exception message as a toast instead.
                    JSONObject jObjError = null;
                    try {
                        jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(MainActivity.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ConfirmTableBookingModel> call, Throwable t) {
                // Log error here since request failed
                progressBarHandler.hide();
                Log.e("Error", t.toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Which fragment currently fills R.id.container decides between the exit confirmation and
        // the return to home.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
        if (f instanceof MainFragment) {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
            } else {
                doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
                // Two seconds after the first press the flag clears, so a press after 2000 ms
                // starts the confirmation over.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        } else {
            // Any other fragment clears the stored header, then relaunches this activity without
            // extras. fragPosition therefore defaults to 0 and the drawer reopens on home;
            // overridePendingTransition(0, 0) hides the switch animation.
            AppConstant.clearTextSharedPref("header");
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Opens order history directly, with the given value as its "position" argument, the same
     * argument that case 4 fills from int_position.
     */
    public void fragmentCall(int position) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        Fragment mFragment = new OrderHistoryFragment();
        mFragment.setArguments(bundle);
        if (mFragment != null) {
            mFragmentManager.beginTransaction().replace(R.id.container, mFragment).commit();
        }
    }
}
