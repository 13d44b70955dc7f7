/*
 * Turns a list of booking records into RecyclerView rows, one per booking, each showing the guest
 * name, the formatted date and slot time, the restaurant name and address, the booking number, a
 * thumbnail and a status button styled from the booking code. The list given to the constructor is
 * kept by reference, so add() appends to the caller's own list and then refreshes every row.
 * onCreateViewHolder inflates a row, and the holder caches its views and the status button's
 * layout defaults. onBindViewHolder puts those defaults back before restyling, so a recycled row
 * does not keep the previous booking's look. Tapping a row opens the order details screen for that
 * booking.
 */
package app.reservation.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.OrderDetails;
import app.reservation.R;
import app.reservation.model.HistoryModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * RecyclerView calls getItemCount, onCreateViewHolder and onBindViewHolder, and all three read the
 * one list held below.
 */
public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.OrderHistoryViewHolder> {

    /**
     * The constructor replaces this empty list with its argument, which must not be null because
     * getItemCount calls size() on it.
     */
    private List<HistoryModel.BookingHistory> historyModelArrayList = new ArrayList<>();
    Context context;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    int type = 0;

    /**
     * The list is stored without a copy, so changes the caller makes show after a notify call. The
     * ImageLoader singleton must have been configured with init() before any row loads an image.
     */
    public OrderHistoryAdapter(Context context, List<HistoryModel.BookingHistory> historyModelArrayList, int type) {
        this.historyModelArrayList = historyModelArrayList;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .build();
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return historyModelArrayList.size();
    }


    @Override
    public void onBindViewHolder(OrderHistoryViewHolder orderHistoryViewHolder, final int position) {

        // String concatenation turns a null first or last name into the literal text null.
        orderHistoryViewHolder.txt_name.setText(historyModelArrayList.get(position).getFirstName() + " " + historyModelArrayList.get(position).getLastName());

        historyModelArrayList.get(position).getNoOfPerson();
        String date = historyModelArrayList.get(position).getBookingDate();
        String time = historyModelArrayList.get(position).getSlotTime();

        Log.e("this is flag", "" + historyModelArrayList.get(position).getBooking_code());

        // changeDateFormat rewrites a yyyy-MM-dd date as month name, day and year, or passes an
        // unparseable value through. The slot time is shown exactly as received, after the
        // localized "at" word.
        orderHistoryViewHolder.txt_detail.setText(changeDateFormat(date) + " " + context.getResources().getString(R.string.at) + " " + time);
        orderHistoryViewHolder.txt_type.setText(historyModelArrayList.get(position).getRestaurantAddress());
        orderHistoryViewHolder.txt_place.setText(historyModelArrayList.get(position).getRestaurantName());
        // A recycled row starts from the layout's width; codes "4" and "7" fix it below.
        orderHistoryViewHolder.btn_status.setMinWidth(orderHistoryViewHolder.status_min_width);
        // setWidth(120) pins both the minimum and the maximum width. Both must be restored here;
        // restoring only the minimum would leave a recycled row capped at 120 pixels.
        orderHistoryViewHolder.btn_status.setMaxWidth(Integer.MAX_VALUE);
        // A null or empty booking code shows the layout's empty button.
        if (historyModelArrayList.get(position).getBooking_code() != null && !historyModelArrayList.get(position).getBooking_code().isEmpty()) {
            // Codes are compared as strings. Every branch sets both the background and the label,
            // so no earlier row's styling survives. Codes 3, 4 and 7 share the ready background
            // and differ only in label and width.
            if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("1")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.pending_btn);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.pending));
            } else if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("2")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.confirmed_btn);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.confimed));
            } else if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("3")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.ready_btn);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.ready));
            } else if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("4")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.ready_btn);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.ready_to_serve));
                orderHistoryViewHolder.btn_status.setWidth(120);
            } else if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("5")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.completed_btn);
                // The toast appears on every bind of a code-5 row, so it shows again whenever such
                // a row scrolls back into view or the list is refreshed.
                Toast.makeText(context, "Go to table is readu", Toast.LENGTH_SHORT).show();
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.completed));
            } else if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("6")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.cancel_btn);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.cancelled));
            } else if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("7")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.ready_btn);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.table_is_ready));
                orderHistoryViewHolder.btn_status.setWidth(120);
            } else {
                // An unrecognised code falls back to the pending background but shows the record's
                // own status text verbatim.
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.pending_btn);
                orderHistoryViewHolder.btn_status.setText(historyModelArrayList.get(position).getBookingStatus());
            }
        } else {
            // Both text and background are reset because a recycled holder may still carry another
            // booking's label and image.
            orderHistoryViewHolder.btn_status.setText("");
            orderHistoryViewHolder.btn_status.setBackground(orderHistoryViewHolder.status_background);
        }

        orderHistoryViewHolder.txt_ordernumber.setText(context.getString(R.string.order_id) + " " + historyModelArrayList.get(position).getBookingNo());

        // Each bind replaces the previous listener. The list is read at tap time using the bound
        // position, and add() only appends, so that position still names the same booking. The
        // details screen gets the booking id under order_id and the fixed string 1 under
        // order_type.
        orderHistoryViewHolder.layout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, OrderDetails.class);
                intent.putExtra("order_id", historyModelArrayList.get(position).getId());
                intent.putExtra("order_type", "1");
                context.startActivity(intent);
            }
        });
        imageLoader.displayImage(historyModelArrayList.get(position).getRestaurant_image_thumb(), orderHistoryViewHolder.img_hotel);


    }

    @Override
    public OrderHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's size parameters resolve against it.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_orderhistory, viewGroup, false);

        return new OrderHistoryViewHolder(itemView);
    }

    /**
     * Appends the booking only if no held entry has an equal id, returning true when added and
     * false for a duplicate. The scan is linear, so adding n bookings one at a time costs on the
     * order of n² comparisons. Example: holding ids 7 and 9, adding id 9 returns false and changes
     * nothing, while adding id 12 grows the list to three entries and redraws every visible row.
     */
    public boolean add(HistoryModel.BookingHistory bookingHistory) {
        boolean item_alredy_availble = false;
        for (int i = 0; i < historyModelArrayList.size(); i++) {
            if (historyModelArrayList.get(i).getId().equals(bookingHistory.getId())) {
                item_alredy_availble = true;
                break;
            }
        }
        if (!item_alredy_availble) {
            historyModelArrayList.add(bookingHistory);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }


    public class OrderHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_ordernumber, txt_name, txt_detail, txt_type, txt_place;
        public Button btn_status;
        public Drawable status_background;
        public int status_min_width;
        public ImageView img_hotel;
        public LinearLayout layout_main;

        public OrderHistoryViewHolder(View v) {
            super(v);
            txt_ordernumber = (TextView) v.findViewById(R.id.txt_ordernumber);
            txt_name = (TextView) v.findViewById(R.id.txt_name);
            txt_detail = (TextView) v.findViewById(R.id.txt_detail);
            txt_type = (TextView) v.findViewById(R.id.txt_type);
            txt_place = (TextView) v.findViewById(R.id.txt_placetext);
            btn_status = (Button) v.findViewById(R.id.btn_status);
            // These values are read right after inflation, before any bind touches the button, so
            // they hold the layout's defaults that onBindViewHolder restores.
            status_background = btn_status.getBackground();
            status_min_width = btn_status.getMinWidth();
            img_hotel = (ImageView) v.findViewById(R.id.img_hotel);
            layout_main = (LinearLayout) v.findViewById(R.id.layout_main);
        }
    }

    /**
     * Parses a yyyy-MM-dd string and formats it as full month name, two-digit day, comma and
     * four-digit year. SimpleDateFormat is lenient by default, so month 13 rolls into January of
     * the next year instead of failing. Text after the day is ignored. Month names follow the
     * device's default locale. A null input makes parse throw, which is caught, so null is
     * returned unchanged.
     */
    public String changeDateFormat(String date) {
        Date testDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            testDate = sdf.parse(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Unparseable dates are shown as received
        if (testDate == null) {
            return date;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy");
        return formatter.format(testDate);
    }
}
