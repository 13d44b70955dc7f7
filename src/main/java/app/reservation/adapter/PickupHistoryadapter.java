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

/**
 * Binds pickup history rows into the same item_orderhistory layout; tapping a row opens
 * OrderPickupDetails.
 */
public class PickupHistoryadapter extends RecyclerView.Adapter<PickupHistoryadapter.OrderHistoryViewHolder> {

    private List<PickupHistoryResponse.BookingHistory> historyModelArrayList = new ArrayList<>();
    Context context;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    int i = 0;

    /**
     * The list is stored by reference, not copied, so add() also appends to the caller's list.
     */
    public PickupHistoryadapter(Context context, List<PickupHistoryResponse.BookingHistory> anotherUsersList,int i) {
        this.historyModelArrayList = anotherUsersList;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        this.i =i;
        // If the thumbnail fails to load or its URI is empty, placeholder_menu is shown instead.
        // Loaded images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
            .cacheInMemory()
            .showImageOnFail(R.drawable.placeholder_menu)
            .showImageForEmptyUri(R.drawable.placeholder_menu)

                .cacheOnDisc()
                .build();
    }
    /**
     * Appends the booking only if no existing entry has the same id, and returns whether it was
     * appended. The scan is linear, and every existing entry must have a non-null id. On success
     * the whole list is rebound.
     */
    public boolean add(PickupHistoryResponse.BookingHistory movie) {
        boolean item_alredy_availble = false;
        for (int i = 0; i < historyModelArrayList.size(); i++) {
            if(historyModelArrayList.get(i).getId().equals(movie.getId())){
                item_alredy_availble = true;
                break;
            }
        }
        if(!item_alredy_availble) {
            historyModelArrayList.add(movie);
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
    public void onBindViewHolder(OrderHistoryViewHolder contactViewHolder, final int i) {

        contactViewHolder.txt_ordernumber.setText(context.getResources().getString(R.string.order_id)+" "+historyModelArrayList.get(i).getBookingNo());

        // String concatenation turns a null first or last name into the text "null".
        contactViewHolder.txt_name.setText(historyModelArrayList.get(i).getFirstName() + " " + historyModelArrayList.get(i).getLastName());

        historyModelArrayList.get(i).getNoOfPerson();
        String date = historyModelArrayList.get(i).getBookingDate();
        // Pickup rows show the booking time, where the order history adapter shows the slot time.
        String time = historyModelArrayList.get(i).getBookingTime();

        // A booking date of "2017-03-05" and a time of "18:30" give "March 05, 2017 at 18:30".
        contactViewHolder.txt_detail.setText(changeDateFormat(date) + " " + context.getResources().getString(R.string.at) + " " + time);

        contactViewHolder.txt_type.setText(historyModelArrayList.get(i).getRestaurantAddress());
        contactViewHolder.txt_place.setText(historyModelArrayList.get(i).getRestaurantName());

        // A recycled row starts from the layout's width; codes "3", "4" and "7" fix it below.
        contactViewHolder.btn_status.setMinWidth(contactViewHolder.status_min_width);
        contactViewHolder.btn_status.setMaxWidth(Integer.MAX_VALUE);
        // A null or empty booking code shows the layout's empty button.
        if (historyModelArrayList.get(i).getBooking_code() != null && !historyModelArrayList.get(i).getBooking_code().isEmpty()) {
            // The codes are the same as in OrderHistoryAdapter, except that "3" reads "ready to
            // pickup" here.
            if (historyModelArrayList.get(i).getBooking_code().equalsIgnoreCase("1")) {
                contactViewHolder.btn_status.setBackgroundResource(R.mipmap.pending_btn);
                contactViewHolder.btn_status.setText(context.getResources().getString(R.string.pending));
            } else if (historyModelArrayList.get(i).getBooking_code().equalsIgnoreCase("2")) {
                contactViewHolder.btn_status.setBackgroundResource(R.mipmap.confirmed_btn);
                contactViewHolder.btn_status.setText(context.getResources().getString(R.string.confimed));
            } else if (historyModelArrayList.get(i).getBooking_code().equalsIgnoreCase("3")) {
                // setWidth takes pixels. Only codes "3", "4" and "7" set a width.
                contactViewHolder.btn_status.setWidth(120);
                contactViewHolder.btn_status.setBackgroundResource(R.mipmap.ready_btn);
                contactViewHolder.btn_status.setText(context.getResources().getString(R.string.ready_to_pickup));
            } else if (historyModelArrayList.get(i).getBooking_code().equalsIgnoreCase("4")) {
                contactViewHolder.btn_status.setBackgroundResource(R.mipmap.ready_btn);
                contactViewHolder.btn_status.setWidth(120);
                contactViewHolder.btn_status.setText(context.getResources().getString(R.string.ready_to_serve));
            } else if (historyModelArrayList.get(i).getBooking_code().equalsIgnoreCase("5")) {
                contactViewHolder.btn_status.setBackgroundResource(R.mipmap.completed_btn);
                contactViewHolder.btn_status.setText(context.getResources().getString(R.string.completed));
            } else if (historyModelArrayList.get(i).getBooking_code().equalsIgnoreCase("6")) {
                contactViewHolder.btn_status.setBackgroundResource(R.mipmap.cancel_btn);
                contactViewHolder.btn_status.setText(context.getResources().getString(R.string.cancelled));
            }else if (historyModelArrayList.get(i).getBooking_code().equalsIgnoreCase("7")) {
                contactViewHolder.btn_status.setBackgroundResource(R.mipmap.ready_btn);
                contactViewHolder.btn_status.setText(context.getResources().getString(R.string.table_is_ready));
                contactViewHolder.btn_status.setWidth(120);
            }else{
                // Any other code gets the pending background, with the status text supplied by the
                // model.
                contactViewHolder.btn_status.setBackgroundResource(R.mipmap.pending_btn);
                contactViewHolder.btn_status.setText(historyModelArrayList.get(i).getBookingStatus());
            }
        }else{
            contactViewHolder.btn_status.setText("");
            contactViewHolder.btn_status.setBackground(contactViewHolder.status_background);
        }

        // A new listener is set on every bind. It reads the list at the position captured at bind
        // time.
        contactViewHolder.layout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, OrderPickupDetails.class);
                intent.putExtra("order_id",historyModelArrayList.get(i).getId());
                // Order type "3" marks a pickup entry. The order history adapter sends "1".
                intent.putExtra("order_type","3");
                context.startActivity(intent);
            }
        });
        // The options are passed here so the placeholder and cache settings apply.
        imageLoader.displayImage(historyModelArrayList.get(i).getRestaurant_image_thumb(),contactViewHolder.img_hotel,options);


    }

    @Override
    public OrderHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_orderhistory, viewGroup, false);

        return new OrderHistoryViewHolder(itemView);
    }


    /**
     * Looks up the row's views once so each bind can reuse them. txt_place is bound to
     * R.id.txt_placetext.
     */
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
            status_background = btn_status.getBackground();
            status_min_width = btn_status.getMinWidth();
            img_hotel = (ImageView) v.findViewById(R.id.img_hotel);
            layout_main = (LinearLayout) v.findViewById(R.id.layout_main);

        }
    }
    /**
     * Expects "yyyy-MM-dd" and ignores any text after the date. Parsing is lenient, so an
     * out-of-range month rolls over into the next year. Input that cannot be parsed is returned as
     * received.
     */
    public String changeDateFormat(String rec) {
        Date testDate = null;
        Log.e("date",rec);
        // Locale.ENGLISH keeps the digits parsed the same way whatever the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            testDate = sdf.parse(rec);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Unparseable dates are shown as received
        if (testDate == null) {
            return rec;
        }
        // Locale.ENGLISH makes the month name English on every device, so "2017-03-05" becomes
        // "March 05, 2017".
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
        String newFormat = formatter.format(testDate);
        return newFormat;
    }
}
