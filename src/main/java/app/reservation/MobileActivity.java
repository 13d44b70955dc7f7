/*
 * Collects a mobile number, asks the server through GenerateOtpInterface to send an OTP for the
 * stored user id and that number, and on success opens OtpActivity, passing on the "header" extra
 * this activity received. onCreate sets the layout, binds views, logs an analytics event and sets
 * up the toolbar. Tapping continue runs onClick, which checks connectivity and input length before
 * calling sendOtp. strMobile and header are set before the request and read inside its
 * asynchronous callback. A progress indicator covers the call and is dismissed on both success and
 * failure.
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
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.model.OtpResponseModel;
import app.reservation.retriofit_interface.GenerateOtpInterface;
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

public class MobileActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.btn_countinue)
    Button btnCountinue;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * strMobile holds the trimmed input from the latest tap; header may be null if the starting
     * intent lacked it.
     */
    String strMobile, header;
    ProgressBarHandler progressBarHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile);
        // Binding must follow setContentView, since the views are looked up in the content view;
        // before it every bound field is null.
        ButterKnife.bind(this);


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle   =   new Bundle();
        bundle.putString("Mobile", "Mobile");
        mFirebaseAnalytics.logEvent("Mobile",bundle);

        setSupportActionBar(toolbar);
        // When the stored language is "ar" the forward arrow is used as the up indicator,
        // otherwise the back arrow.
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
        // The default title is hidden because txtToolbar shows the screen title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(getResources().getString(R.string.verify_mobile));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon closes this screen without starting the OTP step.
                finish();
            }
        });

        header = getIntent().getStringExtra("header");

        // One handler is created here and reused by every sendOtp call.
        progressBarHandler = new ProgressBarHandler(this);
    }

    @OnClick(R.id.btn_countinue)
    public void onClick() {
        // Connectivity is checked first, so no input is read while offline.
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            strMobile = edtMobile.getText().toString().trim();
            if (strMobile != null && !strMobile.isEmpty()) {
                // Only the length is checked, after trimming: "  12345678 " becomes "12345678",
                // length 8, and is sent; "1234567" shows the invalid-number toast.
                if (strMobile.length() == 8) {
                    sendOtp();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.enter_valid_mobile), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.enter_mobile), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    public void sendOtp() {
        // Shown before the request starts; both callbacks dismiss it.
        progressBarHandler.show();
        GenerateOtpInterface apiService = ApiClient.getClient().create(GenerateOtpInterface.class);
        Log.e("user_id", AppConstant.getPreferenceText("user_id"));
        Log.e("strMobile", strMobile);
        Call<OtpResponseModel> call = apiService.getOtpResponse(AppConstant.getPreferenceText("user_id"), strMobile);
        // The call runs asynchronously; Retrofit on Android delivers these callbacks on the main
        // thread, so touching views and toasts here is allowed.
        call.enqueue(new Callback<OtpResponseModel>() {
            @Override
            public void onResponse(Call<OtpResponseModel> call, Response<OtpResponseModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    Intent intent = new Intent(MobileActivity.this, OtpActivity.class);
                    intent.putExtra("header", header);
                    startActivity(intent);
                    // Finishing means back from OtpActivity does not return to this screen.
                    finish();
                } else {
                    try {
                        // The error body is read once and parsed as JSON; if it is not JSON or
                        // lacks "message", the exception's message is toasted instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(MobileActivity.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(MobileActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OtpResponseModel> call, Throwable t) {
                progressBarHandler.dismiss();
                // A failed request is only logged; the user sees the indicator close with no
                // message.
                Log.e("Error", t.toString());
            }
        });
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is announced; regaining it shows nothing.
        if (!isConnected) {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }


}
