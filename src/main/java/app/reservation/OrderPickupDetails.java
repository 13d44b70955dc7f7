/*
 * Shows the details of one pickup order. onCreate binds the views, sets up the toolbar, logs an
 * analytics event and reads the order id and type from the intent, then getHistory fetches the
 * order and fills the screen when the response arrives. The main layout stays invisible until a
 * response comes back, successful or not, and stays hidden after a network failure. The fetched
 * record, bookingHistory, is the shared state that the map and call taps read; both taps do
 * nothing while it is null. Tapping the bottom-button area confirms and sends a cancel request,
 * and a successful cancel leaves through onBackPressed.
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

import app.reservation.adapter.HistoryCartPickupAdapter;
import app.reservation.model.CancleOrderModel;
import app.reservation.model.PickupHistoryModel;
import app.reservation.retriofit_interface.CancelOrderInterface;
import app.reservation.retriofit_interface.PickupHistoryInterface;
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

public class OrderPickupDetails extends AppCompatActivity {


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
    @BindView(R.id.txt_orderid)
    TextView txtOrderid;
    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.txt_pic_date)
    TextView txtPicDate;
    @BindView(R.id.txt_pic_time)
    TextView txtPicTime;
    @BindView(R.id.txt_caption_booking)
    TextView txtCaptionBooking;
    @BindView(R.id.txt_caption_order)
    TextView txtCaptionOrder;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    /**
     * Shown at the start of getHistory and cancelOrder and dismissed in both callbacks of each
     * request.
     */
    ProgressBarHandler progressBarHandler;
    @BindView(R.id.mLlayoutBottomButtons)
    RelativeLayout mLlayoutBottomButtons;
    /**
     * Each map or call tap replaces this helper with a new one. Only the helper from the most
     * recent tap receives the permission result forwarded in onRequestPermissionsResult.
     */
    PermissionHelper permissionHelper;
    @BindView(R.id.txt_payment_type)
    TextView txtPaymentType;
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
    ImageLoader imageLoader;
    /**
     * Built once in onCreate and reused for the restaurant image: it caches in memory and on disk,
     * and shows the menu placeholder when the image fails to load or its URI is empty.
     */
    DisplayImageOptions options;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Set to the first record of a successful fetch and read later by the map and call taps.
     */
    PickupHistoryModel.Datum bookingHistory;
    /**
     * Both come from intent extras. The order id is sent with both the fetch and the cancel
     * request, and the order type is parsed as an int in onBackPressed.
     */
    String str_order_id, str_order_type;
    int totalPrice;
    /**
     * The pattern always prints exactly two decimals and at least one integer digit. For example,
     * 12 becomes "12.00" and 0.5 becomes "0.50".
     */
    DecimalFormat dec = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_reserve_detail);
        // Binding must follow setContentView, because the binder looks up the ids in the content
        // view that call installs.
        ButterKnife.bind(this);
        // The screen stays invisible until getHistory's onResponse reveals it, so the layout's
        // placeholder values are not shown while the request is running.
        mainLayout.setVisibility(View.INVISIBLE);
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder().cacheInMemory().showImageOnFail(R.drawable.placeholder_menu).showImageForEmptyUri(R.drawable.placeholder_menu).cacheOnDisc().build();

        setSupportActionBar(toolbar);
        // The "ar" language preference selects the forward-arrow icon as the up indicator; any
        // other value selects the back arrow.
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(getResources().getString(R.string.pickupdetail));

        // The toolbar's up arrow goes through onBackPressed, so it follows the same exit route as
        // the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("PickUpOrderDetails", "PickUpOrderDetails");
        // One "PickUpOrderDetails" event is logged each time the activity is created.
        mFirebaseAnalytics.logEvent("PickUpOrderDetails", bundle);

        // The handler has to exist before getHistory runs, because getHistory calls show on it
        // first.
        progressBarHandler = new ProgressBarHandler(this);
        Intent intent = getIntent();
        if (intent != null) {
            str_order_id = intent.getStringExtra("order_id");
            str_order_type = intent.getStringExtra("order_type");
            getHistory();
        }

        imgMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // A tap that comes before the fetch has succeeded is ignored, because the
                    // coordinates come from bookingHistory.
                    if (bookingHistory == null) {
                        return;
                    }
                    // The tap asks for coarse and fine location together. Once granted, it opens
                    // MapActivity with the restaurant's latitude, longitude and name. A denial
                    // does nothing.
                    permissionHelper = new PermissionHelper(OrderPickupDetails.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                    permissionHelper.request(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            Intent intent = new Intent(OrderPickupDetails.this, MapActivity.class);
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
            }
        });

        imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookingHistory == null) {
                    return;
                }
                // The tap asks for CALL_PHONE, which ACTION_CALL needs because it dials the number
                // directly instead of opening the dialer.
                permissionHelper = new PermissionHelper(OrderPickupDetails.this, new String[]{Manifest.permission.CALL_PHONE}, 100);

                permissionHelper.request(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        try {
                            // bookingHistory is only assigned on the success path of getHistory;
                            // until then the tap above returns early.
                            String uri = "tel:" + bookingHistory.getPhone();
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                            startActivity(callIntent);
                        } catch (SecurityException e) {
                            // A SecurityException from starting the call is caught and printed, so
                            // the screen stays open and nothing else happens.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        // A user denial shows a short toast; a denial by the system does nothing.
                        Toast.makeText(OrderPickupDetails.this, getResources().getString(R.string.permission_make_call), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionDeniedBySystem() {
                    }
                });
            }
        });


    }


    /**
     * Parses a "yyyy-MM-dd" string and formats it again as "dd MMMM, yyyy" in the default locale.
     * The day keeps two digits and the month number becomes the full month name. A parse error is
     * caught and its stack trace printed.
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
        newFormat = formatter.format(testDate);
        return newFormat;
    }

    /**
     * Shows the progress indicator, then sends the stored timezone, the user id and the order id.
     * The request is queued asynchronously, so both callbacks run later on the main thread, after
     * onCreate has returned.
     */
    public void getHistory() {
        progressBarHandler.show();
        PickupHistoryInterface apiService = ApiClient.getClient().create(PickupHistoryInterface.class);
        Log.e("str_order_id", str_order_id);
        final Call<PickupHistoryModel> call = apiService.getHistory(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), AppConstant.getPreferenceText("user_id"), str_order_id);
        call.enqueue(new Callback<PickupHistoryModel>() {
            @Override
            public void onResponse(Call<PickupHistoryModel> call, Response<PickupHistoryModel> response) {

                // The progress indicator is dismissed and the layout shown before the success
                // check, so an error response still reveals the screen.
                progressBarHandler.dismiss();
                mainLayout.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    List<PickupHistoryModel.Datum> datum = response.body().getData();
                    // Only the first record in the returned list is used.
                    bookingHistory = datum.get(0);
                    // The subtotal comes from the order price and the total from the coupon total,
                    // each formatted by dec and followed by the currency string. A price of
                    // "12.5", for example, shows as "12.50" plus the currency.
                    txtSubTotal.setText(dec.format(Double.parseDouble(bookingHistory.getOrderPrice())) + " " + getResources().getString(R.string.kwd));
                    txtTotal.setText(dec.format(Double.parseDouble(bookingHistory.getOrder_coupon_total())) + " " + getResources().getString(R.string.kwd));
                    if (bookingHistory.getCoupon_discount() != null && !bookingHistory.getCoupon_discount().isEmpty()) {
                        txtCouponTotal.setText(dec.format(Double.parseDouble(bookingHistory.getCoupon_discount())) + " " + getResources().getString(R.string.kwd));
                    } else {
                        // With no discount, the fixed text "00.00" is shown, joined to the
                        // currency string without a space.
                        txtCouponTotal.setText("00.00" + getResources().getString(R.string.kwd));
                    }
                    // The coupon name is hidden when it is absent or empty; otherwise it is shown
                    // inside parentheses.
                    if (bookingHistory.getCoupon() == null || bookingHistory.getCoupon().isEmpty()) {
                        txtCouponName.setVisibility(View.GONE);
                    } else {
                        txtCouponName.setVisibility(View.VISIBLE);
                        txtCouponName.setText("( " +bookingHistory.getCoupon() + " )");
                    }
                    recycleOrderhistory.setLayoutManager(new LinearLayoutManager(OrderPickupDetails.this));
                    // The order's item list goes straight to the adapter, which draws one row per
                    // item in the recycler view.
                    HistoryCartPickupAdapter cartAdapter = new HistoryCartPickupAdapter(OrderPickupDetails.this, bookingHistory.getItem());
                    recycleOrderhistory.setAdapter(cartAdapter);
                    resturantName.setText(bookingHistory.getRestaurantName());
                    resutantAddress.setText(bookingHistory.getRestaurantAddress());

                    // Payment type "1" shows the cash label; any other value shows the online
                    // label.
                    if (bookingHistory.getPayment_type().equalsIgnoreCase("1")) {
                        txtPaymentType.setText(getResources().getString(R.string.cash1));
                    } else {
                        txtPaymentType.setText(getResources().getString(R.string.online1));
                    }

                    // Code "1" shows the pending image and text and leaves the cancel area as it
                    // is. Codes "2" to "7" each set their own image and text and hide the cancel
                    // area; codes "3" and "7" also fix the button width at 120 pixels. Any other
                    // code shows the server's status text on the pending image and leaves the
                    // cancel area as it is.
                    if (bookingHistory.getBooking_code().equalsIgnoreCase("1")) {
                        btnStatus.setBackgroundResource(R.mipmap.pending_btn);
                        btnStatus.setText(getResources().getString(R.string.pending));

                    } else if (bookingHistory.getBooking_code().equalsIgnoreCase("2")) {
                        btnStatus.setBackgroundResource(R.mipmap.confirmed_btn);
                        btnStatus.setText(getResources().getString(R.string.confimed));
                        mLlayoutBottomButtons.setVisibility(View.GONE);
                    } else if (bookingHistory.getBooking_code().equalsIgnoreCase("3")) {
                        btnStatus.setBackgroundResource(R.mipmap.ready_btn);
                        btnStatus.setWidth(120);
                        btnStatus.setText(getResources().getString(R.string.ready_to_pickup));
                        mLlayoutBottomButtons.setVisibility(View.GONE);
                    } else if (bookingHistory.getBooking_code().equalsIgnoreCase("4")) {
                        btnStatus.setBackgroundResource(R.mipmap.ready_btn);
                        btnStatus.setText(getResources().getString(R.string.ready_to_serve));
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


                    // The three caption labels are built only from string resources; no order data
                    // goes into them.
                    txtPicDate.setText(getResources().getString(R.string.date) + ": ");
                    txtPicTime.setText(getResources().getString(R.string.pickup) + " " + getResources().getString(R.string.time1));
                    txtOrderTime.setText(getResources().getString(R.string.order_time) + " " + getResources().getString(R.string.time1));
                    txtName.setText(bookingHistory.getFirstName() + " " + bookingHistory.getLastName());
                    String date = bookingHistory.getBookingDate();
                    String time = bookingHistory.getBookingTime();
                    // The booking date fills two views, txtDate1 and txtType, both run through
                    // changeDateFormat. txtDate gets the booking time unchanged, and txtOrderDate
                    // gets getBook_time unchanged.
                    txtDate1.setText(changeDateFormat(bookingHistory.getBookingDate()));
                    txtOrderDate.setText(bookingHistory.getBook_time());
                    txtType.setText(changeDateFormat(date));
                    // The mobile number shown is taken from the stored preferences, not from the
                    // order record.
                    txtMobile.setText(AppConstant.getPreferenceText("mobile"));
                    txtDate.setText(time);
                    txtOrderid.setText(bookingHistory.getBookingNo());
                    imageLoader.displayImage(bookingHistory.getRestaurantImage(), imgResturant, options);

                } else {
                    // A non-success response only parses the error body. Any exception is ignored,
                    // and nothing on screen changes beyond the layout having been made visible.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<PickupHistoryModel> call, Throwable t) {
                // On a network failure the progress indicator is dismissed and the error logged.
                // The layout stays invisible, and bookingHistory stays null.
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());

            }
        });
    }

    /**
     * super.onBackPressed runs first, and the branch then decides what comes next. When the
     * "from_notification" preference is "yes", the preference is reset to "no" and the activity
     * just finishes. Otherwise MainActivity is started with the order type as "position" and 4 as
     * "fragPosition". CLEAR_TOP removes any activities above an existing MainActivity in the task.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AppConstant.getPreferenceText("from_notification").equals("yes")) {
            AppConstant.setPreferenceText("from_notification", "no");
            finish();
        } else {
            Intent intent = new Intent(OrderPickupDetails.this, MainActivity.class);
            intent.putExtra("position", Integer.parseInt(str_order_type));
            intent.putExtra("fragPosition", 4);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Sends the stored timezone, the user id and the order id to the cancel endpoint. A success
     * leaves the screen through onBackPressed. An error response shows the "message" field of its
     * JSON body in an alert, or a toast with the exception text if that body cannot be read.
     */
    private void cancelOrder() {

        progressBarHandler.show();
        CancelOrderInterface apiService = ApiClient.getClient().create(CancelOrderInterface.class);
        final Call<CancleOrderModel> call = apiService.cancelOrder(AppConstant.getPreferenceText("timezone"), AppConstant.getPreferenceText("user_id"), str_order_id);

        call.enqueue(new Callback<CancleOrderModel>() {
            @Override
            public void onResponse(Call<CancleOrderModel> call, Response<CancleOrderModel> response) {

                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    onBackPressed();
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(OrderPickupDetails.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(OrderPickupDetails.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CancleOrderModel> call, Throwable t) {
                // A network failure only dismisses the progress indicator and logs the error; the
                // user sees nothing.
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());

            }
        });
    }

    /**
     * Runs from the listener the binder attaches to the bottom-button container. On Lollipop and
     * later the dialog uses the material alert theme. "Yes" starts cancelOrder and "no" just
     * closes the dialog.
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
     * The request code is not checked here; the helper receives every result and matches it
     * against the code it asked with.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper reports the outcome only when it is handed the result.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
