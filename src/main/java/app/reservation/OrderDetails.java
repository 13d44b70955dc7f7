/*
 * Shows one table booking fetched from the server and lets the user cancel it, open its location
 * on a map or phone the restaurant. onCreate binds the views, sets up the toolbar and reads
 * order_id and order_type from the launching intent. getHistory then loads the booking
 * asynchronously; its callback fills the views, reveals the content and stores the booking in
 * bookingHistory, which the map and call handlers need. The cancel area opens a confirmation
 * dialog that calls cancelOrder, and a successful cancellation leaves through onBackPressed, the
 * same exit the toolbar arrow and back key use.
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
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.model.CancleOrderModel;
import app.reservation.model.ReserveBookingHistoryIModel;
import app.reservation.retriofit_interface.CancelOrderInterface;
import app.reservation.retriofit_interface.ReserveBookingHistoryInterface;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetails extends AppCompatActivity {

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
    @BindView(R.id.txt_person)
    TextView txtPerson;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_time)
    TextView txtMobile;
    @BindView(R.id.img_map)
    ImageView imgMap;
    @BindView(R.id.txt_date1)
    TextView txtDate1;
    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.txt_caption_booking)
    TextView txtCaptionBooking;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.mLlayoutBottomButtons)
    RelativeLayout mLlayoutBottomButtons;

    /**
     * Extras from the launching intent. The id is sent with both server calls, and the type must
     * parse as an integer because onBackPressed passes it to MainActivity as a position.
     */
    String str_order_id, str_order_type;
    /**
     * Set only after a successful history response; the map and call handlers read it and do
     * nothing while it is null.
     */
    ReserveBookingHistoryIModel.Datum bookingHistory;
    /**
     * Shown when a request starts and dismissed in both the response and failure callbacks of each
     * call.
     */
    ProgressBarHandler progressBarHandler;
    ImageLoader imageLoader;
    /**
     * Replaced on every map or call tap, so it refers to the most recent permission request.
     */
    PermissionHelper permissionHelper;
    DisplayImageOptions options;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Must run after setContentView, since it looks up the bound ids in the layout just set,
        // and before any bound field is used below.
        ButterKnife.bind(this);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Logs the same analytics event each time the screen is created, with a parameter whose
        // key and value both match the event name.
        Bundle bundle = new Bundle();
        bundle.putString("BookTableOrderDetail", "BookTableOrderDetail");
        mFirebaseAnalytics.logEvent("BookTableOrderDetail", bundle);

        // Kept invisible until getHistory's response arrives, so empty views are not shown while
        // loading; a failed request leaves it hidden.
        mainLayout.setVisibility(View.INVISIBLE);
        imageLoader = ImageLoader.getInstance();

        // Restaurant images are cached in memory and on disk. The menu placeholder is shown both
        // when loading fails and when the image URI is empty.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .showImageOnFail(R.drawable.placeholder_menu)
                .showImageForEmptyUri(R.drawable.placeholder_menu)
                .cacheOnDisc().build();

        setSupportActionBar(toolbar);

        // When the stored language is "ar", the up button uses the forward-arrow icon in place of
        // the back arrow. getSupportActionBar is usable here only because setSupportActionBar ran
        // just before.
        if(AppConstant.getPreferenceText("language").equals("ar")){
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else{
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(getResources().getString(R.string.booktableDetail));
        // Routes the toolbar arrow through onBackPressed, so it follows the same
        // notification-or-main-screen rule as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        progressBarHandler = new ProgressBarHandler(this);

        Intent intent = getIntent();
        if (intent != null) {
            str_order_id = intent.getStringExtra("order_id");
            str_order_type = intent.getStringExtra("order_type");

            getHistory();
        }

        // A tap asks for location permission and opens MapActivity once it is granted; with the
        // permission already held, the map opens at once.
        imgMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bookingHistory == null) {
                    return;
                }
                permissionHelper = new PermissionHelper(OrderDetails.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                permissionHelper.request(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(OrderDetails.this, MapActivity.class);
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

        // Follows the same pattern as the map button: nothing happens before the booking has
        // loaded, and a fresh helper requests CALL_PHONE with code 100.
        imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bookingHistory == null) {
                    return;
                }
                permissionHelper = new PermissionHelper(OrderDetails.this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                permissionHelper.request(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        try {

                            // Dials the booking's phone directly with ACTION_CALL. The
                            // SecurityException catch covers the permission not being held when
                            // the call starts, and it only prints the trace.
                            String number1 = "tel:" + bookingHistory.getPhone();
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(number1));
                            startActivity(callIntent);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        // A refusal by the user shows a short toast; a refusal made by the system
                        // without asking does nothing.
                        Toast.makeText(OrderDetails.this, getResources().getString(R.string.permission_make_call), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionDeniedBySystem() {

                    }
                });
            }
        });
    }


    /**
     * Parses the server's yyyy-MM-dd date and renders it as a two-digit day, the full month name,
     * a comma and the four-digit year. Month names come from the device's default locale, and
     * parse errors are caught and printed here.
     */
    public String changeDateFormat(String str_serverDate) {

        Date testDate = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            testDate = format.parse(str_serverDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM, yyyy");
        String newFormat = formatter.format(testDate);

        return newFormat;
    }

    public void getHistory() {
        // The spinner appears before the request is queued and is dismissed by whichever callback
        // runs.
        progressBarHandler.show();

        ReserveBookingHistoryInterface apiService =
                ApiClient.getClient().create(ReserveBookingHistoryInterface.class);
        Log.e("str_order_id", str_order_id);

        // Sends the stored timezone and user id from preferences together with the order id.
        // Retrofit's enqueue runs the call off the main thread and delivers the callbacks on it.
        Call<ReserveBookingHistoryIModel> call = apiService.getHistory(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), AppConstant.getPreferenceText("user_id"), str_order_id);

        call.enqueue(new Callback<ReserveBookingHistoryIModel>() {
            @Override
            public void onResponse(Call<ReserveBookingHistoryIModel> call, Response<ReserveBookingHistoryIModel> response) {

                // The content is revealed for any HTTP response, successful or not, before the
                // body is examined.
                mainLayout.setVisibility(View.VISIBLE);
                progressBarHandler.dismiss();

                if (response.isSuccessful()) {
                    List<ReserveBookingHistoryIModel.Datum> bookList = response.body().getData();
                    // Only the first entry of the returned list is shown; the views below and both
                    // tap handlers read this one booking.
                    bookingHistory = bookList.get(0);

                    resturantName.setText(bookingHistory.getRestaurantName());
                    resutantAddress.setText(bookingHistory.getRestaurantAddress());

                    // Booking codes 1 to 7 each pick a badge image and label. Codes 2 through 7
                    // hide the cancel area, so only code 1 and any unlisted code leave
                    // cancellation available. An unlisted code shows the server's own status text
                    // on the pending badge.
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
                        // Codes 4 and 7 also set the badge width to 120 pixels.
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

                    txtName.setText(bookingHistory.getFirstName() + " " + bookingHistory.getLastName());
                    String person = bookingHistory.getNoOfPerson();
                    String date = bookingHistory.getBookingDate();
                    String time = bookingHistory.getSlotTime();

                    // Only the exact count "1" takes the singular word; for example, "4" gives "4"
                    // followed by the plural string.
                    if (person.equalsIgnoreCase("1")) {
                        txtPerson.setText(person + " " + getResources().getString(R.string.person));
                    } else {
                        txtPerson.setText(person + " " + getResources().getString(R.string.persons));
                    }

                    // Reads as the formatted date, the localized word for "at", and then the slot
                    // time exactly as the server sent it.
                    txtDate.setText(changeDateFormat(date) + " " + getResources().getString(R.string.at) + " " + time);
                    txtMobile.setText(bookingHistory.getPhone());
                    txtOrderid.setText(bookingHistory.getBookingNo());


                    // Loads asynchronously with the options from onCreate, so a missing or failing
                    // image falls back to the placeholder.
                    imageLoader.displayImage(bookingHistory.getRestaurantImage(), imgResturant, options);
                    txtDate1.setText(changeDateFormat(bookingHistory.getBookingDate()));

                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<ReserveBookingHistoryIModel> call, Throwable t) {
                // On a network failure the content stays invisible and only the log records the
                // error.
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());

            }
        });
    }

    @Override
    public void onBackPressed() {

        // When the from_notification preference is "yes", it is reset to "no" so later exits take
        // the other branch, and the activity only finishes.
        if (AppConstant.getPreferenceText("from_notification").equals("yes")) {
            AppConstant.setPreferenceText("from_notification", "no");
            finish();
            Log.e("If condition", "yes");

        } else {
            Log.e("else condition", "yes");
            // Otherwise MainActivity is reopened with a position parsed from order_type and
            // fragPosition 4. CLEAR_TOP closes the activities above an existing MainActivity
            // instead of stacking another copy. parseInt throws if order_type is absent or not a
            // number.
            Intent intent = new Intent(OrderDetails.this, MainActivity.class);
            intent.putExtra("position", Integer.parseInt(str_order_type));
            intent.putExtra("fragPosition", 4);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Asks the server to cancel str_order_id for the stored user. Success leaves through
     * onBackPressed, which may reopen MainActivity as described there.
     */
    private void cancelOrder() {
        progressBarHandler.show();
        CancelOrderInterface apiService =
                ApiClient.getClient().create(CancelOrderInterface.class);
        Call<CancleOrderModel> call = apiService.cancelOrder(AppConstant.getPreferenceText("timezone"), AppConstant.getPreferenceText(
                "user_id"), str_order_id);

        call.enqueue(new Callback<CancleOrderModel>() {
            @Override
            public void onResponse(Call<CancleOrderModel> call, Response<CancleOrderModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    onBackPressed();
                } else {
                    try {
                        // A failed response is read as JSON, and its "message" field is shown in
                        // an alert. If reading or parsing that body fails, the exception text is
                        // shown as a long toast.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(OrderDetails.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(OrderDetails.this, e.getMessage(), Toast.LENGTH_LONG).show();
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
     * Bound as the click handler for the cancel area. It only asks for confirmation; the server
     * request starts from the dialog's yes button.
     */
    @OnClick(R.id.mLlayoutBottomButtons)
    public void onClick() {
        AlertDialog.Builder builder;
        // From Lollipop on, the dialog uses the platform Material alert theme; older versions use
        // the default theme.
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
                        // Choosing no only closes the dialog, and nothing is sent.
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Both permission requests use code 100, and the helper from the latest tap receives the
     * result. Before any tap the field is null and the result is ignored.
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
