/*
 * Second step of booking a table. onCreate reads the party size, booking id, date and time from
 * the launching Intent, and fills the contact fields and the restaurant name and address from
 * stored preferences. A tap on the confirm layout checks the contact fields, and valid input opens
 * a confirmation dialog. The dialog's OK button, when the device is online, sends the booking
 * through one of two Retrofit services chosen by the stored booking type. The contact fields are
 * written by onClick and read by both request methods, so a request only ever carries values that
 * passed the checks.
 */
package app.reservation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.model.ConfirmTableBookingModel;
import app.reservation.retriofit_interface.ConfirmBookingInterface;
import app.reservation.retriofit_interface.ConfirmReserveBookingInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Connectivity changes arrive through onNetworkConnectionChanged, and only a lost connection is
 * shown to the user.
 */
public class BookTable1Activity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener { 
	
	@BindView(R.id.txt_toolbar) TextView txtToolbar;
	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.txt_hotelname) TextView txtHotelname;
	@BindView(R.id.txt_address) TextView txtAddress;
	@BindView(R.id.txt_bookingdetails) TextView txtBookingdetails;
	@BindView(R.id.edt_first_name) EditText edtFirstName;
	@BindView(R.id.edt_lastname) EditText edtLastname;
	@BindView(R.id.edt_email) EditText edtEmail;
	@BindView(R.id.edt_phonenumber) EditText edtPhonenumber;
	@BindView(R.id.layout_bookconfirm) LinearLayout layoutBookconfirm;
	@BindView(R.id.mLlayoutBottomButtons) RelativeLayout mLlayoutBottomButtons;
	private FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * person, date and time come from the Intent in onCreate, while the four contact strings are
	 * set from the edit fields in onClick. The dialog and both requests read them.
	 */
	String first_name, last_name, phone, email, time, date, person;
	ProgressBarHandler progressBarHandler;
	/**
	 * This stays 0 when the Intent has no "booking_id" extra and is sent to the server as a
	 * string.
	 */
	int booking_id;
	
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booktable1);
		// Binding must come after setContentView so that the views exist, and before
		// setSupportActionBar, which needs the toolbar field to be set.
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		
		// When the stored language is "ar", the forward arrow image is the Up indicator; any other
		// value gets the back arrow.
		if (AppConstant.getPreferenceText("language").equals("ar")) {
			getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
		} else {
			getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
		}
		
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		txtToolbar.setText(getResources().getString(R.string.book_table));
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		progressBarHandler = new ProgressBarHandler(this);
		
		Intent intent = getIntent();
		// Each extra is wrapped in bold with two spaces on each side. For example, person "4"
		// shows as a bold "  4  " after the booking_for text. A missing extra is null and is
		// joined into the text as "null".
		if (intent != null) {
			person = intent.getStringExtra("person");
			booking_id = intent.getIntExtra("booking_id", 0);
			date = intent.getStringExtra("date");
			time = intent.getStringExtra("time");
			txtBookingdetails.setText(Html.fromHtml(getResources().getString(R.string.booking_for) + " <b>" + "  " + person + "  " + "</b>" + getResources().getString(R.string.on) + "<b>" + "  " + date + "  " + "</b>" + getResources().getString(R.string.at) + "<b>" + "  " + time + "</b>"));
		}
		
		// The stored full name goes into the first-name field only, so the user still types the
		// last name.
		edtFirstName.setText(AppConstant.getPreferenceText("fullname"));
		edtPhonenumber.setText(AppConstant.getPreferenceText("mobile"));
		edtEmail.setText(AppConstant.getPreferenceText("email"));
		txtHotelname.setText(AppConstant.getPreferenceText("resturant_name"));
		txtAddress.setText(AppConstant.getPreferenceText("resturant_address"));
		
		
	}
	
	/**
	 * The checks run in order and the first one that fails shows its toast and stops. For example,
	 * phone "1234567" has 7 characters after trimming and gets enter_valid_phone before the email
	 * format is checked. The length test counts characters only, so the phone must be exactly 8
	 * characters long.
	 */
	@OnClick(R.id.layout_bookconfirm) public void onClick() {
		first_name = edtFirstName.getText().toString().trim();
		last_name = edtLastname.getText().toString().trim();
		phone = edtPhonenumber.getText().toString().trim();
		email = edtEmail.getText().toString().trim();
		
		if (first_name.equals("") && first_name.isEmpty()) {
			Toast.makeText(BookTable1Activity.this, getResources().getString(R.string.enter_first_name), Toast.LENGTH_SHORT).show();
		} else if (last_name.equals("") && last_name.isEmpty()) {
			
			Toast.makeText(BookTable1Activity.this, getResources().getString(R.string.enter_last_name), Toast.LENGTH_SHORT).show();
		} else if (email.equals("") && email.isEmpty()) {
			Toast.makeText(BookTable1Activity.this, getResources().getString(R.string.enter_email), Toast.LENGTH_SHORT).show();
		} else if (phone.equals("") && phone.isEmpty()) {
			Toast.makeText(BookTable1Activity.this, getResources().getString(R.string.enter_phone), Toast.LENGTH_SHORT).show();
		} else if (phone.length() != 8) {
			Toast.makeText(BookTable1Activity.this, getResources().getString(R.string.enter_valid_phone), Toast.LENGTH_SHORT).show();
		} else if (!AppConstant.isEmailValid(email)) {
			Toast.makeText(BookTable1Activity.this, getResources().getString(R.string.enter_valid_email), Toast.LENGTH_SHORT).show();
		} else {
			// Both booking types open the same dialog, and the type is read again when OK is
			// tapped. Any other stored type does nothing.
			if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE)) {
				showAlert(BookTable1Activity.this);
			} else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE_AND_PAY)) {
				showAlert(BookTable1Activity.this);
			}
		}
	}
	
	/**
	 * This shows the progress bar and sends the stored timezone, the user id, the booking id as
	 * text and the four contact strings set by the last valid onClick.
	 */
	public void confirmBookTable() {
		progressBarHandler.show();
		ConfirmBookingInterface apiService =
				ApiClient.getClient().create(ConfirmBookingInterface.class);
		Log.e("user_id", AppConstant.getPreferenceText("user_id"));
		Log.e("strMobile", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));
		Log.e("booking_id", "" + booking_id);
		Log.e("firts_name", date);
		Log.e("lastName", last_name);
		Log.e("email", email);
		Log.e("phone", phone);
		
		Call<ConfirmTableBookingModel> call = apiService.bookTable(
				AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE),
				AppConstant.getPreferenceText("user_id"),
				String.valueOf(booking_id),
				first_name, last_name, email, phone
		
		);
		
		// The call runs asynchronously, and on Android Retrofit delivers these callbacks on the
		// main thread, so the UI can be changed here directly.
		call.enqueue(new Callback<ConfirmTableBookingModel>() {
			@Override
			public void onResponse(Call<ConfirmTableBookingModel> call, Response<ConfirmTableBookingModel> response) {
				progressBarHandler.dismiss();
				// After the server's message is shown, MainActivity opens with position 1 and
				// fragPosition 4. FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
				// MainActivity, and finish closes this screen.
				if (response.isSuccessful()) {
					Toast.makeText(BookTable1Activity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(BookTable1Activity.this, MainActivity.class);
					intent.putExtra("position", 1);
					intent.putExtra("fragPosition", 4);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				} else {
					// An error body is parsed as JSON and its "message" value is shown in an
					// alert. If reading or parsing fails, or the key is missing, the exception's
					// message is shown as a toast instead.
					try {
						JSONObject jObjError = new JSONObject(response.errorBody().string());
						AlertUtil.showAlert(BookTable1Activity.this, jObjError.getString("message"));
					} catch (Exception e) {
						Toast.makeText(BookTable1Activity.this, e.getMessage(), Toast.LENGTH_LONG).show();
					}
				}
			}
			
			// A transport failure hides the progress bar, logs the error and tells the user there
			// is no connection.
			@Override public void onFailure(Call<ConfirmTableBookingModel> call, Throwable t) {
				progressBarHandler.dismiss();
				Log.e("Error", t.toString());
				Toast.makeText(BookTable1Activity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * This sends the same fields as confirmBookTable, but through ConfirmReserveBookingInterface.
	 * On success it opens OrderSummaryActivity with "name" set to first and last name joined by a
	 * space, for example "A" and "B" give "A B", and "mobile" set to the phone. This activity
	 * stays open.
	 */
	public void confirmReserveBookTable() {
		progressBarHandler.show();
		ConfirmReserveBookingInterface apiService =
				ApiClient.getClient().create(ConfirmReserveBookingInterface.class);
		Log.e("user_id", AppConstant.getPreferenceText("user_id"));
		Log.e("strMobile", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));
		Log.e("booking_id", "" + booking_id);
		Log.e("firts_name", date);
		Log.e("lastName", last_name);
		Log.e("email", email);
		Log.e("phone", phone);
		
		Call<ConfirmTableBookingModel> call = apiService.bookTable(
				AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE),
				AppConstant.getPreferenceText("user_id"),
				String.valueOf(booking_id),
				first_name, last_name, email, phone
		
		);
		
		call.enqueue(new Callback<ConfirmTableBookingModel>() {
			@Override
			public void onResponse(Call<ConfirmTableBookingModel> call, Response<ConfirmTableBookingModel> response) {
				progressBarHandler.dismiss();
				if (response.isSuccessful()) {
					Toast.makeText(BookTable1Activity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(BookTable1Activity.this, OrderSummaryActivity.class);
					intent.putExtra("name", first_name + " " + last_name);
					intent.putExtra("mobile", phone);
					startActivity(intent);
				} else {
					try {
						JSONObject jObjError = new JSONObject(response.errorBody().string());
						AlertUtil.showAlert(BookTable1Activity.this, jObjError.getString("message"));
					} catch (Exception e) {
						Toast.makeText(BookTable1Activity.this, e.getMessage(), Toast.LENGTH_LONG).show();
					}
				}
			}
			
			@Override public void onFailure(Call<ConfirmTableBookingModel> call, Throwable t) {
				progressBarHandler.dismiss();
				Log.e("Error", t.toString());
				Toast.makeText(BookTable1Activity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public void showAlert(Context context) {
		// The dialog uses the custom layout_alert view: txt_cart becomes the OK button, and
		// txt_minus holds a summary with persons, time slot and date on separate lines.
		final View view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
		final MaterialDialog materialDialog = new MaterialDialog.Builder(this).customView(view, false).show();
		materialDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rounded));
		
		
		TextView cart = (TextView) view.findViewById(R.id.txt_cart);
		final TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		TextView txt_minus = (TextView) view.findViewById(R.id.txt_minus);
		
		cart.setText(getResources().getString(R.string.ok));
		txt_minus.setText(Html.fromHtml("<b>" + getResources().getString(R.string.want_to_book) + " </b>" + "<br>" + getResources().getString(R.string.with_persons) + " " + person + "</br>" + "<br>" + getResources().getString(R.string.time_slot) + " " + time + "</br>" + "<br> " + getResources().getString(R.string.date1) + " " + date + "</br>"));
		
		cart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Connectivity is checked when OK is tapped, and the dialog closes whether or not
				// a request is sent.
				boolean isConnected = ConnectivityReceiver.isConnected();
				materialDialog.dismiss();
				if (isConnected) {
					if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE)) {
						confirmBookTable();
					} else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE_AND_PAY)) {
						confirmReserveBookTable();
					}
				} else {
					Toast.makeText(BookTable1Activity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// Cancel only closes the dialog, so the form stays filled for editing.
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				materialDialog.dismiss();
			}
		});
	}
	
	@Override
	public void onNetworkConnectionChanged(boolean isConnected) {
		// A restored connection is not shown.
		if (!isConnected) {
			Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
		}
	}
}
