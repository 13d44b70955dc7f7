/*
 * Shows the amount due for a booking and, when the user taps the pay row, asks the server to
 * record a cash payment for it. onCreate reads the amount, coupon id and pickup time from the
 * launching intent and fills the labels. onClick checks that a pickup booking has a time, then
 * makeCashPayment sends the timezone, user id, stored booking id, time and coupon id. On success
 * it clears the local database and the stored booking id, then opens MainActivity on a tab chosen
 * by booking type. On error it shows a toast.
 */
package app.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.database.DatabaseHandler;
import app.reservation.model.CashPaymentModel;
import app.reservation.retriofit_interface.CashPaymentInterface;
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

public class CashPaymentActivity extends AppCompatActivity {

    ProgressBarHandler progressBarHandler;
    DatabaseHandler databaseHandler;

    @BindView(R.id.txt_restaurant)
    TextView txtRestaurant;
    @BindView(R.id.txt_cash)
    TextView txtCash;
    @BindView(R.id.linear_cashpay)
    LinearLayout linearCashpay;
    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * total_amount and coupon_id come only from intent extras. time starts as an empty string but
     * is replaced by the extra, which may be null.
     */
    String total_amount, coupon_id;
    String time = "";

    private FirebaseAnalytics mFirebaseAnalytics;
    @BindView(R.id.txt_proceed_pay)
    TextView txtProceedPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_payment);
        ButterKnife.bind(this);
        databaseHandler = new DatabaseHandler(CashPaymentActivity.this);
        setSupportActionBar(toolbar);
        // With the language preference set to "ar" the home indicator uses the forward arrow icon.
        // Every other value uses the back arrow.
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(getString(R.string.pay_cash_payment));


        progressBarHandler = new ProgressBarHandler(CashPaymentActivity.this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            total_amount = intent.getStringExtra("total_amount");
            coupon_id = intent.getStringExtra("coupon_id");
            time = intent.getStringExtra("time");
            // Double.parseDouble throws when the extra is missing or not numeric, so callers must
            // pass a numeric string. For example, "12.5" shows as "12.50" followed by the currency
            // string.
            txtCash.setText(String.format("%.2f", Double.parseDouble(total_amount)) + " " + getString(R.string.kwd));
        }
        txtRestaurant.setText(getString(R.string.pay_cash_at_restaurant) + " " + AppConstant.getPreferenceText("resturant_name"));
    }

    @OnClick(R.id.linear_cashpay)
    public void onClick() {
        // Only pickup bookings need a time. A pickup with a null or empty time shows a toast and
        // sends nothing, while any other type goes straight to payment.
        if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
            if (time != null && !time.isEmpty()) {
                makeCashPayment();
            } else {
                Toast.makeText(this, "Select Time for pickup", Toast.LENGTH_SHORT).show();
            }
        } else {
            makeCashPayment();
        }

    }

    public void makeCashPayment() {
        // The analytics event is logged on every payment attempt, before the request is sent.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("CashPayment", "CashPayment");
        mFirebaseAnalytics.logEvent("CashPayment", bundle);
        // The progress indicator shown here is dismissed in both callbacks, whichever way the call
        // ends.
        progressBarHandler.show();
        CashPaymentInterface apiService = ApiClient.getClient().create(CashPaymentInterface.class);
        // The booking id is stored as an int preference and sent as text. For non-pickup bookings
        // the time may be empty or null.
        Call<CashPaymentModel> call = apiService.makeCashPayment(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), AppConstant.getPreferenceText("user_id"),
                String.valueOf(AppConstant.getPreferenceInt("booking_id")), time, coupon_id);

        call.enqueue(new Callback<CashPaymentModel>() {
            @Override
            public void onResponse(Call<CashPaymentModel> call, Response<CashPaymentModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    // Local data is cleared only after the server accepts the payment, so a failed
                    // call leaves it in place.
                    databaseHandler.deleteAll();
                    // Tab to open in MainActivity depends on the booking type
                    int position = 1;
                    // For example, a type matching none of the three constants keeps tab 1, and a
                    // pickup booking opens tab 3.
                    if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE_AND_PAY)) {
                        position = 2;
                    } else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
                        position = 3;
                    } else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_DRIVETHRU)) {
                        position = 4;
                    }
                    // The booking id is removed only on success. After an error it stays stored,
                    // so a retry sends the same id.
                    AppConstant.clearTextSharedPref("booking_id");
                    Intent intent = new Intent(CashPaymentActivity.this, MainActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("fragPosition", 4);
                    // CLEAR_TOP closes the activities above an existing MainActivity in the task,
                    // including this payment screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    try {
                        // The error body is read as JSON with a "message" key. A null body,
                        // invalid JSON or a missing key falls to the catch, which shows the
                        // exception's message.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(CashPaymentActivity.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(CashPaymentActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CashPaymentModel> call, Throwable t) {
                // Network failures are logged and reported to the user.
                Log.e("Error", t.toString());
                progressBarHandler.dismiss();
                // Retrofit also calls onFailure for errors that are not network errors, such as a
                // failure to convert the response, and those are shown with the same no-internet
                // text.
                Toast.makeText(CashPaymentActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
