/*
 * Binds pickup booking records to RecyclerView rows, one per booking, showing the booking number,
 * guest name, formatted date and booking time, restaurant name and address, a thumbnail and a
 * status button styled from the booking code. The constructor keeps the caller's list by
 * reference, and add() appends to it only when the id is new. Each holder captures the status
 * button's layout defaults at inflation, and every bind restores them before applying the current
 * code, because rows are recycled. Tapping a row opens the pickup details screen for that booking.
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

import app.reservation.OrderPickupDetails;
import app.reservation.R;
import app.reservation.model.PickupHistoryResponse;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PickupHistoryadapter extends RecyclerView.Adapter<PickupHistoryadapter.OrderHistoryViewHolder> {

    private List<PickupHistoryResponse.BookingHistory> historyModelArrayList = new ArrayList<>();
    Context context;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    int type = 0;

    /**
     * The list is shared, not copied. The ImageLoader singleton must already be configured with
     * init(). The display options show the placeholder when a thumbnail URL is null or empty or
     * its download fails, and cache images in memory and on disk.
     */
    public PickupHistoryadapter(Context context, List<PickupHistoryResponse.BookingHistory> historyModelArrayList,int type) {
        this.historyModelArrayList = historyModelArrayList;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        this.type =type;
        options = new DisplayImageOptions.Builder()
            .cacheInMemory()
            .showImageOnFail(R.drawable.placeholder_menu)
            .showImageForEmptyUri(R.drawable.placeholder_menu)

                .cacheOnDisc()
                .build();
    }
    /**
     * Returns false and leaves the list untouched when any held entry has an equal id. Otherwise
     * it appends the booking, redraws every visible row and returns true. Example: holding ids 4
     * and 8, adding id 8 returns false, while adding id 11 makes three entries.
     */
    public boolean add(PickupHistoryResponse.BookingHistory bookingHistory) {
        boolean item_alredy_availble = false;
        for (int i = 0; i < historyModelArrayList.size(); i++) {
            if(historyModelArrayList.get(i).getId().equals(bookingHistory.getId())){
                item_alredy_availble = true;
                break;
            }
        }
        if(!item_alredy_availble) {
            historyModelArrayList.add(bookingHistory);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }


    @Override
    public int getItemCount() {
        return historyModelArrayList.size();
    }


    @Override
    public void onBindViewHolder(OrderHistoryViewHolder orderHistoryViewHolder, final int position) {

        // The localized label and the booking number are joined by one space.
        orderHistoryViewHolder.txt_ordernumber.setText(context.getResources().getString(R.string.order_id)+" "+historyModelArrayList.get(position).getBookingNo());

        orderHistoryViewHolder.txt_name.setText(historyModelArrayList.get(position).getFirstName() + " " + historyModelArrayList.get(position).getLastName());

        // Each bind reads every field again from the list, so a record changed in place shows
        // after the next notify call.
        historyModelArrayList.get(position).getNoOfPerson();
        String date = historyModelArrayList.get(position).getBookingDate();
        String time = historyModelArrayList.get(position).getBookingTime();

        // The date goes through changeDateFormat, while the booking time is shown as received
        // after the localized "at" word.
        orderHistoryViewHolder.txt_detail.setText(changeDateFormat(date) + " " + context.getResources().getString(R.string.at) + " " + time);

        orderHistoryViewHolder.txt_type.setText(historyModelArrayList.get(position).getRestaurantAddress());
        orderHistoryViewHolder.txt_place.setText(historyModelArrayList.get(position).getRestaurantName());

        // A recycled row starts from the layout's width; codes "3", "4" and "7" fix it below.
        orderHistoryViewHolder.btn_status.setMinWidth(orderHistoryViewHolder.status_min_width);
        // setWidth(120) fixes both the minimum and the maximum width, so both are put back here.
        // Otherwise a recycled row that once showed code 3, 4 or 7 would stay 120 pixels wide.
        orderHistoryViewHolder.btn_status.setMaxWidth(Integer.MAX_VALUE);
        // A null or empty booking code shows the layout's empty button.
        if (historyModelArrayList.get(position).getBooking_code() != null && !historyModelArrayList.get(position).getBooking_code().isEmpty()) {
            // Codes 3, 4 and 7 all use the ready background and a width of 120, with different
            // labels. Codes 1, 2, 5 and 6 each have their own background and keep the layout's
            // width.
            if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("1")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.pending_btn);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.pending));
            } else if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("2")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.confirmed_btn);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.confimed));
            } else if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("3")) {
                orderHistoryViewHolder.btn_status.setWidth(120);
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.ready_btn);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.ready_to_pickup));
            } else if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("4")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.ready_btn);
                orderHistoryViewHolder.btn_status.setWidth(120);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.ready_to_serve));
            } else if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("5")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.completed_btn);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.completed));
            } else if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("6")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.cancel_btn);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.cancelled));
            }else if (historyModelArrayList.get(position).getBooking_code().equalsIgnoreCase("7")) {
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.ready_btn);
                orderHistoryViewHolder.btn_status.setText(context.getResources().getString(R.string.table_is_ready));
                orderHistoryViewHolder.btn_status.setWidth(120);
            }else{
                // Any other non-empty code gets the pending background and the record's own status
                // text as its label.
                orderHistoryViewHolder.btn_status.setBackgroundResource(R.mipmap.pending_btn);
                orderHistoryViewHolder.btn_status.setText(historyModelArrayList.get(position).getBookingStatus());
            }
        }else{
            // Restores the exact background drawn at inflation and clears the label, removing
            // whatever a previous booking left on this recycled button.
            orderHistoryViewHolder.btn_status.setText("");
            orderHistoryViewHolder.btn_status.setBackground(orderHistoryViewHolder.status_background);
        }

        // The listener looks up the booking when tapped, using the position captured at bind time.
        // add() only appends, so existing positions keep naming the same booking. The pickup
        // details screen gets the id under order_id and the fixed string 3 under order_type.
        orderHistoryViewHolder.layout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, OrderPickupDetails.class);
                intent.putExtra("order_id",historyModelArrayList.get(position).getId());
                intent.putExtra("order_type","3");
                context.startActivity(intent);
            }
        });
        // Passing options here applies the placeholder and caching set in the constructor to this
        // row's thumbnail.
        imageLoader.displayImage(historyModelArrayList.get(position).getRestaurant_image_thumb(),orderHistoryViewHolder.img_hotel,options);


    }

    @Override
    public OrderHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The row is not attached to the parent here because RecyclerView adds it when laid out.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_orderhistory, viewGroup, false);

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
            txt_ordernumber = (TextView) v.findViewById(R.id.txt_ordernumber);
            txt_name = (TextView) v.findViewById(R.id.txt_name);
            txt_detail = (TextView) v.findViewById(R.id.txt_detail);
            txt_type = (TextView) v.findViewById(R.id.txt_type);
            txt_place = (TextView) v.findViewById(R.id.txt_placetext);
            btn_status = (Button) v.findViewById(R.id.btn_status);
            // Read before any bind changes the button, so these hold the values from the layout
            // file.
            status_background = btn_status.getBackground();
            status_min_width = btn_status.getMinWidth();
            img_hotel = (ImageView) v.findViewById(R.id.img_hotel);
            layout_main = (LinearLayout) v.findViewById(R.id.layout_main);

        }
    }
    /**
     * Parses a yyyy-MM-dd prefix and rewrites it as full month name, two-digit day, comma and
     * year. Locale.ENGLISH keeps month names in English on every device. The parser is lenient, so
     * day 32 rolls into the next month. When parsing throws, the original string is returned
     * unchanged.
     */
    public String changeDateFormat(String date) {
        Date testDate = null;
        Log.e("date",date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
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
