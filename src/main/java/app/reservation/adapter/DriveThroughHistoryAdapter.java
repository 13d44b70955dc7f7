/*
 * Lists drive-through booking history as RecyclerView rows. Each row shows the booking number,
 * customer name, a formatted date and time, restaurant name, address and thumbnail, and a status
 * button styled from the booking code. add appends rows one at a time, skips bookings whose id is
 * already listed, and refreshes the whole list. Tapping a row opens OrderDrivethroughDetail with
 * the booking id. Each bind restores the status button's width limits and background from values
 * the holder captured at inflation, so one row's styling does not carry over to a recycled view.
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

import app.reservation.OrderDrivethroughDetail;
import app.reservation.R;
import app.reservation.model.PickupHistoryResponse;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DriveThroughHistoryAdapter extends RecyclerView.Adapter<DriveThroughHistoryAdapter.OrderHistoryViewHolder> {

    /**
     * Replaced in the constructor by the caller's list, so add writes into that same list.
     */
    private List<PickupHistoryResponse.BookingHistory> historyModelArrayList = new ArrayList<>();
    ImageLoader imageLoader;
    Context context;
    DisplayImageOptions options;
    int type;

    @Override
    public int getItemCount() {
        return historyModelArrayList.size();
    }

    public DriveThroughHistoryAdapter(Context context, List<PickupHistoryResponse.BookingHistory> historyModelArrayList, int type) {
        this.historyModelArrayList = historyModelArrayList;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .showImageOnFail(R.drawable.placeholder_menu)
                .showImageForEmptyUri(R.drawable.placeholder_menu)
                .cacheOnDisc()
                .build();
        this.type = type;
    }

    /**
     * Linear scan comparing ids with equals, so each add costs one pass over the list. With ids a
     * and b present, adding b returns false and leaves the list unchanged, while adding c appends
     * it and returns true.
     */
    public boolean add(PickupHistoryResponse.BookingHistory bookingHistory) {
        boolean item_alredy_availble = false;
        for (int k = 0; k < historyModelArrayList.size(); k++) {
            if (historyModelArrayList.get(k).getId().equals(bookingHistory.getId())) {
                item_alredy_availble = true;
                break;
            }
        }

        // If Item Is Not Already Available Then Only Add
        if (!item_alredy_availble) {
            historyModelArrayList.add(bookingHistory);
            // Full refresh, which rebinds every row rather than only inserting the new last one.
            notifyDataSetChanged();
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onBindViewHolder(OrderHistoryViewHolder orderHistoryViewHolder, final int position) {
        orderHistoryViewHolder.txt_ordernumber.setText(context.getResources().getString(R.string.order_id) + " " + historyModelArrayList.get(position).getBookingNo());
        orderHistoryViewHolder.txt_name.setText(historyModelArrayList.get(position).getFirstName() + " " + historyModelArrayList.get(position).getLastName());

        historyModelArrayList.get(position).getNoOfPerson();
        String date = historyModelArrayList.get(position).getBookingDate();

        String time = historyModelArrayList.get(position).getBookingTime();
        // The date goes through changeDateFormat, while the time is shown as received, joined by
        // the localized "at" string.
        String formetDate = changeDateFormat(date);
        orderHistoryViewHolder.txt_detail.setText(formetDate + " " + context.getResources().getString(R.string.at) + " " + time);
        orderHistoryViewHolder.txt_type.setText(historyModelArrayList.get(position).getRestaurantAddress());
        orderHistoryViewHolder.txt_place.setText(historyModelArrayList.get(position).getRestaurantName());
        // A recycled row starts from the layout's width; codes "3", "4" and "7" fix it below.
        orderHistoryViewHolder.btn_status.setMinWidth(orderHistoryViewHolder.status_min_width);
        // TextView.setWidth sets both the minimum and the maximum width. After a row with code 3,
        // 4 or 7 is recycled, both limits must be restored: the minimum to the layout's value and
        // the maximum to unbounded.
        orderHistoryViewHolder.btn_status.setMaxWidth(Integer.MAX_VALUE);
        // Null and empty codes take the final else branch. Codes are compared with
        // equalsIgnoreCase, which acts as plain equals for these digits.
        if (historyModelArrayList.get(position).getBooking_code() != null && !historyModelArrayList.get(position).getBooking_code().isEmpty()) {
            if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("1")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.pending_btn);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.pending));
            } else if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("2")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.confirmed_btn);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.confimed));
            } else if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("3")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.ready_btn);
                // 120 is in pixels, not dp, so the button's size on screen varies with display
                // density.
                orderHistoryViewHolder.btn_status.setWidth(120);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.ready_to_drive));
            } else if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("4")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.ready_btn);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.ready_to_serve));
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
                // Any other non-empty code gets the pending background, with the server's booking
                // status text instead of a localized string.
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.pending_btn);
                orderHistoryViewHolder.btn_status.setText(historyModelArrayList.get(position).getBookingStatus());
            }


        } else {
            // No code: the layout's empty button, not a recycled row's status.
            orderHistoryViewHolder.btn_status.setText("");
            orderHistoryViewHolder.btn_status.setBackground(orderHistoryViewHolder.status_background);
        }

        orderHistoryViewHolder.layout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time to pick the booking. order_type is the
                // fixed "4" for every row of this adapter.
                Intent intent = new Intent(context, OrderDrivethroughDetail.class);
                intent.putExtra("order_id", historyModelArrayList.get(position).getId());
                intent.putExtra("order_type", "4");
                context.startActivity(intent);
            }
        });
        // The thumbnail uses the same options, so a failed load or an empty URI shows the
        // placeholder.
        imageLoader.displayImage(historyModelArrayList.get(position).getRestaurant_image_thumb(), orderHistoryViewHolder.img_hotel, options);

    }


    @Override
    public OrderHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.item_orderhistory, viewGroup, false);

        return new OrderHistoryViewHolder(itemView);
    }



    public class OrderHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_ordernumber;
        public TextView txt_name;
        public TextView txt_detail;
        public TextView txt_type;
        public TextView txt_place;
        public Button btn_status;
        /**
         * Background and minimum width as inflated from the layout, captured before any bind
         * changes them, so onBindViewHolder can restore them on a recycled row.
         */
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
            status_background = btn_status.getBackground();
            status_min_width = btn_status.getMinWidth();
            img_hotel = (ImageView) v.findViewById(R.id.img_hotel);
            layout_main = (LinearLayout) v.findViewById(R.id.layout_main);

        }
    }

    /**
     * Parses a yyyy-MM-dd string and rewrites it as the full English month name, a two-digit day
     * and a four-digit year. For example, month 03 and day 07 print as "March 07, " followed by
     * the year. Locale.ENGLISH keeps both the parsing and the month names independent of the
     * device language.
     */
    public String changeDateFormat(String date) {
        Date testDate = null;
        Log.e("date", date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            // SimpleDateFormat is lenient by default, and parse reads only the leading part of the
            // text, so a value with a trailing time still parses. Text it cannot parse throws,
            // which leaves testDate null.
            testDate = sdf.parse(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Unparseable dates are shown as received
        if (testDate == null) {
            return date;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
        return formatter.format(testDate);
    }

}
