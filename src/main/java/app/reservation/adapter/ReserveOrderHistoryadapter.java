/*
 * Shows a list of booking-history records as RecyclerView rows, each inflated from
 * item_orderhistory and held by an OrderHistoryViewHolder. For each row, onBindViewHolder fills in
 * the texts from the record at that position and formats the booking date through
 * changeDateFormat. It also turns the booking code into a status button background and label and
 * loads the restaurant thumbnail through the shared ImageLoader. The constructor keeps the list it
 * is given rather than a copy, so add writes into the caller's list and then redraws every row.
 * Tapping a row opens OrderReserveDetails for that record's id.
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

import app.reservation.OrderReserveDetails;
import app.reservation.R;
import app.reservation.model.BookAndPayHistoryResponse;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReserveOrderHistoryadapter extends RecyclerView.Adapter<ReserveOrderHistoryadapter.OrderHistoryViewHolder> {

    /**
     * The constructor replaces this with its argument, and getItemCount calls size() on it, so a
     * null list would throw NullPointerException.
     */
    private List<BookAndPayHistoryResponse.BookingHistory> historyModelArrayList = new ArrayList<>();
    Context context;
    ImageLoader imageLoader;
    int type;
    DisplayImageOptions options;

    public ReserveOrderHistoryadapter(Context context, List<BookAndPayHistoryResponse.BookingHistory> historyModelArrayList, int type) {
        this.historyModelArrayList = historyModelArrayList;
        this.context = context;

        imageLoader = ImageLoader.getInstance();
        // The thumbnails are cached in memory and on disk, and placeholder_menu appears both when
        // a load fails and when the record has no image URI.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .showImageOnFail(R.drawable.placeholder_menu)
                .showImageForEmptyUri(R.drawable.placeholder_menu)
                .cacheOnDisc().build();
        this.type = type;
    }


    @Override
    public int getItemCount() {
        return this.historyModelArrayList.size();
    }

    /**
     * Scans the whole list by id in linear time. When the id is already present it returns false
     * and leaves the list unchanged. The stored ids are compared with equals, so they must be
     * non-null.
     */
    public boolean add(BookAndPayHistoryResponse.BookingHistory bookingHistory) {
        boolean item_alredy_availble = false;
        for (int i = 0; i < historyModelArrayList.size(); i++) {
            if (historyModelArrayList.get(i).getId().equals(bookingHistory.getId())) {
                item_alredy_availble = true;
                break;
            }
        }

        if (!item_alredy_availble) {
            historyModelArrayList.add(bookingHistory);
            // This redraws every row, not just the appended one.
            notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onBindViewHolder(final OrderHistoryViewHolder orderHistoryViewHolder, final int position) {


        // The label shows the localized order_id text, a space, and the booking number.
        orderHistoryViewHolder.txt_ordernumber.setText(context.getString(R.string.order_id) + " " + historyModelArrayList.get(position).getBookingNo());
        orderHistoryViewHolder.txt_name.setText(historyModelArrayList.get(position).getFirstName() + " " + historyModelArrayList.get(position).getLastName());

        historyModelArrayList.get(position).getNoOfPerson();
        String date = historyModelArrayList.get(position).getBookingDate();

        String time = historyModelArrayList.get(position).getSlotTime();
        // A date in yyyy-MM-dd form becomes the full month name, a two-digit day, a comma and the
        // year. It is followed by the localized "at" text and the slot time as received.
        orderHistoryViewHolder.txt_detail.setText(changeDateFormat(date) + " " + context.getResources().getString(R.string.at) + " " + time);
        orderHistoryViewHolder.txt_type.setText(historyModelArrayList.get(position).getRestaurantAddress());

        // A recycled row starts from the layout's width; codes 4 and 7 fix it below.
        orderHistoryViewHolder.btn_status.setMinWidth(orderHistoryViewHolder.status_min_width);
        // TextView.setWidth fixes both the minimum and the maximum width. Both are reset here so
        // that a row that was bound with code 4 or 7 does not keep 120 pixels when it is reused
        // for another code.
        orderHistoryViewHolder.btn_status.setMaxWidth(Integer.MAX_VALUE);
        // Status codes are compared as strings "1" to "7". A null or empty code shows the layout's
        // empty button.
        if (historyModelArrayList.get(position).getBooking_code()!=null && !historyModelArrayList.get(position).getBooking_code().isEmpty()) {
            // The codes are digits, so equalsIgnoreCase acts as a plain equality test.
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
                // The width is in pixels, not density-independent units.
                orderHistoryViewHolder.btn_status.setWidth(120);
            } else if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("5")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.completed_btn);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.completed));
            } else if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("6")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.cancel_btn);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.cancelled));
            } else if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("7")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.ready_btn);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.table_is_ready));
                orderHistoryViewHolder.btn_status.setWidth(120);
            } else {
                // Any code outside 1 to 7 gets the pending background but shows the status text
                // that came with the record.
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.pending_btn);
                orderHistoryViewHolder.btn_status.setText(historyModelArrayList.get(position).getBookingStatus());
            }
        } else {
            orderHistoryViewHolder.btn_status.setText("");
            // This restores the drawable captured when the holder was built, since a reused button
            // may still carry the background of another code.
            orderHistoryViewHolder.btn_status.setBackground(orderHistoryViewHolder.status_background);
        }


        orderHistoryViewHolder.txt_place.setText(context.getResources().getString(R.string.place) + " " + historyModelArrayList.get(position).getRestaurantName());
        // A new listener replaces the old one on every bind. When tapped, it reads the record at
        // the position it was bound with.
        orderHistoryViewHolder.layout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderReserveDetails.class);
                intent.putExtra("order_id", historyModelArrayList.get(position).getId());
                // The details screen receives the fixed string "2" as order_type.
                intent.putExtra("order_type", "2");
                context.startActivity(intent);
            }
        });
        imageLoader.displayImage(historyModelArrayList.get(position).getRestaurant_image_thumb(), orderHistoryViewHolder.img_hotel, options);
    }

    @Override
    public OrderHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_orderhistory,
                        viewGroup, false);
        return new OrderHistoryViewHolder(itemView);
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
            txt_ordernumber = v.findViewById(R.id.txt_ordernumber);
            txt_name = v.findViewById(R.id.txt_name);
            txt_detail = v.findViewById(R.id.txt_detail);
            txt_type = v.findViewById(R.id.txt_type);
            txt_place = v.findViewById(R.id.txt_placetext);
            btn_status = v.findViewById(R.id.btn_status);
            // These values are captured once, before any bind changes the button, so
            // onBindViewHolder can put back the layout's own background and minimum width.
            status_background = btn_status.getBackground();
            status_min_width = btn_status.getMinWidth();
            img_hotel = v.findViewById(R.id.img_hotel);
            layout_main = v.findViewById(R.id.layout_main);
        }
    }

    /**
     * Turns a yyyy-MM-dd string into the "MMMM dd, yyyy" form in the default locale. If the input
     * cannot be parsed, it is returned unchanged.
     */
    public String changeDateFormat(String date) {
        Date testDate = null;
        Log.e("date",date);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // DateFormat.parse reads from the start and can stop before the end, so trailing text
            // such as a time part is ignored. A null date throws, and the catch below handles it,
            // so the method then returns null.
            testDate = format.parse(date);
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
