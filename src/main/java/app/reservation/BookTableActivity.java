/*
 * Lets the user reserve a table at the restaurant stored in preferences: pick a party size, a date
 * within the next 30 days and a time slot, then submit. onCreate fills the party-size row from the
 * capacity preference and requests today's slots. Picking a date fetches the slots again, and on
 * the current day checkTime removes slots that are already past. The adapters report choices
 * through number and selectTime, which rebuild the summary line, while onClick reads the chosen
 * size and slot from the MEMBER_NUMBER and BOOK_SLOT preferences. The booking type preference
 * decides whether onClick books at once or after a confirmation dialog, and each path opens a
 * different next screen with the booking id.
 */
package app.reservation;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.adapter.NumberPersonAdapter;
import app.reservation.adapter.TimeAdapter;
import app.reservation.database.DatabaseHandler;
import app.reservation.model.BooktableModel;
import app.reservation.model.NumberModel;
import app.reservation.model.TableBookTimingResponse;
import app.reservation.retriofit_interface.BookTableInterface;
import app.reservation.retriofit_interface.BookTableTimeInterface;
import app.reservation.retriofit_interface.ReserveAndBookTableInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookTableActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener, NumberPersonAdapter.SelectedNumber, TimeAdapter.SelectTime {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;
    @BindView(R.id.txt_bookingdetails)
    TextView txtBookingdetails;

    @BindView(R.id.recycle_seats)
    RecyclerView recycleSeats;
    @BindView(R.id.recycle_timing)
    RecyclerView recycleTiming;
    @BindView(R.id.txt_wait)
    TextView txtWait;
    @BindView(R.id.layout_booktable)
    LinearLayout layoutBooktable;
    @BindView(R.id.mLlayoutBottomButtons)
    RelativeLayout mLlayoutBottomButtons;
    @BindView(R.id.edt_date)
    EditText edtDate;
    @BindView(R.id.txt_bootom)
    TextView txtBootom;
    @BindView(R.id.layout_timing)
    LinearLayout layoutTiming;
    @BindView(R.id.layout_indicate)
    RelativeLayout layoutIndicate;
    @BindView(R.id.txt_waiting)
    TextView txtWaiting;


    /**
     * Spinner shown before each request and dismissed in that request's callbacks.
     */
    ProgressBarHandler progressBarHandler;
    /**
     * Last party size and slot reported to this screen. Null means not chosen yet, and number and
     * refreshTextView use that to decide how much of the summary to show. The slot is reset to
     * null when the date changes.
     */
    String str_number;
    String str_time;
    private FirebaseAnalytics mFirebaseAnalytics;

    String capacity;
    private DatePickerDialog fromDatePickerDialog;
    SimpleDateFormat format;
    /**
     * Dates of the 30 selectable days, today first; showDialog reads the first and last entries to
     * bound the picker.
     */
    final ArrayList<Date> calendars = new ArrayList<>();
    private Calendar calendar;
    private String resturant_id;
    DatabaseHandler databaseHandler;

    /**
     * 12-hour clock with an AM/PM marker, such as "07:30 PM". A parsed value carries only a time
     * of day on a fixed base day, so two parsed values compare by time alone.
     */
    public static final String inputFormat = "hh:mm a";
    /**
     * The US locale keeps the AM/PM markers in one fixed form. checkTime formats the current time
     * with the same pattern and locale, so it can be parsed back with this parser and compared to
     * the slot strings.
     */
    private SimpleDateFormat inputParser = new SimpleDateFormat(inputFormat, Locale.US);
    private SimpleDateFormat inputParser1 = new SimpleDateFormat(inputFormat, Locale.getDefault());
    TimeAdapter timeAdapter;
    /**
     * Slots for the selected date from the last successful response; checkTime empties and refills
     * this list in place.
     */
    List<TableBookTimingResponse.Datum> data = new ArrayList<>();
    int previous_position = 1111;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booktable);
        // Runs after setContentView so the layout's views exist; every field annotated above is
        // set here.
        ButterKnife.bind(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("BookTable", "BookTable");
        mFirebaseAnalytics.logEvent("BookTable", bundle);
        setSupportActionBar(toolbar);
        // When the language preference is Arabic, which reads right to left, the up indicator uses
        // the forward-arrow image instead of the back arrow.
        if (AppConstant.getPreferenceText("language").equals("ar"))
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        else
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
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
        // Read once here and sent with every request; both booking callbacks write it back to
        // preferences on success.
        resturant_id = AppConstant.getPreferenceText("resturant_id");
        databaseHandler = new DatabaseHandler(this);
        // Clearing both choices makes each visit start with nothing selected, so onClick rejects a
        // submit until both preferences hold a value again.
        AppConstant.clearTextSharedPref("MEMBER_NUMBER");
        AppConstant.clearTextSharedPref("BOOK_SLOT");
        progressBarHandler = new ProgressBarHandler(this);
        // Display format of the date field: two-digit day, full month name in the default locale,
        // a comma, then the year. changeDateFormat parses the field back with this same pattern,
        // so any text written to the field must follow it.
        format = new SimpleDateFormat("dd MMMM, yyyy");
        Calendar date = Calendar.getInstance();
        ArrayList<String> dateArrayList = new ArrayList<>();
        // collect the next 30 days, starting today
        for (int i = 0; i < 30; i++) {
            dateArrayList.add(format.format(date.getTime()));
            calendars.add(date.getTime());
            // Moves one day per pass while the time of day stays that of onCreate, so the first
            // entry is now and the last is 29 days later at the same time.
            date.add(Calendar.DATE, 1);
            System.out.println("date :" + dateArrayList.get(i));
        }

        // The bottom label changes to the online-menu text only when the type preference equals
        // the reserve-and-pay value.
        if (!AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE)
                && AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE_AND_PAY)) {
            txtBootom.setText(getResources().getString(R.string.online_menu));
        }
        capacity = AppConstant.getPreferenceText("capacity");
        // Party sizes appear only when a capacity is stored. Otherwise the row stays empty and
        // onClick keeps asking for the number of persons.
        if (capacity != null && !capacity.isEmpty())
            numberAdapter();
        String currentDateTimeString = format.format(new Date());
        edtDate.setText(currentDateTimeString);
        // Today's slots are fetched at once. Offline, a toast is the only effect, and the slot
        // area keeps its layout state until a date is picked again.
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            bookTableTiming(edtDate.getText().toString().trim());
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

        }
        edtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        txtBookingdetails.setText(getResources().getString(R.string.book_detais));
    }

    /**
     * Opens a date picker set to today and limited to the range held in calendars. Choosing a date
     * writes it to the field, fetches slots for it if online, and discards the earlier slot
     * choice.
     */
    public void showDialog() {
        Calendar newCalendar = Calendar.getInstance();
        DatePickerDialog fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);

                edtDate.setText(format.format(newDate.getTime()));
                boolean isConnected = ConnectivityReceiver.isConnected();
                if (isConnected) {
                    bookTableTiming(format.format(newDate.getTime()));
                } else {
                    Toast.makeText(BookTableActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
                // The old slot belonged to the old date, so both the in-memory choice and the
                // BOOK_SLOT preference are cleared. onClick then demands a new slot, and
                // refreshTextView drops the time from the summary.
                str_time = null;
                refreshTextView();
                AppConstant.clearTextSharedPref("BOOK_SLOT");
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // The bounds come from the list built in onCreate, so calendars must hold at least one
        // entry before this runs.
        fromDatePickerDialog.getDatePicker().setMinDate(calendars.get(0).getTime());
        fromDatePickerDialog.getDatePicker().setMaxDate(calendars.get(calendars.size() - 1).getTime());

        fromDatePickerDialog.show();
    }

    //date format
    public String changeDateFormat(String date) {
        Date testDate = null;
        try {
            testDate = format.parse(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return formatter.format(testDate);

    }

    //date format
    public String changeDateFormat1(String date) {
        Date testDate = null;
        try {
            testDate = format.parse(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return formatter.format(testDate);

    }

    /**
     * Checks in order: party size, then date, then slot. The first empty value shows its own toast
     * and stops. With all three set and a connection, the STR_TYPE preference picks the path: the
     * reserve type books at once through bookTable, and any other type first shows the
     * confirmation dialog. In both paths an IS_BOOKED preference of 2 blocks the submit with a
     * toast.
     */
    @OnClick(R.id.layout_booktable)
    public void onClick() {
        String persons = AppConstant.getPreferenceText("MEMBER_NUMBER");
        String timing = AppConstant.getPreferenceText("BOOK_SLOT");
        String date = edtDate.getText().toString().trim();
        if (persons.equals("") && persons.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.number_of_person), Toast.LENGTH_SHORT).show();
        } else if (date.equals("") && date.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.select_date), Toast.LENGTH_SHORT).show();
        } else if (timing.equals("") && timing.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.select_time), Toast.LENGTH_SHORT).show();
        } else {
            boolean isConnected = ConnectivityReceiver.isConnected();
            if (isConnected) {
                if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE)) {
                    if (AppConstant.getPreferenceInt("IS_BOOKED") == 2) {
                        Toast.makeText(this, "Booking is full select another ZL", Toast.LENGTH_SHORT).show();
                    } else {
                        bookTable(date);
                    }
                } else {
                    Log.e("Reserver Book Table", "Yes");
                    if (AppConstant.getPreferenceInt("IS_BOOKED") == 2) {
                        Toast.makeText(this, "Booking is full select another TimeSlot", Toast.LENGTH_SHORT).show();
                    } else {
                        showAlert(date);
                    }

                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Builds one entry per party size, from 1 to capacity, labelled with its number; a capacity of
     * "4" gives entries 1, 2, 3 and 4. capacity must be an integer string, and zero or less gives
     * an empty row. The row scrolls horizontally and reports picks through number.
     */
    public void numberAdapter() {
        ArrayList<NumberModel> numberModelArrayList = new ArrayList<>();
        int int_capacity = Integer.parseInt(capacity);
        for (int i = 1; i <= int_capacity; i++) {
            numberModelArrayList.add(new NumberModel(i, i + ""));
        }
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(BookTableActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recycleSeats.setLayoutManager(horizontalLayoutManagaer);
        NumberPersonAdapter horizontalAdapter = new NumberPersonAdapter(BookTableActivity.this, numberModelArrayList, this);
        recycleSeats.setAdapter(horizontalAdapter);
    }

    /**
     * Confirmation dialog for the non-reserve path, summing up party size, slot and date. OK
     * dismisses it and, if online, calls ReserveAndBookTable with the date passed in. Cancel only
     * dismisses it.
     */
    public void showAlert(final String selectedDate) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        final MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .customView(view, false)
                .show();
        materialDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rounded));
        TextView cart = (TextView) view.findViewById(R.id.txt_cart);
        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        TextView txt_minus = (TextView) view.findViewById(R.id.txt_minus);
        cart.setText(getResources().getString(R.string.ok));
        // The text is HTML so the question can be bold and each detail can sit on its own line
        // through the br tags.
        txt_minus.setText(Html.fromHtml("<b>"+getResources().getString(R.string.want_to_book)+" </b>"+ "<br>"+getResources().getString(R.string.with_persons)+ " "+ AppConstant.getPreferenceText("MEMBER_NUMBER")
                +"</br>"+"<br>"+getResources().getString(R.string.time_slot)+" "+ AppConstant.getPreferenceText("BOOK_SLOT") +"</br>"
                +"<br> " + getResources().getString(R.string.date1)+ " "+ edtDate.getText().toString().trim() +"</br>"));
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isConnected = ConnectivityReceiver.isConnected();
                materialDialog.dismiss();
                if (isConnected) {
                    ReserveAndBookTable(selectedDate);
                } else {
                    Toast.makeText(BookTableActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

    }

    /**
     * Sends a direct reservation with the time zone, user id, restaurant id, party size, slot and
     * the date in yyyy-MM-dd. The spinner shown here is dismissed in both callbacks, so every
     * outcome hides it.
     */
    public void bookTable(final String selectedDate) {
        progressBarHandler.show();
        BookTableInterface apiService =
                ApiClient.getClient().create(BookTableInterface.class);

        String date = changeDateFormat(selectedDate);
        Log.e("user_id", AppConstant.getPreferenceText("user_id"));
        Log.e("strMobile", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));
        Log.e("resturant_id", resturant_id);
        Log.e("date", date);
        Log.e("MEMBER_NUMBER", AppConstant.getPreferenceText("MEMBER_NUMBER"));
        Log.e("BOOK_SLOT", AppConstant.getPreferenceText("BOOK_SLOT"));
        Call<BooktableModel> call = apiService.bookTable(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE),
                AppConstant.getPreferenceText("user_id"), resturant_id, AppConstant.getPreferenceText("MEMBER_NUMBER")
                , AppConstant.getPreferenceText("BOOK_SLOT"), date);

        call.enqueue(new Callback<BooktableModel>() {
            @Override
            public void onResponse(Call<BooktableModel> call, Response<BooktableModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    AppConstant.setPreferenceText("resturant_id", resturant_id);
                    Toast.makeText(BookTableActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // The next screen gets the booking id from the response body and the date in
                    // its display form, not the converted one.
                    Intent intent = new Intent(BookTableActivity.this, BookTable1Activity.class);
                    intent.putExtra("person", AppConstant.getPreferenceText("MEMBER_NUMBER"));
                    intent.putExtra("booking_id", response.body().getData().getBookingId());
                    intent.putExtra("date", selectedDate);
                    intent.putExtra("time", AppConstant.getPreferenceText("BOOK_SLOT"));
                    startActivity(intent);
                } else {
                    // An error body is read as JSON and its message field is shown in an alert. If
                    // the body is not such JSON, the exception text appears as a toast instead.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(BookTableActivity.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(BookTableActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BooktableModel> call, Throwable t) {
                progressBarHandler.dismiss();
                // On a network failure the spinner is hidden and the user is told the booking did
                // not go through for want of a connection.
                Log.e("Error", t.toString());
                Toast.makeText(BookTableActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends the same fields as bookTable, but through the reserve-and-pay interface. On success it
     * opens the menu screen instead.
     */
    public void ReserveAndBookTable(final String selectedDate) {
        progressBarHandler.show();
        ReserveAndBookTableInterface apiService =
                ApiClient.getClient().create(ReserveAndBookTableInterface.class);
        String date = changeDateFormat(selectedDate);
        Log.e("user_id", AppConstant.getPreferenceText("user_id"));
        Log.e("strMobile", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));
        Log.e("resturant_id", resturant_id);
        Log.e("date", date);
        Log.e("MEMBER_NUMBER", AppConstant.getPreferenceText("MEMBER_NUMBER"));
        Log.e("BOOK_SLOT", AppConstant.getPreferenceText("BOOK_SLOT"));
        Call<BooktableModel> call = apiService.bookTable(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE),
                AppConstant.getPreferenceText("user_id"), resturant_id, AppConstant.getPreferenceText("MEMBER_NUMBER")
                , AppConstant.getPreferenceText("BOOK_SLOT"), date);

        call.enqueue(new Callback<BooktableModel>() {
            @Override
            public void onResponse(Call<BooktableModel> call, Response<BooktableModel> response) {
                progressBarHandler.dismiss();
                // deleteAll runs on every server response, before success is checked, so it runs
                // even when the booking is refused. Only a network failure skips it.
                databaseHandler.deleteAll();

                if (response.isSuccessful()) {
                    AppConstant.setPreferenceText("resturant_id", resturant_id);
                    Toast.makeText(BookTableActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(BookTableActivity.this, BookAndPayMenuActivity.class);
                    intent.putExtra("person", AppConstant.getPreferenceText("MEMBER_NUMBER"));
                    intent.putExtra("booking_id", response.body().getData().getBookingId());
                    intent.putExtra("resturant_id", resturant_id);
                    // The booking id and the display date are also saved to preferences, where
                    // later screens can read them without the intent extras.
                    AppConstant.setPreferenceInt("booking_id", response.body().getData().getBookingId());
                    AppConstant.setPreferenceText("date", edtDate.getText().toString());
                    intent.putExtra("date", selectedDate);
                    intent.putExtra("time", AppConstant.getPreferenceText("BOOK_SLOT"));
                    startActivity(intent);
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(BookTableActivity.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(BookTableActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BooktableModel> call, Throwable t) {
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
                Toast.makeText(BookTableActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only a lost connection is announced; getting the connection back triggers no new fetch.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            Toast.makeText(BookTableActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void number(String number) {
        str_number = number;
        if (str_time != null) {
            txtBookingdetails.setText(Html.fromHtml(getResources().getString(R.string.booking_for) + " <b>" + str_number + "</b> " + getResources().getString(R.string.on) + " <b>"
                    + edtDate.getText().toString() + "</b>  " + getResources().getString(R.string.at) + " <b>" + str_time + "</b>"));
            txtBookingdetails.setTextSize(15);
        } else {
            txtBookingdetails.setText(Html.fromHtml(getResources().getString(R.string.booking_for) + " <b>" + number + "</b> " + getResources().getString(R.string.on) + " <b> "
                    + edtDate.getText().toString() + "</b>"));
            txtBookingdetails.setTextSize(15);
        }

    }

    @Override
    public void selectTime(String slot, int is_booked, String waiting_number) {
        str_time = AppConstant.getPreferenceText("BOOK_SLOT");
        txtWaiting.setVisibility(View.VISIBLE);
        Log.e("Is VISIBLE", AppConstant.getPreferenceText("BOOK_SLOT"));
        if (AppConstant.getPreferenceInt("IS_BOOKED") == 1) {
            txtWaiting.setText(AppConstant.getPreferenceText("WAITING") + " people in waiting Queue");
        } else {
            txtWaiting.setText("No. of people in Queue: " + AppConstant.getPreferenceText("normal_booking_number"));
        }
        if (str_number != null) {
            txtBookingdetails.setText(Html.fromHtml(getResources().getString(R.string.booking_for) + " <b>" + str_number + "</b> " + getResources().getString(R.string.on) + " <b>"
                    + edtDate.getText().toString() + "</b> " + getResources().getString(R.string.at) + " <b>" + AppConstant.getPreferenceText("BOOK_SLOT") + "</b>"));
            txtBookingdetails.setTextSize(15);
        }

    }

    /**
     * Rebuilds the summary from the stored choices. With no party size it changes nothing, and the
     * previous text stays in place.
     */
    public void refreshTextView() {
        if (str_time != null && str_number != null) {
            txtBookingdetails.setText(Html.fromHtml(getResources().getString(R.string.booking_for) + " <b>" + str_number + "</b> " + getResources().getString(R.string.on) + " <b>"
                    + edtDate.getText().toString() + "</b> " + getResources().getString(R.string.at) + " <b>" + str_time + "</b>"));
            txtBookingdetails.setTextSize(15);
        } else if (str_number != null) {
            txtBookingdetails.setText(Html.fromHtml(getResources().getString(R.string.booking_for) + " <b>" + str_number + "</b> " + getResources().getString(R.string.on) + " <b> "
                    + edtDate.getText().toString() + "</b>"));
            txtBookingdetails.setTextSize(15);
        }
    }

    /**
     * Fetches the slots for a display-format date and fills the grid. An empty list shows the
     * no-slots panel and hides the grid and the legend. An error response shows the panel, hides
     * the grid and shows the server's message. A network failure only dismisses the spinner and
     * leaves the earlier slots on screen.
     */
    public void bookTableTiming(final String selectedDate) {
        progressBarHandler.show();
        BookTableTimeInterface apiService =
                ApiClient.getClient().create(BookTableTimeInterface.class);
        final String date = changeDateFormat(selectedDate);
        final String date1 = changeDateFormat1(selectedDate);
        Call<TableBookTimingResponse> call = apiService.getTiming(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE),
                AppConstant.getPreferenceText("user_id"), resturant_id, date1);
        call.enqueue(new Callback<TableBookTimingResponse>() {
            @Override
            public void onResponse(Call<TableBookTimingResponse> call, Response<TableBookTimingResponse> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    data = response.body().getData();
                    if (data.size() > 0) {
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time => " + c.getTime());

                        // Both today and the selected date are reduced to yyyy-MM-dd and parsed
                        // back, so the check below compares calendar days and ignores the time.
                        // Only when the selected day is today does checkTime remove past slots;
                        // any other day shows every slot.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                        String formattedDate = df.format(c.getTime());

                        // formattedDate have current date/time
                        if (parseOnlyDate(formattedDate).equals(parseOnlyDate(date))) {
                            checkTime();
                        } else {
                            layoutTiming.setVisibility(View.GONE);
                            recycleTiming.setVisibility(View.VISIBLE);
                            // Four slots per row. A new adapter is made each time, so the grid
                            // always shows the list just received.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(BookTableActivity.this, 4);
                            recycleTiming.setHasFixedSize(true);
                            recycleTiming.setLayoutManager(gridLayoutManager);
                            timeAdapter = new TimeAdapter(BookTableActivity.this, data, BookTableActivity.this);
                            recycleTiming.setAdapter(timeAdapter);
                            recycleTiming.setNestedScrollingEnabled(false);
                            layoutIndicate.setVisibility(View.VISIBLE);
                        }
                    } else {
                        layoutIndicate.setVisibility(View.GONE);
                        layoutTiming.setVisibility(View.VISIBLE);
                        recycleTiming.setVisibility(View.GONE);
                    }
                } else {
                    layoutTiming.setVisibility(View.VISIBLE);
                    recycleTiming.setVisibility(View.GONE);
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(BookTableActivity.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(BookTableActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TableBookTimingResponse> call, Throwable t) {
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

    /**
     * Keeps only the slots not yet past today. The current time is formatted as "hh:mm a" and
     * parsed back, and each slot string is parsed the same way, so both fall on the same base day
     * and compare by time of day. At 2:05 PM a "01:30 PM" slot is dropped and a "02:05 PM" slot is
     * kept, because after is false for equal times.
     */
    public void checkTime() {
        Calendar calendar1 = Calendar.getInstance();
        SimpleDateFormat formatter1 = new SimpleDateFormat(inputFormat, Locale.US);
        String currentDate = formatter1.format(calendar1.getTime());
        Log.e("Current Date", currentDate);
        Date today_date = parseDate(currentDate);
        // Works on a copy because data is cleared below and then refilled from this list.
        ArrayList<TableBookTimingResponse.Datum> remainingSlots = new ArrayList<>();
        remainingSlots.addAll(data);
        // drop the slots that are already past for today
        for (Iterator<TableBookTimingResponse.Datum> it = remainingSlots.iterator(); it.hasNext(); ) {
            TableBookTimingResponse.Datum slot = it.next();
            String timeSlot = slot.getSlot();
            Log.e("Data base Date", timeSlot);
            Date Compare_date = parseDate(timeSlot);
            if (today_date.after(Compare_date)) {
                it.remove();
            }
        }
        // data ends up holding only the remaining slots. The grid is shown only if at least one
        // remains; otherwise the no-slots panel replaces it, as for an empty list.
        data.clear();
        if (remainingSlots.size() > 0) {
            data.addAll(remainingSlots);
            layoutTiming.setVisibility(View.GONE);
            recycleTiming.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            recycleTiming.setHasFixedSize(true);
            recycleTiming.setLayoutManager(gridLayoutManager);
            timeAdapter = new TimeAdapter(this, data, this);
            recycleTiming.setAdapter(timeAdapter);
            recycleTiming.setNestedScrollingEnabled(false);
            layoutIndicate.setVisibility(View.VISIBLE);
        } else {
            layoutIndicate.setVisibility(View.GONE);
            layoutTiming.setVisibility(View.VISIBLE);
            recycleTiming.setVisibility(View.GONE);
        }
    }

    /**
     * Parses an "hh:mm a" string with the US locale. On failure it prints the trace and returns
     * Date(0) instead of null, so callers can compare the result without a null check.
     */
    private Date parseDate(String date) {
        try {
            return inputParser.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date(0);
        }
    }

    private Date parseDate1(String date) {
        try {
            return inputParser1.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date(0);
        }
    }

    /**
     * Parses yyyy-MM-dd with a new US-locale formatter on each call; a failure returns Date(0), as
     * parseDate does.
     */
    private Date parseOnlyDate(String date) {
        SimpleDateFormat inputParser1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            return inputParser1.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date(0);
        }
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        }
    };

}
