/*
 * Shows one reserve-and-pay booking. onCreate binds the layout, sets up the toolbar, logs an
 * analytics event, reads the order id and type from the launching intent, and starts getHistory;
 * its asynchronous response fills bookingHistory and all the detail views. The map and call icons
 * work only once bookingHistory is loaded, and each asks for a runtime permission through
 * PermissionHelper, which gets results via onRequestPermissionsResult. Tapping the bottom-button
 * container opens a confirmation dialog that calls cancelOrder. A successful cancel ends in
 * onBackPressed, which either just finishes or reopens MainActivity using the order type as
 * position.
 */
package app.reservation;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.adapter.HistortCartAdapter;
import app.reservation.model.CancleOrderModel;
import app.reservation.model.ReserveNPayBookingHistoryModel;
import app.reservation.retriofit_interface.CancelOrderInterface;
import app.reservation.retriofit_interface.ReserveNPayBookingHistoryInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.master.permissionhelper.PermissionHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields annotated with BindView are package-visible because the binder writes them directly. They
 * are null before ButterKnife.bind runs and again after unbinding.
 */
public class OrderReserveDetails extends AppCompatActivity {

    @BindView(R.id.img_resturant)
    ImageView imgResturant;
    @BindView(R.id.resturant_name)
    TextView resturantName;
    @BindView(R.id.resutant_address)
    TextView resutantAddress;
    @BindView(R.id.btn_status)
    Button btnStatus;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_order_time)
    com.koonat.easyfont.TextView txtOrderTime;
    @BindView(R.id.txt_order_date)
    com.koonat.easyfont.TextView txtOrderDate;
    @BindView(R.id.txt_sub_items)
    com.koonat.easyfont.TextView txtSubItems;
    @BindView(R.id.txt_sub_total)
    com.koonat.easyfont.TextView txtSubTotal;
    @BindView(R.id.txt_coupon_items)
    com.koonat.easyfont.TextView txtCouponItems;
    @BindView(R.id.txt_coupon_total)
    com.koonat.easyfont.TextView txtCouponTotal;
    @BindView(R.id.txt_coupon_name)
    com.koonat.easyfont.TextView txtCouponName;
    @BindView(R.id.txt_booktable)
    com.koonat.easyfont.TextView txtBooktable;
    @BindView(R.id.layout_bookconfirm)
    LinearLayout layoutBookconfirm;
    /**
     * Stays null until the first successful getHistory response, which is why both icon handlers
     * check it before acting.
     */
    ReserveNPayBookingHistoryModel.Datum bookingHistory;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.recycle_orderhistory)
    RecyclerView recycleOrderhistory;
    @BindView(R.id.txt_mobile)
    TextView txtMobile;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.img_map)
    ImageView imgMap;
    @BindView(R.id.txt_items)
    TextView txtItems;
    @BindView(R.id.txt_date1)
    TextView txtDate1;
    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.txt_orderid)
    TextView txtOrderid;
    @BindView(R.id.txt_caption_booking)
    TextView txtCaptionBooking;
    @BindView(R.id.txt_pic_date)
    TextView txtPicDate;
    @BindView(R.id.txt_pic_time)
    TextView txtPicTime;
    @BindView(R.id.txt_caption_order)
    TextView txtCaptionOrder;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    private FirebaseAnalytics mFirebaseAnalytics;
    ProgressBarHandler progressBarHandler;
    /**
     * Both values come from intent extras. onBackPressed parses str_order_type as an integer, so
     * it must hold digits on that path.
     */
    String str_order_id, str_order_type;
    /**
     * A new helper replaces the old one on every icon tap, so only the most recent request
     * receives permission results.
     */
    PermissionHelper permissionHelper;
    @BindView(R.id.mLlayoutBottomButtons)
    RelativeLayout mLlayoutBottomButtons;
    @BindView(R.id.txt_payment_type)
    TextView txtPaymentType;

    /**
     * "#0.00" keeps at least one integer digit and exactly two decimals, e.g. 7 gives "7.00" and
     * 12.5 gives "12.50".
     */
    DecimalFormat dec = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_reserve_detail);
        // This must follow setContentView so the views exist, and must precede any use of the
        // bound fields.
        ButterKnife.bind(this);
        imageLoader = ImageLoader.getInstance();

        // A failed load and an empty URI both show the menu placeholder. Loaded images are cached
        // in memory and on disk.
        options = new DisplayImageOptions.Builder().cacheInMemory().showImageOnFail(R.drawable.placeholder_menu)
                .showImageForEmptyUri(R.drawable.placeholder_menu).cacheOnDisc().build();

        setSupportActionBar(toolbar);
        // For the "ar" language setting the forward arrow is used as the up indicator, pointing it
        // in the reading direction of a right-to-left script.
        if (AppConstant.getPreferenceText("language").equals("ar"))
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        else
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        // The action bar title is hidden; the screen title is shown in txtToolbar instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(getResources().getString(R.string.reservenpaydetails));
        // The navigation icon goes through onBackPressed, so toolbar back and device back take the
        // same path.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The event is logged on every onCreate, including when the activity is recreated.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("ReserveAndPayOrder", "ReserveAndPayOrder");
        mFirebaseAnalytics.logEvent("ReserveAndPayOrderDetails", bundle);

        // Created before getHistory, which shows it straight away.
        progressBarHandler = new ProgressBarHandler(this);
        Intent intent = getIntent();
        str_order_id = intent.getStringExtra("order_id");
        str_order_type = intent.getStringExtra("order_type");
        Log.e("id", str_order_id);
        Log.e("type", str_order_type);
        // Called only after the extras are read, because the request sends str_order_id.
        getHistory();

        imgMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before the details load, or after a failed load, do nothing.
                if (bookingHistory == null) {
                    return;
                }

                // Both icons use request code 100. The helper for the latest tap decides which
                // callback runs.
                permissionHelper = new PermissionHelper(OrderReserveDetails.this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                permissionHelper.request(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // Reads bookingHistory, which is only assigned after a successful
                        // getHistory response; until then the tap above returns early.
                        Intent intent = new Intent(OrderReserveDetails.this, MapActivity.class);
                        // MapActivity gets the restaurant's coordinates and name from the loaded
                        // booking.
                        intent.putExtra("latitude", bookingHistory.getLatitude());
                        intent.putExtra("longitude", bookingHistory.getLongitude());
                        intent.putExtra("resturant_name", bookingHistory.getRestaurantName());

                        startActivity(intent);
                    }

                    // A denial is ignored for the map, while the call icon shows a toast instead.
                    @Override
                    public void onPermissionDenied() {

                    }

                    @Override
                    public void onPermissionDeniedBySystem() {

                    }
                });
            }
        });

        imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookingHistory == null) {
                    return;
                }
                permissionHelper = new PermissionHelper(OrderReserveDetails.this,
                        new String[]{Manifest.permission.CALL_PHONE}, 100);
                permissionHelper.request(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {

                        try {
                            // ACTION_CALL places the call directly instead of opening the dialer,
                            // which is why CALL_PHONE is requested first.
                            String uri = "tel:" + bookingHistory.getPhone();
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                            startActivity(callIntent);

                        } catch (SecurityException e) {
                            // A SecurityException is only printed, so the tap then has no visible
                            // effect.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        Toast.makeText(OrderReserveDetails.this, getResources().getString(R.string.permission_make_call), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onPermissionDeniedBySystem() {

                    }
                });

            }
        });
    }

    /**
     * Parses a yyyy-MM-dd string and rebuilds it as a two-digit day, the full month name in the
     * default locale, a comma, and the four-digit year. A parse error is printed rather than
     * thrown.
     */
    public String changeDateFormat(String date) {
        Date testDate = null;
        // A fresh formatter is made on each call because SimpleDateFormat instances are not
        // thread-safe, and this keeps none shared.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            testDate = format.parse(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM, yyyy");
        return formatter.format(testDate);
    }

    /**
     * Shows the progress bar, then sends the stored timezone, user id and order id in an
     * asynchronous request. Retrofit delivers the callbacks on the main thread, and both callbacks
     * dismiss the progress bar before doing anything else.
     */
    public void getHistory() {
        progressBarHandler.show();
        ReserveNPayBookingHistoryInterface apiService = ApiClient.getClient().create(ReserveNPayBookingHistoryInterface.class);
        Log.e("str_order_id", str_order_id);
        Call<ReserveNPayBookingHistoryModel> call = apiService.getHistory(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), AppConstant.getPreferenceText("user_id"), str_order_id);
        call.enqueue(new Callback<ReserveNPayBookingHistoryModel>() {
            @Override
            public void onResponse(Call<ReserveNPayBookingHistoryModel> call, Response<ReserveNPayBookingHistoryModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    // Only a successful response makes mainLayout visible.
                    mainLayout.setVisibility(View.VISIBLE);
                    List<ReserveNPayBookingHistoryModel.Datum> reserveNPayBookingHistoryModels = response.body().getData();
                    // Only the first entry of the returned data list is displayed.
                    bookingHistory = reserveNPayBookingHistoryModels.get(0);

                    // The subtotal comes from the order price and the total from the coupon total.
                    // Each string is parsed as a double, formatted with dec, then followed by a
                    // space and the currency string, e.g. "5" becomes "5.00 " plus the currency.
                    txtSubTotal.setText(dec.format(Double.parseDouble(bookingHistory.getOrderPrice()))  + " " + getResources().getString(R.string.kwd));
                    txtTotal.setText(dec.format(Double.parseDouble(bookingHistory.getOrder_coupon_total()))  + " " + getResources().getString(R.string.kwd));
                    if (bookingHistory.getCoupon_discount() != null && !bookingHistory.getCoupon_discount().isEmpty()) {
                        txtCouponTotal.setText(dec.format(Double.parseDouble(bookingHistory.getCoupon_discount())) + " " + getResources().getString(R.string.kwd));
                    } else {
                        // With no discount a fixed zero amount is shown, with no space before the
                        // currency string.
                        txtCouponTotal.setText("00.00" + getResources().getString(R.string.kwd));
                    }
                    // A coupon name is shown in parentheses; with none, GONE removes the view from
                    // the layout entirely.
                    if (bookingHistory.getCoupon() != null && !bookingHistory.getCoupon().isEmpty()) {
                        txtCouponName.setVisibility(View.VISIBLE);
                        txtCouponName.setText("( " + bookingHistory.getCoupon() + " )");
                    } else {
                        txtCouponName.setVisibility(View.GONE);
                    }
                    // The layout manager and a new adapter over the booking's items are set on
                    // each successful response.
                    recycleOrderhistory.setLayoutManager(new LinearLayoutManager(OrderReserveDetails.this));
                    HistortCartAdapter cartAdapter = new HistortCartAdapter(OrderReserveDetails.this, bookingHistory.getItem());
                    recycleOrderhistory.setAdapter(cartAdapter);
                    resturantName.setText(bookingHistory.getRestaurantName());
                    resutantAddress.setText(bookingHistory.getRestaurantAddress());
                    // A payment_type of "1" shows the cash label; any other value shows the online
                    // label.
                    if (bookingHistory.getPayment_type().equalsIgnoreCase("1"))
                        txtPaymentType.setText(getResources().getString(R.string.cash1));
                    else
                        txtPaymentType.setText(getResources().getString(R.string.online1));
                    // Codes "2" to "7" hide the bottom buttons, so the cancel action remains only
                    // for code "1" and for unrecognised codes. Matching ignores case, though the
                    // codes are digits.
                    if (bookingHistory.getBooking_code().equalsIgnoreCase("1")) {
                        btnStatus.setBackgroundResource(R.mipmap.pending_btn);
                        btnStatus.setText(getResources().getString(R.string.pending));
                    } else if (bookingHistory.getBooking_code().equalsIgnoreCase("2")) {
                        btnStatus.setBackgroundResource(R.mipmap.confirmed_btn);
                        btnStatus.setText(getResources().getString(R.string.confimed));
                        mLlayoutBottomButtons.setVisibility(View.GONE);
                    } else if (bookingHistory.getBooking_code().equalsIgnoreCase("3")) {
                        btnStatus.setBackgroundResource(R.mipmap.ready_btn);
                        btnStatus.setText(getResources().getString(R.string.ready));
                        mLlayoutBottomButtons.setVisibility(View.GONE);
                    } else if (bookingHistory.getBooking_code().equalsIgnoreCase("4")) {
                        btnStatus.setBackgroundResource(R.mipmap.ready_btn);
                        btnStatus.setText(getResources().getString(R.string.ready_to_serve));
                        // setWidth takes pixels; the wider button is used for the longer labels of
                        // codes "4" and "7".
                        btnStatus.setWidth(120);
                        mLlayoutBottomButtons.setVisibility(View.GONE);
                    } else if (bookingHistory.getBooking_code().equalsIgnoreCase("5")) {
                        btnStatus.setBackgroundResource(R.mipmap.completed_btn);
                        btnStatus.setText(getResources().getString(R.string.completed));
                        mLlayoutBottomButtons.setVisibility(View.GONE);
                    } else if (bookingHistory.getBooking_code().equalsIgnoreCase("6")) {
                        btnStatus.setBackgroundResource(R.mipmap.cancel_btn);
                        btnStatus.setText(getResources().getString(R.string.cancelled));
                        mLlayoutBottomButtons.setVisibility(View.GONE);
                    } else if (bookingHistory.getBooking_code().equalsIgnoreCase("7")) {
                        btnStatus.setBackgroundResource(R.mipmap.ready_btn);
                        btnStatus.setWidth(120);
                        btnStatus.setText(getResources().getString(R.string.table_is_ready));
                        mLlayoutBottomButtons.setVisibility(View.GONE);
                    }
                    else {
                        // For an unrecognised code the server's own status text is shown on the
                        // pending background.
                        btnStatus.setBackgroundResource(R.mipmap.pending_btn);
                        btnStatus.setText(bookingHistory.getBookingStatus());
                    }
                    // The booking date is formatted twice: alone here, and with the slot time in
                    // txtDate below.
                    txtDate1.setText(changeDateFormat(bookingHistory.getBookingDate()));
                    txtName.setText(bookingHistory.getFirstName() + " " + bookingHistory.getLastName());

                    String person = bookingHistory.getNoOfPerson();
                    String date = bookingHistory.getBookingDate();
                    String time = bookingHistory.getSlotTime();

                    // The mobile number comes from stored preferences, not from the booking.
                    txtMobile.setText(AppConstant.getPreferenceText("mobile"));
                    txtDate.setText(changeDateFormat(date) + " " + getResources().getString(R.string.at) + " " + time);
                    // A count of exactly "1" uses the singular person string; anything else uses
                    // the plural, e.g. "2" gives "2 " plus the plural string.
                    if (person.equalsIgnoreCase("1")) {
                        txtType.setText(person + " " + getResources().getString(R.string.person));
                    } else {
                        txtType.setText(person + " " + getResources().getString(R.string.persons));
                    }
                    txtOrderid.setText(bookingHistory.getBookingNo());

                    // The image loads asynchronously using the options built in onCreate.
                    imageLoader.displayImage(bookingHistory.getRestaurantImage(), imgResturant, options);
                } else {
                    // The error body is read, but nothing from it is shown, so an unsuccessful
                    // response leaves the screen unchanged.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());

                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ReserveNPayBookingHistoryModel> call, Throwable t) {
                // On a network failure the error is only logged and mainLayout is not made
                // visible.
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }


    /**
     * The default back handling runs first. Then the from_notification preference picks between
     * simply finishing and reopening MainActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AppConstant.getPreferenceText("from_notification").equals("yes")) {
            // The flag is reset so later opens of this screen follow the MainActivity path.
            AppConstant.setPreferenceText("from_notification", "no");
            finish();
        }else{
            Intent intent = new Intent(OrderReserveDetails.this, MainActivity.class);
            // The order type is passed as an integer position, together with a fixed fragPosition
            // of 4.
            intent.putExtra("position", Integer.parseInt(str_order_type));
            intent.putExtra("fragPosition", 4);
            // CLEAR_TOP brings an existing MainActivity forward and closes the activities above it
            // in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }


    }

    /**
     * Sends the timezone, user id and order id in the same way as getHistory, then acts on the
     * result asynchronously.
     */
    private void cancelOrder() {

        progressBarHandler.show();

        CancelOrderInterface apiService = ApiClient.getClient().create(CancelOrderInterface.class);

        Call<CancleOrderModel> call = apiService.cancelOrder(AppConstant.getPreferenceText("timezone"), AppConstant.getPreferenceText("user_id"), str_order_id);

        call.enqueue(new Callback<CancleOrderModel>() {
            @Override
            public void onResponse(Call<CancleOrderModel> call, Response<CancleOrderModel> response) {

                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    // A successful cancel leaves through onBackPressed, so it navigates exactly
                    // like the back button.
                    onBackPressed();
                } else {
                    try {

                        // The error body is expected to be JSON with a "message" key. Any failure
                        // reading or parsing it shows the exception message in a toast instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(OrderReserveDetails.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(OrderReserveDetails.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CancleOrderModel> call, Throwable t) {
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

    /**
     * Bound through the view binder with debouncing. Only the positive button goes on to
     * cancelOrder, while the negative button just closes the dialog.
     */
    @OnClick(R.id.mLlayoutBottomButtons)
    public void onClick() {

        AlertDialog.Builder builder;
        // The Material alert theme exists only from Lollipop onward, so older versions use the
        // builder's default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(OrderReserveDetails.this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(OrderReserveDetails.this);
        }
        builder.setTitle(getString(R.string.cancel_order))
                .setMessage(getString(R.string.want_to_cancel_order))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder();
                    }
                })

                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass call keeps the activity's default result dispatch in place before the
        // helper is given the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper reports the outcome only when it is handed the result.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
