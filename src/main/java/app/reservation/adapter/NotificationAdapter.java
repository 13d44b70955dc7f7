package app.reservation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.reservation.R;
import app.reservation.model.NotificationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists notifications, one row each. Tapping a row reports the row's position to the host through
 * SendNotificationData.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.OpeningHourViewHolder> {
    Context context;
    SendNotificationData sendNotificationData;
    private List<NotificationModel.Notification> openingHoursModelArrayList = new ArrayList<>();

    public NotificationAdapter(Context _context, List<NotificationModel.Notification> openingHoursModelArrayList1, SendNotificationData _sendNotificationData) {
        // The list is kept by reference, so add() appends to the same list object the caller
        // passed in.
        openingHoursModelArrayList = openingHoursModelArrayList1;
        sendNotificationData = _sendNotificationData;
        context = _context;
    }

    /**
     * notifyDataSetChanged rebinds every visible row rather than animating a single insert.
     */
    public void add(NotificationModel.Notification notification) {
        openingHoursModelArrayList.add(notification);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return openingHoursModelArrayList.size();
    }

    @Override
    public void onBindViewHolder(OpeningHourViewHolder menuViewHolder, final int position) {
        menuViewHolder.txt_name.setText(context.getResources().getString(R.string.restaurant) + ": " + openingHoursModelArrayList.get(position).getTitle());
        // Order type codes map to labels: "1" book table, "2" book and pay, "3" pickup, "5"
        // drive-thru. getOrderType() must not be null.
        if (openingHoursModelArrayList.get(position).getOrderType().equals("1")) {
            menuViewHolder.txt_type.setText(context.getResources().getString(R.string.type) + " " + context.getResources().getString(R.string.book_table));
        } else if (openingHoursModelArrayList.get(position).getOrderType().equals("2")) {
            menuViewHolder.txt_type.setText(context.getResources().getString(R.string.type) + " " + context.getResources().getString(R.string.book_and_pay));
        } else if (openingHoursModelArrayList.get(position).getOrderType().equals("3")) {
            menuViewHolder.txt_type.setText(context.getResources().getString(R.string.type) + " " + context.getResources().getString(R.string.pickup));
        } else if (openingHoursModelArrayList.get(position).getOrderType().equals("5")) {
            menuViewHolder.txt_type.setText(context.getResources().getString(R.string.type) + " " + context.getResources().getString(R.string.drivethru));
        } else {
            menuViewHolder.txt_type.setText("");
        }
        menuViewHolder.txt_message.setText(openingHoursModelArrayList.get(position).getMessage());
        // The listener captures the position at bind time. That value is what sendDate receives as
        // an index into the list.
        menuViewHolder.linear_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendNotificationData.sendDate(position);
            }
        });
    }


    @Override
    public OpeningHourViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_notification, viewGroup, false);
        return new OpeningHourViewHolder(itemView);
    }

    /**
     * Implemented by the host. sendDate gets the position of the tapped row.
     */
    public interface SendNotificationData {
        void sendDate(int position);
    }

    public class OpeningHourViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_type, txt_message;
        public LinearLayout linear_main;

        public OpeningHourViewHolder(View view) {
            super(view);
            txt_name = (TextView) view.findViewById(R.id.txt_name);
            linear_main = (LinearLayout) view.findViewById(R.id.linear_main);
            txt_type = (TextView) view.findViewById(R.id.txt_type);
            txt_message = (TextView) view.findViewById(R.id.txt_message);
        }
    }
}
