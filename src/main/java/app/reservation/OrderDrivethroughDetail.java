/*
 * Shows one drive-through order fetched from the server and lets the user cancel it, send an alert
 * for it, dial its phone number or open it on a map. onCreate binds the views, hides the main
 * layout, reads order_id and order_type from the launching intent and calls getHistory; that
 * request's callback fills the views and sets bookingHistory, and the map and call taps do nothing
 * until that field is set. Cancelling goes from the bottom buttons through a confirmation dialog
 * to cancelOrder, which on success leaves the screen through onBackPressed. Map and call taps
 * share the permissionHelper field, and onRequestPermissionsResult hands results to whichever
 * helper it holds.
 */
package app.reservation;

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

import app.reservation.adapter.HistoryCartPickupAdapter;
import app.reservation.model.AlertModel;
import app.reservation.model.CancleOrderModel;
import app.reservation.model.PickupHistoryModel;
import app.reservation.retriofit_interface.CancelOrderInterface;
import app.reservation.retriofit_interface.DriveAlertApiInterface;
import app.reservation.retriofit_interface.DriveThrouHistoryInterface;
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
import retrofit2.Response;

public class OrderDrivethroughDetail extends AppCompatActivity {

    /**
     * The first entry of the server's data list for this order; null until getHistory gets a
     * successful response, and the map and call listeners check it before use.
     */
    PickupHistoryModel.Datum bookingHistory;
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
    @BindView(R.id.txt_orderid)
    TextView txtOrderid;
    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.recycle_orderhistory)
    RecyclerView recycleOrderhistory;
    @BindView(R.id.txt_mobile)
    TextView txtMobile;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.img_resturant)
    ImageView imgResturant;
    @BindView(R.id.img_alert)
    ImageView imgAlert;
    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.img_map)
    ImageView imgMap;
    @BindView(R.id.txt_payment_type)
    TextView txtPaymentType;

    DisplayImageOptions options;
    ImageLoader imageLoader;

    int totalPrice;
    /**
     * Order id taken from the launching intent; the history, cancel and alert requests all send
     * it.
     */
    String str_order_id;
    @BindView(R.id.txt_items)
    TextView txtItems;
    @BindView(R.id.txt_date1)
    TextView txtDate1;
    @BindView(R.id.mLlayoutBottomButtons)
    RelativeLayout mLlayoutBottomButtons;
    @BindView(R.id.txt_caption_booking)
    TextView txtCaptionBooking;
    @BindView(R.id.txt_caption_order)
    TextView txtCaptionOrder;
    @BindView(R.id.txt_pic_date)
    TextView txtPicDate;
    @BindView(R.id.txt_pic_time)
    TextView txtPicTime;
    @BindView(R.id.txt_vehicle_name)
    TextView txtVehicleName;
    @BindView(R.id.txt_vehicle_number)
    TextView txtVehicleNumber;
    @BindView(R.id.txt_vehicle_model)
    TextView txtVehicleModel;
    @BindView(R.id.txt_vehicle_details)
    TextView txtVehicleDetails;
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

    /**
     * Replaced on every map or call tap, so results from onRequestPermissionsResult reach only the
     * helper made by the latest tap.
     */
    PermissionHelper permissionHelper;
    /**
     * Order type from the intent; onBackPressed parses it as an integer and passes it to
     * MainActivity as its position.
     */
    String str_order_type;
    /**
     * Two decimals with at least one integer digit: 12.5 shows as 12.50 and 0.5 as 0.50.
     */
    DecimalFormat dec = new DecimalFormat("#0.00");
    /**
     * Shown when each request starts and dismissed in both its response and its failure callback.
     */
    ProgressBarHandler progressBarHandler;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_drive_detail);

        // Must follow setContentView because binding looks the views up in the inflated layout;
        // every @BindView field is null before this line.
        ButterKnife.bind(this);

        // INVISIBLE keeps the layout's space but hides the empty views until the history response
        // arrives; the callback shows the layout even when that response is an error.
        mainLayout.setVisibility(View.INVISIBLE);
        imageLoader = ImageLoader.getInstance();
        // The restaurant image is cached in memory and on disk, and the placeholder is shown for
        // an empty URL or a failed load.
        options = new DisplayImageOptions.Builder().cacheInMemory()
                .showImageOnFail(R.drawable.placeholder_menu)
                .showImageForEmptyUri(R.drawable.placeholder_menu)
                .cacheOnDisc().build();

        setSupportActionBar(toolbar);
        // The language preference "ar" gets the forward arrow as the up icon; any other value gets
        // the back arrow.
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);

        // The toolbar's own title is hidden; txtToolbar shows the screen name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(getResources().getString(R.string.drivedetail));
        // Toolbar navigation runs the same onBackPressed logic as the back key, so it returns to
        // MainActivity or just finishes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Logs the PickUpOrderDetails event each time onCreate runs, so a recreated activity logs
        // it again.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("PickUpOrderDetails", "PickUpOrderDetails");
        mFirebaseAnalytics.logEvent("PickUpOrderDetails", bundle);

        progressBarHandler = new ProgressBarHandler(this);
        Intent intent = getIntent();

        // getHistory runs once per creation, using the order_id extra exactly as it arrives.
        if (intent != null) {
            str_order_id = intent.getStringExtra("order_id");
            str_order_type = intent.getStringExtra("order_type");

            getHistory();
        }

        // A tap requests location permission and opens MapActivity on the grant, or at once when
        // it is already held. Denial does nothing, and so does a tap before the order has loaded.
        imgMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookingHistory == null) {
                    return;
                }
                // Both location permissions are requested together, and the map opens only when
                // the helper reports the grant.
                permissionHelper = new PermissionHelper(OrderDrivethroughDetail.this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                permissionHelper.request(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(OrderDrivethroughDetail.this, MapActivity.class);
                        // MapActivity receives the coordinates and the restaurant name from the
                        // loaded order.
                        intent.putExtra("latitude", bookingHistory.getLatitude());
                        intent.putExtra("longitude", bookingHistory.getLongitude());
                        intent.putExtra("resturant_name", bookingHistory.getRestaurantName());
                        startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied() {

                    }

                    @Override
                    public void onPermissionDeniedBySystem() {

                    }
                });
            }
        });
        // Each tap builds a new helper and requests CALL_PHONE, using the same request code 100 as
        // the map request. Before the order has loaded there is no number to call.
        imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookingHistory == null) {
                    return;
                }
                permissionHelper = new PermissionHelper(OrderDrivethroughDetail.this, new String[]{android.Manifest.permission.CALL_PHONE}, 100);
                permissionHelper.request(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // ACTION_CALL dials immediately, which is why CALL_PHONE is requested
                        // first; a SecurityException at this point is logged and the tap has no
                        // visible effect.
                        try {
                            // A phone value of 12345678 produces the URI tel:12345678.
                            String uri = "tel:" + bookingHistory.getPhone();
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                            startActivity(callIntent);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        // The system-denied callback below is empty, so a plain denial is the only
                        // case that shows a message.
                        Toast.makeText(OrderDrivethroughDetail.this, getResources().getString(R.string.permission_make_call), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionDeniedBySystem() {

                    }
                });

            }
        });
        // The alert is sent straight away without checking bookingHistory, because the request
        // needs only str_order_id.
        imgAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAlert();
            }
        });

    }

    /**
     * Reparses a yyyy-MM-dd string as a two-digit day, the full month name in the default locale,
     * a comma and the four-digit year. Any text after the date part, such as a time, is ignored
     * because parse reads only from the start. Input that cannot be parsed, null included, is
     * caught and gives an empty string.
     */
    public String changeDateFormat(String date) {
        Date testDate = null;
        String newFormat = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            testDate = format.parse(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM, yyyy");
        if (testDate != null) {
            newFormat = formatter.format(testDate);
        }

        return newFormat;
    }

    /**
     * Fetches the order asynchronously by stored timezone, user id and str_order_id; Retrofit runs
     * the callback on the main thread, where the views are filled and bookingHistory is set.
     */
    public void getHistory() {
        progressBarHandler.show();
        DriveThrouHistoryInterface apiService = ApiClient.getClient().create(DriveThrouHistoryInterface.class);
        Log.e("str_order_id", str_order_id);

        Call<PickupHistoryModel> call = apiService.getHistory(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), AppConstant.getPreferenceText("user_id"), str_order_id);
        call.enqueue(new retrofit2.Callback<PickupHistoryModel>() {
            @Override
            public void onResponse(Call<PickupHistoryModel> call, Response<PickupHistoryModel> response) {
                // Every response dismisses the progress bar and shows the layout, success or not,
                // before the body is read.
                progressBarHandler.dismiss();
                mainLayout.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    PickupHistoryModel pickupHistoryResponse = response.body();
                    List<PickupHistoryModel.Datum> datum = pickupHistoryResponse.getData();
                    // Only the first entry is used, because the request asks for a single order
                    // id.
                    bookingHistory = datum.get(0);

                    // Prices arrive as strings: an order price of "7.5" shows as 7.50 followed by
                    // the currency label. The total line comes from the coupon-total field, not
                    // from the order price.
                    txtSubTotal.setText(dec.format(Double.parseDouble(bookingHistory.getOrderPrice())) + " " + getResources().getString(R.string.kwd));
                    txtTotal.setText(dec.format(Double.parseDouble(bookingHistory.getOrder_coupon_total())) + " " + getResources().getString(R.string.kwd));
                    // A missing or empty discount shows 00.00 with the currency label instead of
                    // leaving the field blank.
                    if (bookingHistory.getCoupon_discount() != null && !bookingHistory.getCoupon_discount().isEmpty()) {
                        txtCouponTotal.setText(dec.format(Double.parseDouble(bookingHistory.getCoupon_discount())) + " " + getResources().getString(R.string.kwd));
                    } else {
                        txtCouponTotal.setText("00.00" + " " + getResources().getString(R.string.kwd));
                    }
                    // A coupon shows in brackets, as in ( CODE ), and the view is removed from the
                    // layout when there is none.
                    if (bookingHistory.getCoupon() != null && !bookingHistory.getCoupon().isEmpty()) {
                        txtCouponName.setVisibility(View.VISIBLE);
                        txtCouponName.setText("( " + bookingHistory.getCoupon() + " )");
                    } else {
                        txtCouponName.setVisibility(View.GONE);
                    }
                    txtVehicleModel.setText(bookingHistory.getVehicle_model());
                    txtVehicleName.setText(bookingHistory.getVehicle_name());
                    txtVehicleNumber.setText(bookingHistory.getVehicle_number());
                    // Each load sets a new layout manager and a new adapter over the order's item
                    // list.
                    recycleOrderhistory.setLayoutManager(new LinearLayoutManager(OrderDrivethroughDetail.this));
                    HistoryCartPickupAdapter cartAdapter = new HistoryCartPickupAdapter(OrderDrivethroughDetail.this, bookingHistory.getItem());
                    recycleOrderhistory.setAdapter(cartAdapter);
                    resturantName.setText(bookingHistory.getRestaurantName());
                    resutantAddress.setText(bookingHistory.getRestaurantAddress());
                    // Payment type "1" shows the cash label; every other value shows the online
                    // label.
                    if (bookingHistory.getPayment_type().equalsIgnoreCase("1")) {
                        txtPaymentType.setText(getResources().getString(R.string.cash1));
                    } else {
                        txtPaymentType.setText(getResources().getString(R.string.online1));
                    }

                    // booking_code sets the badge: 1 is pending and keeps the bottom buttons, and
                    // 2 to 7 hide them, which removes the cancel option. Any other code shows the
                    // server's status text on the pending badge and keeps the buttons. Codes 3, 4
                    // and 7 also set the badge width to 120 pixels.
                    if (bookingHistory.getBooking_code().equalsIgnoreCase("1")) {
                        btnStatus.setBackgroundResource(R.mipmap.pending_btn);
                        btnStatus.setText(getResources().getString(R.string.pending));
                    } else if (bookingHistory.getBooking_code().equalsIgnoreCase("2")) {
                        btnStatus.setBackgroundResource(R.mipmap.confirmed_btn);
                        btnStatus.setText(getResources().getString(R.string.confimed));
                        mLlayoutBottomButtons.setVisibility(View.GONE);
                    } else if (bookingHistory.getBooking_code().equalsIgnoreCase("3")) {
                        btnStatus.setWidth(120);
                        btnStatus.setBackgroundResource(R.mipmap.ready_btn);
                        btnStatus.setText(getResources().getString(R.string.ready_to_drive));
                        mLlayoutBottomButtons.setVisibility(View.GONE);
                    } else if (bookingHistory.getBooking_code().equalsIgnoreCase("4")) {
                        btnStatus.setBackgroundResource(R.mipmap.ready_btn);
                        btnStatus.setText(getResources().getString(R.string.ready_to_serve));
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
                    } else {
                        btnStatus.setBackgroundResource(R.mipmap.pending_btn);
                        btnStatus.setText(bookingHistory.getBookingStatus());
                    }
                    // These captions are fixed strings; only the values set below come from the
                    // order.
                    txtPicDate.setText(getResources().getString(R.string.date) + ": ");
                    txtPicTime.setText(getResources().getString(R.string.drivethru) + " " + getResources().getString(R.string.time1));
                    txtOrderTime.setText(getResources().getString(R.string.order_time) + " " + getResources().getString(R.string.time1));
                    txtName.setText(bookingHistory.getFirstName() + " " + bookingHistory.getLastName());
                    String date = bookingHistory.getBookingDate();
                    String time = bookingHistory.getBookingTime();
                    // The booking date appears in both txtDate1 and txtType in the same format,
                    // while txtDate shows the raw booking time.
                    txtDate1.setText(changeDateFormat(bookingHistory.getBookingDate()));
                    txtOrderDate.setText(bookingHistory.getBook_time());
                    txtType.setText(changeDateFormat(date));
                    // The mobile number is read from stored preferences, not from the order.
                    txtMobile.setText(AppConstant.getPreferenceText("mobile"));
                    txtDate.setText(time);
                    txtOrderid.setText(bookingHistory.getBookingNo());
                    // Loads asynchronously with the options from onCreate, so a failure shows the
                    // placeholder.
                    imageLoader.displayImage(bookingHistory.getRestaurantImage(), imgResturant, options);


                } else {
                    // The error body is read and parsed but not used, so a failed status leaves
                    // the views empty and shows the user nothing.
                    try {
                        new JSONObject(response.errorBody().string());
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<PickupHistoryModel> call, Throwable t) {
                // On a network failure the layout stays invisible and only the log records the
                // error.
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

    /**
     * super.onBackPressed runs first in both branches. If from_notification is "yes", it is reset
     * to "no" and the activity just finishes. Otherwise MainActivity is started with fragPosition
     * 4 and FLAG_ACTIVITY_CLEAR_TOP, which closes the activities above an existing MainActivity
     * instance.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AppConstant.getPreferenceText("from_notification").equals("yes")) {
            AppConstant.setPreferenceText("from_notification", "no");
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            // An order_type of "2" opens MainActivity with position 2.
            intent.putExtra("position", Integer.parseInt(str_order_type));
            intent.putExtra("fragPosition", 4);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Reached through the binder's debounced listener on the bottom buttons. Yes calls cancelOrder
     * and no only closes the dialog. From Lollipop on, the dialog uses the platform Material alert
     * theme, and earlier versions use the default builder theme.
     */
    @OnClick(R.id.mLlayoutBottomButtons)
    public void onClick() {

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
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
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Cancels the order on the server for the stored timezone and user. Success leaves the screen
     * through onBackPressed, and an error status shows the server's message.
     */
    private void cancelOrder() {
        progressBarHandler.show();
        CancelOrderInterface apiService = ApiClient.getClient().create(CancelOrderInterface.class);
        Call<CancleOrderModel> call = apiService.cancelOrder(AppConstant.getPreferenceText("timezone"), AppConstant.getPreferenceText("user_id"), str_order_id);
        call.enqueue(new retrofit2.Callback<CancleOrderModel>() {
            @Override
            public void onResponse(Call<CancleOrderModel> call, Response<CancleOrderModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    onBackPressed();
                } else {
                    try {
                        // If the error body is not JSON or has no message field, the exception is
                        // swallowed and nothing is shown.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(OrderDrivethroughDetail.this, jObjError.getString("message"));
                    } catch (Exception e) {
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
     * Sends an alert for str_order_id. A success shows nothing, an error status shows the server's
     * message, and an unreadable error body shows the exception text in a toast.
     */
    private void sendAlert() {
        progressBarHandler.show();
        DriveAlertApiInterface apiService = ApiClient.getClient().create(DriveAlertApiInterface.class);
        Call<AlertModel> call = apiService.sendAlertApi(str_order_id);
        call.enqueue(new retrofit2.Callback<AlertModel>() {
            @Override
            public void onResponse(Call<AlertModel> call, Response<AlertModel> response) {
                progressBarHandler.dismiss();
                if (!response.isSuccessful()) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(OrderDrivethroughDetail.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(OrderDrivethroughDetail.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AlertModel> call, Throwable t) {
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The super call comes first so the platform's own handling, including any fragments,
        // still receives the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper reports the outcome only when it is handed the result.
        if (permissionHelper != null) {
            // Map and call requests both use code 100, so the helper held here receives the result
            // whichever tap started it.
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
