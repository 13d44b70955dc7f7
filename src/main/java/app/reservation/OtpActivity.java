/*
 * Lets the user enter a one-time code, sends it to the server and, on success, routes on to the
 * next screen. onCreate sets up the toolbar, logs a screen event and keeps the "header" intent
 * extra. Both clickable views go through onClick, which checks connectivity and then either calls
 * verifyOtp with a non-empty code or calls resendOtp. verifyOtp stores the returned profile in
 * preferences and picks the next screen from the stored "from" value. str_otp is shared state:
 * onClick sets it before verifyOtp sends it.
 */
package app.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.model.OtpResponseModel;
import app.reservation.model.VerifyOtpModel;
import app.reservation.retriofit_interface.ResendOtpInterface;
import app.reservation.retriofit_interface.VerifyOtpInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.edt_otp)
    EditText edtOtp;

    @BindView(R.id.btn_verify)
    Button btnVerify;

    @BindView(R.id.layout_resend)
    RelativeLayout layoutResend;

    ProgressBarHandler progressBarHandler;
    /**
     * Holds the code typed by the user; onClick sets it just before verifyOtp reads it.
     */
    String str_otp;
    /**
     * Read from the launching intent in onCreate; it is only used when "from" is "main", where it
     * is written back into the "header" preference.
     */
    String header;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        progressBarHandler = new ProgressBarHandler(OtpActivity.this);

        // equals is called on the stored language, so the preference must return non-null here;
        // "ar" selects the forward arrow image and any other value selects the back arrow.
        if(AppConstant.getPreferenceText("language").equals("ar")){
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        }else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(getResources().getString(R.string.enter_otp));
        // The up arrow opens MobileActivity and finishes this screen, rather than just returning
        // to whatever screen came before.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OtpActivity.this, MobileActivity.class);
                 startActivity(intent);
                 finish();
            }
        });

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString("OtpScreen", "OtpScreen");
        // Logs one analytics event named "OtpScreen" each time the activity is created.
        mFirebaseAnalytics.logEvent("OtpScreen", bundle);

        // The extra may be absent, leaving header null; it is only passed on when the user ends up
        // on the main screen.
        header = getIntent().getStringExtra("header");

    }

    @OnClick({R.id.btn_verify, R.id.layout_resend})
    public void onClick(View view){
        // Connectivity is checked before either action, so offline clicks only show a toast and
        // send no request.
        boolean isConnected = ConnectivityReceiver.isConnected();
        if(isConnected){
            switch (view.getId()){
                case R.id.btn_verify:

                    str_otp = edtOtp.getText().toString();
                    // An empty field shows a prompt and sends nothing; any other text, spaces
                    // included, is sent as the code.
                    if(str_otp == null || str_otp.isEmpty()){
                        Toast.makeText(OtpActivity.this, getResources().getString(R.string.enter_recived_otp), Toast.LENGTH_SHORT).show();
                    }else {
                        verifyOtp();
                    }
                    break;
                case R.id.layout_resend:
                    resendOtp();
                    break;
            }
        }else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void verifyOtp() {
        // The progress indicator shown here is dismissed first in both onResponse and onFailure.
        progressBarHandler.show();
        VerifyOtpInterface apiService = ApiClient.getClient().create(VerifyOtpInterface.class);
        String language_id = AppConstant.getLanguge_Id();
        // The request sends the stored "user_id"; on success that preference is overwritten with
        // the id returned by the server.
        Call<VerifyOtpModel> call = apiService.getverifyOtp(AppConstant.getPreferenceText("user_id"),str_otp,language_id);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they may touch the UI.
        call.enqueue(new Callback<VerifyOtpModel>() {
            @Override
            public void onResponse(Call<VerifyOtpModel> call, Response<VerifyOtpModel> response) {
                progressBarHandler.dismiss();
                if(response.isSuccessful()){
                    // The returned profile fields are saved to preferences so later screens can
                    // read them.
                    AppConstant.setPreferenceText("user_id",response.body().getData().getId());
                    AppConstant.setPreferenceText("fullname",response.body().getData().getFullname());
                    AppConstant.setPreferenceText("email",response.body().getData().getEmail());
                    AppConstant.setPreferenceText("image",response.body().getData().getImage());
                    AppConstant.setPreferenceInt("verified",response.body().getData().getVerified());
                    AppConstant.setPreferenceText("mobile",response.body().getData().getMobile());

                    // The stored "from" value picks the next screen; matching ignores case, so
                    // "Details" and "details" route the same way.
                    String from = AppConstant.getPreferenceText("from");
                    if(from.equalsIgnoreCase("details")){
                        String capacity = AppConstant.getPreferenceText("capacity");
                        // Example: type STR_RESERVE with capacity "3" opens BookTableActivity;
                        // capacity "0" shows a toast and leaves the user on this screen.
                        if(AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE)) {
                            // Capacity is stored as text and parsed here; only values above zero
                            // continue to booking.
                            if (Integer.valueOf(capacity) > 0) {
                                Intent intent = new Intent(OtpActivity.this, BookTableActivity.class);
                                startActivity(intent);
                                 finish();
                            } else {
                                Toast.makeText(OtpActivity.this, getResources().getString(R.string.not_capacity), Toast.LENGTH_SHORT).show();
                            }
                        } else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE_AND_PAY)) {
                            Intent intent = new Intent(OtpActivity.this, BookTableActivity.class);
                            startActivity(intent);
                             finish();
                        }
                    } else if (from.equalsIgnoreCase("menu")) {
                        // For "menu" and "fav", finishing returns to the screen below this one.
                        finish();
                    }else if(from.equalsIgnoreCase("fav")){
                        finish();
                    }else if(from.equalsIgnoreCase("main")){
                        // Before returning to the main screen the saved header and an "actionBar"
                        // flag of "true" are stored, and the saved fragment position is passed as
                        // an extra.
                        AppConstant.setPreferenceText("header",header);
                        AppConstant.setPreferenceText("actionBar","true");
                        Intent intent = new Intent(OtpActivity.this, MainActivity.class);
                        int fragPosition = AppConstant.getPreferenceInt("fragPosition");
                        intent.putExtra("fragPosition",fragPosition);
                        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and
                        // closes the activities above it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else if(from.equalsIgnoreCase("review")){
                        Intent intent = new Intent(OtpActivity.this, AddReviewActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        Intent intent = new Intent(OtpActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }else {
                    // The error body is parsed as JSON and its "message" shown; if parsing fails
                    // or the key is missing, the exception text is shown as a long toast.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(OtpActivity.this,jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(OtpActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<VerifyOtpModel> call, Throwable t) {
                // onFailure covers requests that got no usable response, such as a network error.
                progressBarHandler.dismiss();
                Log.e("Error",t.toString());
                Toast.makeText(OtpActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server to send a new code for the stored user id and mobile number; errors in the
     * response are reported the same way as in verifyOtp.
     */
    public void resendOtp(){
        progressBarHandler.show();
        ResendOtpInterface apiService = ApiClient.getClient().create(ResendOtpInterface.class);
        Call<OtpResponseModel> call = apiService.getOtpResponse(AppConstant.getPreferenceText("user_id"),AppConstant.getPreferenceText("mobile"));

        call.enqueue(new Callback<OtpResponseModel>() {
            @Override
            public void onResponse(Call<OtpResponseModel> call, Response<OtpResponseModel> response) {
                progressBarHandler.dismiss();
                if(response.isSuccessful()){

                }else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(OtpActivity.this,jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(OtpActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OtpResponseModel> call, Throwable t) {
                // Unlike verifyOtp, a failed resend is only logged and shows no message to the
                // user.
                progressBarHandler.dismiss();
                Log.e("Error",t.toString());
            }
        });
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
