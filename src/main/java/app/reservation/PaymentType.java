/*
 * Shows a bill summary and lets the user choose cash or online payment, a pickup or drive-through
 * time, and an optional coupon before paying. onCreate reads the total, the allowed payment types
 * and the pickup option from the launching intent. It then wires listeners that fill shared
 * fields: payment_type from the payment radios, stime from callTimeApi once the server accepts a
 * time, and payable_amount and coupon_code from checkCouponCode. The pay row's onClick reads those
 * fields and either calls loadUrl, which fetches an online payment address and opens it in a web
 * view, or starts CashPaymentActivity.
 */
package app.reservation;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import app.reservation.database.DatabaseHandler;
import app.reservation.model.CheckTimeModel;
import app.reservation.model.CouponModel;
import app.reservation.model.PaymentUrlModel;
import app.reservation.retriofit_interface.CheckTimeInterface;
import app.reservation.retriofit_interface.CouponInterface;
import app.reservation.retriofit_interface.PaymentUrlInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.koonat.easyfont.Button;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentType extends AppCompatActivity {
    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_billsummery) TextView txtBillsummery;
    @BindView(R.id.txt_caption_amount) TextView txtCaptionAmount;
    @BindView(R.id.txt_amount) TextView txtAmount;
    @BindView(R.id.txt_caption_payment) TextView txtCaptionPayment;
    @BindView(R.id.radio_pickup_now) RadioButton radioPickupNow;
    @BindView(R.id.radio_pickup_later) RadioButton radioPickupLater;
    @BindView(R.id.linear_pickup)
    LinearLayout linearPickup;

    /**
     * payment_type is "1" for cash or "2" for online and stays null until a payment radio is
     * checked; total_anount is the intent's original total and is never changed after onCreate;
     * coupon_code is the server's coupon id after an accepted coupon, otherwise null, empty, or
     * "0" once a payment path has found no coupon.
     */
    String payment_type, total_anount, coupon_code;
    @BindView(R.id.txt_caption) com.koonat.easyfont.TextView txtCaption;
    @BindView(R.id.edt_coupan) EditText edtCoupan;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.txt_caption_coupon) com.koonat.easyfont.TextView txtCaptionCoupon;
    @BindView(R.id.txt_coupon_amount) com.koonat.easyfont.TextView txtCouponAmount;
    @BindView(R.id.txt_summery_amount_amount) com.koonat.easyfont.TextView txtSummeryAmountAmount;
    @BindView(R.id.txt_have_coupon) TextView txtHaveCoupon;
    @BindView(R.id.relative_coupon)
    RelativeLayout relativeCoupon;
    @BindView(R.id.txt_proceed_pay) TextView txtProceedPay;
    @BindView(R.id.linear_pay)
    LinearLayout linearPay;
    @BindView(R.id.txt_type_details) TextView txtTypeDetails;
    @BindView(R.id.radio_cash) RadioButton radioCash;
    @BindView(R.id.radio_online) RadioButton radioOnline;

    /**
     * The layout view with id view, shown or hidden together with the pickup section.
     */
    View view;
    Calendar now_c;
    Date dateObj;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * payable_amount starts equal to total_anount and becomes the discounted total after a coupon;
     * str_payment_type lists the payment methods allowed by the intent; pickup_option "0" hides
     * the later-time choice.
     */
    String payable_amount, str_payment_type,pickup_option;

    DatabaseHandler databaseHandler;
    ProgressBarHandler progressBarHandler;
    ArrayList<String> stringArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_type);
        // Binding must follow setContentView, because the fields are looked up in the inflated
        // layout, and must come before any use of those fields below.
        ButterKnife.bind(this);
        progressBarHandler = new ProgressBarHandler(this);
        databaseHandler = new DatabaseHandler(this);
        setSupportActionBar(toolbar);
        view = findViewById(R.id.view);
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
        // Only the pickup and drive-through order types show the time section, each with its own
        // caption; any other type hides both the section and the view above it.
        if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
            view.setVisibility(View.VISIBLE);
            linearPickup.setVisibility(View.VISIBLE);
            txtCaption.setText(getResources().getString(R.string.select_pickup_time));
        }else if(AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_DRIVETHRU)){
            view.setVisibility(View.VISIBLE);
            txtCaption.setText(getResources().getString(R.string.select_drivethru_time));
            linearPickup.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            linearPickup.setVisibility(View.GONE);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(Html.fromHtml(getResources().getString(R.string.paymnent)));
        // The up arrow simply closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("PaymentCategories", "PaymentCategories");
        mFirebaseAnalytics.logEvent("PaymentCategories", bundle);
        Intent intent = getIntent();
        if (intent != null) {
            total_anount = intent.getStringExtra("total_anount");
            str_payment_type = intent.getStringExtra("payment_type");
            pickup_option = intent.getStringExtra("pickup_option");
            // Amounts are shown with two decimals, so a total of "12.5" appears as 12.50 followed
            // by the currency string; payable_amount starts as the undiscounted total.
            txtAmount.setText(String.format("%.2f", Double.parseDouble(total_anount)) + " " + getString(R.string.kwd));
            payable_amount = total_anount;
            txtSummeryAmountAmount.setText(String.format("%.2f", Double.parseDouble(payable_amount)) + " " + getResources().getString(R.string.kwd));
        }

        AppController.context.getResources().getStringArray(R.array.payment);

        // A value other than "1,2", "1" or "2" also leaves both payment radios enabled.
        if (!str_payment_type.equalsIgnoreCase("1,2")) {//if payment option is not set for both cash and online
            if (str_payment_type.equalsIgnoreCase("1")) {//if payment setting set for only cash payment
                radioOnline.setEnabled(false);
                radioOnline.setFocusable(false);
            } else if (str_payment_type.equalsIgnoreCase("2")) {//if payment setting set for only online payment
                radioCash.setEnabled(false);
                radioCash.setFocusable(false);
            }
        }
        // Unchecking either payment radio changes nothing, so payment_type always holds the method
        // that was checked last.
        radioOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOnline) {
                if (isOnline) {
                    payment_type = "2";
                }
            }
        });
        radioCash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCash) {
                if (isCash) {
                    payment_type = "1";
                    // Choosing cash writes a note quoting payable_amount; the coupon reply
                    // rewrites this note if cash is already checked.
                    showCashNote();
                }
            }
        });


        // Starting labels for the two time choices; callTimeApi later adds the accepted time to
        // one of them.
        if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
            radioPickupLater.setText(getResources().getString(R.string.pickup_later));
            radioPickupNow.setText(getResources().getString(R.string.avg_pickup_time));
        } else if(AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_DRIVETHRU)) {
            radioPickupLater.setText(getResources().getString(R.string.drivethru_later));
            radioPickupNow.setText(getResources().getString(R.string.avg_drive_thru_time));
        }

        // The value "0" hides the later-time choice so only the average-time option remains; any
        // other value shows it.
        if(pickup_option.equals("0"))
        {
            radioPickupLater.setVisibility(View.GONE);
        }else{
            radioPickupLater.setVisibility(View.VISIBLE);
        }

        // A click listener rather than a checked-change listener, so every tap reopens the picker
        // even when this radio is already checked; the retries below depend on this when they call
        // performClick.
        radioPickupLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                now_c = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
                try {
                    // The picker opens at now plus the avg_time preference in minutes, so at 14:50
                    // with avg_time 20 it opens at 15:10; if the preference is not a number the
                    // exception is caught and the picker opens at the current time.
                    now_c.add(Calendar.MINUTE, Integer.parseInt(AppConstant.getPreferenceText("avg_time")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final int hour = now_c.get(Calendar.HOUR_OF_DAY);
                final int minute = now_c.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker = new TimePickerDialog(PaymentType.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                int p_Hour = selectedHour;
                                int p_Minute = selectedMinute;
                                String am_pm = "";
                                // Converts the picker's 24-hour value into the "h:mm a" text the
                                // server receives: hour 13 and minute 5 give "1:05 PM", hour 0
                                // becomes 12 AM, and hour 12 stays 12 PM.
                                if (p_Hour > 12) {
                                    p_Hour -= 12;
                                    am_pm = "PM";
                                } else if (p_Hour == 0) {
                                    p_Hour += 12;
                                    am_pm = "AM";
                                } else if (p_Hour == 12)
                                    am_pm = "PM";
                                else
                                    am_pm = "AM";
                                String minuteText = (p_Minute < 10 ? "0" + p_Minute : String.valueOf(p_Minute));
                                String pickedTime = p_Hour + ":" + minuteText + " " + am_pm;
                                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
                                // The earliest allowed time is recomputed when a time is chosen,
                                // not when the picker opened, and is stored in current_str_date;
                                // if avg_time is not a number the previous value stays, and an
                                // empty one makes the parse below throw, so nothing happens.
                                Calendar now_cl = Calendar.getInstance();
                                try {
                                    now_cl.add(Calendar.MINUTE, Integer.parseInt(AppConstant.getPreferenceText("avg_time")));
                                    current_str_date = sdf.format(now_cl.getTime());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // Both strings are parsed with the same pattern, so they
                                    // compare as times of day on one reference date; choosing
                                    // 15:00 when the earliest time is 15:10 is refused, while
                                    // 15:10 or later goes to the server check.
                                    Date date = sdf.parse(pickedTime);
                                    Date start_date = sdf.parse(current_str_date);
                                    if (start_date.before(date) || start_date.equals(date)) {
                                        callTimeApi(pickedTime,false);
                                    } else {
                                        // performClick reruns this radio's click listener, which
                                        // reopens the picker so the user can choose again, while
                                        // the toast states the minimum wait in minutes.
                                        radioPickupLater.performClick();
                                        Toast.makeText(PaymentType.this, getResources().getString(R.string.avge_time_not)+" " +AppConstant.getPreferenceText("avg_time")+ " " + getResources().getString(R.string.mins), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, hour, minute, false);//false = 12 hour format, true = 24 hour format
                mTimePicker.setTitle(getResources().getString(R.string.select_time));
                mTimePicker.show();
            }
        });
        // Checking the now option asks the server whether now plus avg_time is open; an avg_time
        // that is not a number skips the call and leaves stime unset.
        radioPickupNow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isPickup) {
                if (isPickup) {
                    Calendar now = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
                    try {
                        now.add(Calendar.MINUTE, Integer.parseInt(AppConstant.getPreferenceText("avg_time")));
                        String current_str_date = sdf.format(now.getTime());
                        callTimeApi(current_str_date,true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Blank input is rejected locally, and because of the trim a code made only of spaces also
        // counts as blank.
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String coupon = edtCoupan.getText().toString().trim();
                if (coupon != null && !coupon.isEmpty()) {
                    checkCouponCode(coupon);
                } else {
                    Toast.makeText(PaymentType.this, "Enter Coupon Code", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The coupon entry area appears only after this link is tapped, and nothing here hides it
        // again.
        txtHaveCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relativeCoupon.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Uses payable_amount, so after a flat coupon of 2 on a total of 10 the note quotes 8.00
     * rather than 10.00.
     */
    private void showCashNote() {
        txtTypeDetails.setText(getString(R.string.pay_cash_payment_of) + " " + String.format("%.2f", Double.parseDouble(payable_amount)) + " " + getString(R.string.kwd) + " " + getString(R.string.at_restaurant));
    }

    /**
     * Sends the restaurant, the code, the time zone, the original total and the user, so every
     * check is made against total_anount and never against an amount that is already discounted.
     */
    public void checkCouponCode(final String coupon) {
        progressBarHandler.show();
        final CouponInterface apiService =
                ApiClient.getClient().create(CouponInterface.class);
        Call<CouponModel> call = apiService.checkCoupon(AppConstant.getPreferenceText("resturant_id"), coupon, AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), total_anount, AppConstant.getPreferenceText("user_id"));
        call.enqueue(new Callback<CouponModel>() {
            @Override
            public void onResponse(Call<CouponModel> call, Response<CouponModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    // Resetting to the full total first stops coupons from stacking: applying a
                    // flat coupon of 2 to a total of 10 twice gives 8 both times, not 6.
                    payable_amount = total_anount;
                    coupon_code = "";
                    Toast.makeText(PaymentType.this, getResources().getString(R.string.coupon_code_applies_successfully), Toast.LENGTH_SHORT).show();
                    Double amount = 0.0;
                    // A flat coupon subtracts its discount value directly: a total of 10 with a
                    // discount of 2 leaves 8.0 to pay.
                    if (response.body().getData().getType().equals("flat")) {
                        amount = Double.parseDouble(payable_amount) - Double.parseDouble(response.body().getData().getDiscount());
                        txtCouponAmount.setText(" ( " + coupon + " )" + "   " + String.format("%.2f", Double.parseDouble(response.body().getData().getDiscount())) + " " + getResources().getString(R.string.kwd));
                        coupon_code = response.body().getData().getCouponId();
                    } else if (response.body().getData().getType().equals("percentage")) {
                        double pay_amount = Double.parseDouble(payable_amount);
                        // A percentage coupon takes that percent of the total: a discount of 15 on
                        // 20 gives 3.0 off and 17.0 to pay.
                        Double percentage_amount = (Double.parseDouble(response.body().getData().getDiscount()) * pay_amount) / 100;
                        txtCouponAmount.setText(" ( " + coupon + " )" + "   " + String.format("%.2f", percentage_amount) + " " + getResources().getString(R.string.kwd));
                        amount = Double.parseDouble(payable_amount) - percentage_amount;
                        coupon_code = response.body().getData().getCouponId();
                    } else {
                        // A refused coupon leaves the full amount to pay and no coupon id.
                        Toast.makeText(PaymentType.this, "This is Coupon is not valid", Toast.LENGTH_SHORT).show();
                        txtCouponAmount.setText("");
                        amount = Double.parseDouble(payable_amount);
                    }
                    // payable_amount is stored from the double, so it reads like "17.0", while the
                    // screen shows 17.00.
                    payable_amount = String.valueOf(amount);
                    txtAmount.setText(String.format("%.2f", amount) + " " + getResources().getString(R.string.kwd));
                    // A cash note written before the coupon quotes the new amount to pay.
                    if (radioCash.isChecked()) {
                        showCashNote();
                    }
                } else {
                    try {
                        // The error body is read as JSON with a message field, which is shown both
                        // as an alert and as a toast; if it cannot be read, the exception's
                        // message is shown as a toast instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(PaymentType.this, jObjError.getString("message"));
                        Toast.makeText(PaymentType.this, jObjError.getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(PaymentType.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponModel> call, Throwable t) {
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }
    /**
     * stime holds the last time the server accepted and is what the payment paths send;
     * current_str_date is the earliest allowed time, set in the picker callback.
     */
    String stime="",current_str_date="";

    /**
     * Asks the server whether the given time is open, and isNow chooses which option's label shows
     * it. stime is cleared first, so a pickup order cannot be paid until a success reply arrives.
     */
    public void callTimeApi(final String time, final boolean isNow) {
        stime = "";
        progressBarHandler.show();
        final CheckTimeInterface apiService =
                ApiClient.getClient().create(CheckTimeInterface.class);
        Call<CheckTimeModel> call = apiService.isValidTime(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), time,AppConstant.getPreferenceText("resturant_id"));
        call.enqueue(new Callback<CheckTimeModel>() {
            @Override
            public void onResponse(Call<CheckTimeModel> call, Response<CheckTimeModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    if (response.isSuccessful()) {
                        // Only the first restaurant entry in the reply is read, and a value of "1"
                        // means the time is open.
                        if(response.body().getData().getRestaurants().get(0).getRestaurantsAvailable().equals("1"))
                        {
                            // An accepted time is copied into stime and added to the chosen
                            // option's label, while the other option's label goes back to its
                            // plain text.
                            stime = time;
                            if (isNow) {
                                if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
                                    radioPickupLater.setText(getResources().getString(R.string.pickup_later));
                                    radioPickupNow.setText(getResources().getString(R.string.avg_pickup_time)+"    ( "+time+" )");
                                } else if(AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_DRIVETHRU)) {
                                    radioPickupLater.setText(getResources().getString(R.string.drivethru_later));
                                    radioPickupNow.setText(getResources().getString(R.string.avg_drive_thru_time)+"    ( "+time+" )");
                                }
                            }else {
                                if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
                                    radioPickupNow.setText(getResources().getString(R.string.avg_pickup_time));
                                    radioPickupLater.setText(getResources().getString(R.string.pickup_later)+"    ( "+time+" )");
                                } else if(AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_DRIVETHRU)) {
                                    radioPickupNow.setText(getResources().getString(R.string.avg_drive_thru_time));
                                    radioPickupLater.setText(getResources().getString(R.string.drivethru_later)+"    ( "+time+" )");
                                }
                            }
                        }
                        else {
                                // A closed time leaves stime empty: for now only the label is
                                // reset, while for later the picker reopens through performClick
                                // and that label is reset.
                                if (isNow) {
                                    if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
                                        radioPickupNow.setText(getResources().getString(R.string.avg_pickup_time));
                                    } else if(AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_DRIVETHRU)) {
                                        radioPickupNow.setText(getResources().getString(R.string.avg_drive_thru_time));
                                    }
                                }
                                else{
                                    radioPickupLater.performClick();
                                    if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
                                        radioPickupLater.setText(getResources().getString(R.string.pickup_later));
                                    } else if(AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_DRIVETHRU)) {
                                        radioPickupLater.setText(getResources().getString(R.string.drivethru_later));
                                    }
                                }
                                Toast.makeText(PaymentType.this, getResources().getString(R.string.resturant_close_at_this_time), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (isNow) {
                            if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
                                radioPickupNow.setText(getResources().getString(R.string.avg_pickup_time));
                            } else if(AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_DRIVETHRU)) {
                                radioPickupNow.setText(getResources().getString(R.string.avg_drive_thru_time));
                            }
                        }
                        else{
                            radioPickupLater.performClick();
                            if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
                                radioPickupLater.setText(getResources().getString(R.string.pickup_later));
                            } else if(AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_DRIVETHRU)) {
                                radioPickupLater.setText(getResources().getString(R.string.drivethru_later));
                            }
                        }
                        Toast.makeText(PaymentType.this, getResources().getString(R.string.resturant_close_at_this_time), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The server's error message is read from the JSON error body; any problem
                    // reading it shows the exception's message instead.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(PaymentType.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(PaymentType.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<CheckTimeModel> call, Throwable t) {
                // A failed call leaves stime empty, since it was cleared at the start, so the user
                // has to choose a time again.
                Log.e("Error", t.toString());
                progressBarHandler.dismiss();

            }
        });
    }
    /**
     * Requests an online payment address for the booking id kept in preferences, and opens it in
     * WEbViewActivity when the server reports success.
     */
    public void loadUrl() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("OnlinePayment", "OnlinePayment");
        mFirebaseAnalytics.logEvent("OnlinePayment", bundle);
        progressBarHandler.show();
        final PaymentUrlInterface apiService =
                ApiClient.getClient().create(PaymentUrlInterface.class);
        String final_amount = "";
        // Without an accepted coupon the full total is sent with coupon id "0"; once coupon_code
        // is "0", a later call takes the first branch, where payable_amount still holds the
        // undiscounted value.
        if (coupon_code != null && !coupon_code.isEmpty()) {
            final_amount = payable_amount;
        } else {
            final_amount = total_anount;
            coupon_code = "0";
        }
        // stime can be empty here for order types other than pickup, because onClick requires a
        // time only for pickup.
        Call<PaymentUrlModel> call = apiService.getPaymentUrl(String.valueOf(AppConstant.getPreferenceInt("booking_id")), AppConstant.getPreferenceText("resturant_id"), AppConstant.getPreferenceText("user_id"), final_amount, stime, coupon_code);
        call.enqueue(new Callback<PaymentUrlModel>() {
            @Override
            public void onResponse(Call<PaymentUrlModel> call, Response<PaymentUrlModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    // An HTTP success still needs the body's response field to equal "success", in
                    // any letter case, before the web view is opened.
                    if (response.body().getResponse().equalsIgnoreCase("success")) {
                        Intent bookIntent = new Intent(PaymentType.this, WEbViewActivity.class);
                        bookIntent.putExtra("url", response.body().getPaymentURL());
                        startActivity(bookIntent);
                    } else {
                        Toast.makeText(PaymentType.this, "Something happens Wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(PaymentType.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(PaymentType.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<PaymentUrlModel> call, Throwable t) {
                Log.e("Error", t.toString());
                progressBarHandler.dismiss();
            }
        });
    }
    /**
     * Runs when the pay row is tapped. With no payment method chosen it asks for one; online goes
     * to loadUrl and any other method to the cash screen, and for pickup orders both paths first
     * need an accepted time in stime.
     */
    @OnClick(R.id.linear_pay)
    public void onClick() {
        if (payment_type != null && !payment_type.isEmpty()) {
            if (payment_type.equalsIgnoreCase("2")) {
                if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
                    if (stime!= null && !stime.isEmpty())
                        loadUrl();
                    else
                        Toast.makeText(PaymentType.this, getResources().getString(R.string.select_time_for_pickup), Toast.LENGTH_SHORT).show();
                } else {
                    loadUrl();
                }
            } else {

                // Uses the same coupon fallback as loadUrl, so the cash screen gets either the
                // discounted amount with the coupon id or the full total with "0".
                String final_amount = "";
                if (coupon_code != null && !coupon_code.isEmpty()) {
                    final_amount = payable_amount;
                } else {
                    final_amount = total_anount;
                    coupon_code = "0";
                }

                if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
                    if (stime!= null && !stime.isEmpty()) {
                        Intent intent = new Intent(this, CashPaymentActivity.class);
                        intent.putExtra("total_amount", final_amount);
                        intent.putExtra("coupon_id", coupon_code);
                        intent.putExtra("time", stime);
                        startActivity(intent);
                    }
                    else
                        Toast.makeText(PaymentType.this, getResources().getString(R.string.select_time_for_pickup), Toast.LENGTH_SHORT).show();
                } else {
                    // Order types other than pickup reach the cash screen even when stime is
                    // empty.
                    Intent intent = new Intent(this, CashPaymentActivity.class);
                    intent.putExtra("total_amount", final_amount);
                    intent.putExtra("coupon_id", coupon_code);
                    intent.putExtra("time", stime);
                    startActivity(intent);
                }
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.select_payment_option), Toast.LENGTH_SHORT).show();
        }
    }
}
