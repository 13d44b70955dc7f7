/*
 * Signs a user in by email and password, Google or Facebook, or creates an account, then sends the
 * user to mobile verification or back to where login was asked for. Every tap goes through
 * onClick; email login and both social flows end in login, which posts user/login and stores the
 * returned profile in preferences, while register posts user/register. The Google result comes
 * back through onActivityResult under RC_GOOGLE_SIGN_IN, and every other result goes to the
 * Facebook callbackManager, whose callback fetches the profile before calling socialLogin.
 * deviceId is fixed in onCreate before any request can be sent.
 */
package app.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.model.RegisterResponseModel;
import app.reservation.model.VerifyOtpModel;
import app.reservation.retriofit_interface.LoginInterface;
import app.reservation.retriofit_interface.RegisterInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;
import java.util.UUID;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Email and password login, sign up, and Google or Facebook login. A user whose mobile is not
 * verified goes on to MobileActivity; otherwise the screen routes on the preference "from" the
 * way OtpActivity does. The extra "header" (drawer row name) is handed on for "from" = main.
 */
public class LoginActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Tags the Google sign-in intent so onActivityResult can tell its result apart from those it
     * hands to Facebook.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;
    /** social_flag sent to user/login: 0 email and password, 1 Google, 2 Facebook. */
    private static final String FLAG_EMAIL = "0";
    private static final String FLAG_GOOGLE = "1";
    private static final String FLAG_FACEBOOK = "2";

    TextView txtToolbar;
    Toolbar toolbar;
    LinearLayout layoutLogin, layoutSignup;
    EditText edtEmail, edtPassword, edtSignupName, edtSignupEmail, edtSignupPassword;
    Button btnLogin, btnSignup, btnGoogle, btnFacebook;
    TextView txtForgotPassword, txtGoSignup, txtGoLogin, txtTerms;

    ProgressBarHandler progressBarHandler;
    /**
     * Drawer row name from the caller, passed on to MobileActivity and saved as the "header"
     * preference when routing back to MainActivity.
     */
    String header;
    String deviceId;
    private GoogleApiClient mGoogleApiClient;
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        txtToolbar = (TextView) findViewById(R.id.txt_toolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        layoutLogin = (LinearLayout) findViewById(R.id.layout_login);
        layoutSignup = (LinearLayout) findViewById(R.id.layout_signup);
        edtEmail = (EditText) findViewById(R.id.edt_login_email);
        edtPassword = (EditText) findViewById(R.id.edt_login_password);
        edtSignupName = (EditText) findViewById(R.id.edt_signup_name);
        edtSignupEmail = (EditText) findViewById(R.id.edt_signup_email);
        edtSignupPassword = (EditText) findViewById(R.id.edt_signup_password);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnSignup = (Button) findViewById(R.id.btn_signup);
        btnGoogle = (Button) findViewById(R.id.btn_google);
        btnFacebook = (Button) findViewById(R.id.btn_facebook);
        txtForgotPassword = (TextView) findViewById(R.id.txt_forgot_password);
        txtGoSignup = (TextView) findViewById(R.id.txt_go_signup);
        txtGoLogin = (TextView) findViewById(R.id.txt_go_login);
        txtTerms = (TextView) findViewById(R.id.txt_terms);

        setSupportActionBar(toolbar);
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(getResources().getString(R.string.login_title));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progressBarHandler = new ProgressBarHandler(this);
        // May be null when the caller did not pass it; it is only forwarded, never read here.
        header = getIntent().getStringExtra("header");

        // The device id goes with every login and is what user/logout sends back.
        deviceId = AppConstant.getPreferenceText(AppConstant.STR_DEVICE_ID);
        // A stored id is reused, so every launch sends the same one. The first launch falls back
        // to the system ANDROID_ID, and to a random UUID when that is missing, then saves it.
        if (deviceId.isEmpty()) {
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            if (deviceId == null || deviceId.isEmpty()) {
                deviceId = UUID.randomUUID().toString();
            }
            AppConstant.setPreferenceText(AppConstant.STR_DEVICE_ID, deviceId);
        }

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connection to this activity's lifecycle and reports
        // connection failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // The SDK is initialised before the CallbackManager and LoginManager are used below.
        FacebookSdk.sdkInitialize(this);
        FacebookSdk.setApplicationId(getResources().getString(R.string.facebook_id));
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A successful Facebook login yields only a token, so the profile is fetched with
                // a Graph "me" request before the backend login runs.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // optString("email", null) gives null rather than an empty string when the
                        // profile shares no email.
                        socialLogin(FLAG_FACEBOOK, object.optString("id"), object.optString("email", null),
                                object.optString("name"), "facebook");
                    }
                });
                Bundle parameters = new Bundle();
                // Only these three fields are asked for, and they are the only ones read in
                // onCompleted.
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_social_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_social_failed), Toast.LENGTH_SHORT).show();
            }
        });

        // One listener hands every view to onClick, which tells them apart by view id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.onClick(view);
            }
        };
        btnLogin.setOnClickListener(clickListener);
        btnSignup.setOnClickListener(clickListener);
        btnGoogle.setOnClickListener(clickListener);
        btnFacebook.setOnClickListener(clickListener);
        txtForgotPassword.setOnClickListener(clickListener);
        txtGoSignup.setOnClickListener(clickListener);
        txtGoLogin.setOnClickListener(clickListener);
        txtTerms.setOnClickListener(clickListener);
    }

    public void onClick(View view) {
        // These four taps only change screens or panels, so they return before the connectivity
        // check and work offline.
        switch (view.getId()) {
            case R.id.txt_forgot_password:
                startActivity(new Intent(this, ForgotPassword.class));
                return;
            case R.id.txt_terms:
                Intent terms = new Intent(this, TermsActivity.class);
                terms.putExtra("from", "signup");
                startActivity(terms);
                return;
            case R.id.txt_go_signup:
                // Login and sign-up are two panels on one screen; switching swaps their visibility
                // and the toolbar title.
                layoutLogin.setVisibility(View.GONE);
                layoutSignup.setVisibility(View.VISIBLE);
                txtToolbar.setText(getResources().getString(R.string.signup_title));
                return;
            case R.id.txt_go_login:
                layoutSignup.setVisibility(View.GONE);
                layoutLogin.setVisibility(View.VISIBLE);
                txtToolbar.setText(getResources().getString(R.string.login_title));
                return;
        }
        // Every case below sends a request or starts a sign-in flow, so all are blocked while
        // offline.
        if (!ConnectivityReceiver.isConnected()) {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.btn_login:
                String email = edtEmail.getText().toString().trim();
                String password = edtPassword.getText().toString().trim();
                // Checks run in order and only the first failure is shown: an empty email reports
                // "enter email" before format or password are looked at.
                if (email.isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.enter_email), Toast.LENGTH_SHORT).show();
                } else if (!AppConstant.isEmailValid(email)) {
                    Toast.makeText(this, getResources().getString(R.string.valid_email), Toast.LENGTH_SHORT).show();
                } else if (password.isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.login_enter_password), Toast.LENGTH_SHORT).show();
                } else {
                    // Email login sends no social id or name; loginFrom "normal" is stored for
                    // later screens.
                    login(FLAG_EMAIL, email, password, null, null, "normal");
                }
                break;
            case R.id.btn_signup:
                String name = edtSignupName.getText().toString().trim();
                String signupEmail = edtSignupEmail.getText().toString().trim();
                String signupPassword = edtSignupPassword.getText().toString().trim();
                if (name.isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.enter_name), Toast.LENGTH_SHORT).show();
                } else if (signupEmail.isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.enter_email), Toast.LENGTH_SHORT).show();
                } else if (!AppConstant.isEmailValid(signupEmail)) {
                    Toast.makeText(this, getResources().getString(R.string.valid_email), Toast.LENGTH_SHORT).show();
                } else if (signupPassword.isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.login_enter_password), Toast.LENGTH_SHORT).show();
                } else {
                    register(name, signupEmail, signupPassword);
                }
                break;
            case R.id.btn_google:
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN);
                break;
            case R.id.btn_facebook:
                // The result of this flow comes back through onActivityResult and callbackManager
                // to the callback registered in onCreate.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            // A cancelled or failed Google sign-in gives an unsuccessful result, which shows the
            // same failure toast as Facebook.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null && result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                socialLogin(FLAG_GOOGLE, account.getId(), account.getEmail(), account.getDisplayName(), "google");
            } else {
                Toast.makeText(this, getResources().getString(R.string.login_social_failed), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any other request code belongs to Facebook, and the callbackManager turns it into
            // onSuccess, onCancel or onError.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void socialLogin(String socialFlag, String socialId, String email, String fullname, String loginFrom) {
        // Social logins send no password; the provider's user id and display name go in its place.
        login(socialFlag, email, null, socialId, fullname, loginFrom);
    }

    /**
     * user/login. Null fields are left out of the form.
     */
    public void login(String socialFlag, String email, String password, String socialId, String fullname, final String loginFrom) {
        // Each response path, success, error body or network failure, dismisses the progress bar
        // first.
        progressBarHandler.show();
        LoginInterface apiService = ApiClient.getClient().create(LoginInterface.class);
        // deviceId fills two of the form arguments, and the platform is sent as "android".
        Call<VerifyOtpModel> call = apiService.getLoginDetails(socialFlag, email, password, deviceId, deviceId,
                "android", socialId, fullname);
        call.enqueue(new Callback<VerifyOtpModel>() {
            @Override
            public void onResponse(Call<VerifyOtpModel> call, Response<VerifyOtpModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    VerifyOtpModel body = response.body();
                    // The profile is stored before routing, since the screens opened next read it
                    // from preferences.
                    AppConstant.setPreferenceText("user_id", body.getData().getId());
                    AppConstant.setPreferenceText("fullname", body.getData().getFullname());
                    AppConstant.setPreferenceText("email", body.getData().getEmail());
                    AppConstant.setPreferenceText("image", body.getData().getImage());
                    // "verified" is kept as a number; the branch below treats only 1 as verified.
                    AppConstant.setPreferenceInt("verified", body.getData().getVerified());
                    AppConstant.setPreferenceText("loginFrom", loginFrom);
                    String mobile = body.getData().getMobile();
                    // The rest of the app treats email plus mobile as signed in, so an unverified
                    // mobile is not stored: OtpActivity stores it once it is verified.
                    if (body.getData().getVerified() == 1 && mobile != null && !mobile.isEmpty()) {
                        AppConstant.setPreferenceText("mobile", mobile);
                        routeOnFrom();
                    } else {
                        AppConstant.clearTextSharedPref("mobile");
                        openMobileVerification();
                    }
                } else {
                    try {
                        // An error status carries a JSON body whose "message" is shown as an
                        // alert; if that body cannot be read or parsed, the exception text is
                        // shown as a toast instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(LoginActivity.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<VerifyOtpModel> call, Throwable t) {
                progressBarHandler.dismiss();
                // A network failure is only logged; the user sees the progress bar close with no
                // message.
                Log.e("Error", t.toString());
            }
        });
    }

    /**
     * user/register, then mobile verification for the new user.
     */
    public void register(String fullname, String email, String password) {
        // Same progress and error handling as login.
        progressBarHandler.show();
        RegisterInterface apiService = ApiClient.getClient().create(RegisterInterface.class);
        Call<RegisterResponseModel> call = apiService.getRegistrationDetails(email, fullname, password, deviceId, deviceId, "android");
        call.enqueue(new Callback<RegisterResponseModel>() {
            @Override
            public void onResponse(Call<RegisterResponseModel> call, Response<RegisterResponseModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    RegisterResponseModel body = response.body();
                    AppConstant.setPreferenceText("user_id", body.getData().getId());
                    AppConstant.setPreferenceText("fullname", body.getData().getFullname());
                    AppConstant.setPreferenceText("email", body.getData().getEmail());
                    // A new account is an email account, so loginFrom matches email login.
                    AppConstant.setPreferenceText("loginFrom", "normal");
                    // Clears any mobile left from an earlier account, so the new user is not
                    // treated as signed in until verification stores one.
                    AppConstant.clearTextSharedPref("mobile");
                    openMobileVerification();
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(LoginActivity.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterResponseModel> call, Throwable t) {
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

    /**
     * Passes the drawer header on and closes this screen, so back from MobileActivity does not
     * return to login.
     */
    private void openMobileVerification() {
        Intent intent = new Intent(LoginActivity.this, MobileActivity.class);
        intent.putExtra("header", header);
        startActivity(intent);
        finish();
    }

    /**
     * The same routing as OtpActivity after a verified login.
     */
    private void routeOnFrom() {
        // "from" is a preference set by the screen that asked for login; matches ignore case, so
        // "Main" routes like "main".
        String from = AppConstant.getPreferenceText("from");
        if (from.equalsIgnoreCase("details")) {
            // "capacity" is a preference holding a number as text.
            String capacity = AppConstant.getPreferenceText("capacity");
            if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE)) {
                // A reserve booking needs free capacity: with capacity "0" a toast is shown and
                // the user stays here, while "4" opens BookTableActivity.
                if (Integer.valueOf(capacity) > 0) {
                    Intent intent = new Intent(LoginActivity.this, BookTableActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.not_capacity), Toast.LENGTH_SHORT).show();
                }
            } else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE_AND_PAY)) {
                // Reserve-and-pay opens the booking screen with no capacity check. Any other type
                // under "details" does nothing, leaving this screen open.
                Intent intent = new Intent(LoginActivity.this, BookTableActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (from.equalsIgnoreCase("menu")) {
            // Menu and favourites opened login over themselves, so closing it returns the user
            // there.
            finish();
        } else if (from.equalsIgnoreCase("fav")) {
            finish();
        } else if (from.equalsIgnoreCase("main")) {
            // Saves the header and actionBar flag for MainActivity, then reopens it at the saved
            // fragment position; FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing
            // MainActivity in the task.
            AppConstant.setPreferenceText("header", header);
            AppConstant.setPreferenceText("actionBar", "true");
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            int fragPosition = AppConstant.getPreferenceInt("fragPosition");
            intent.putExtra("fragPosition", fragPosition);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (from.equalsIgnoreCase("review")) {
            Intent intent = new Intent(LoginActivity.this, AddReviewActivity.class);
            startActivity(intent);
            finish();
        } else {
            // An unknown or empty "from" opens a fresh MainActivity.
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only loss is announced; regaining the network shows nothing. AppController makes this
        // screen the listener while it is in front.
        if (!isConnected) {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
