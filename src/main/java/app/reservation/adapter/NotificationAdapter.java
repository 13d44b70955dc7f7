/*
 * Lists notifications in a RecyclerView and reports taps back to the host. The host supplies the
 * list and a SendNotificationData callback. onBindViewHolder writes the restaurant title, a type
 * label chosen from the order-type code, and the message, then wires the row's linear_main layout
 * to pass the position to sendData. add appends to the same list the host passed in, so the host
 * and the adapter share one list.
 */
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

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.OpeningHourViewHolder> {
    Context context;
    SendNotificationData sendNotificationData;
    private List<NotificationModel.Notification> notificationArrayList = new ArrayList<>();

    public NotificationAdapter(Context _context, List<NotificationModel.Notification> notificationArrayList1, SendNotificationData _sendNotificationData) {
        notificationArrayList = notificationArrayList1;
        sendNotificationData = _sendNotificationData;
        context = _context;
    }

    /**
     * Appends to the shared list and calls notifyDataSetChanged, which rebinds every visible row
     * instead of signalling a single insertion.
     */
    public void add(NotificationModel.Notification notification) {
        notificationArrayList.add(notification);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return notificationArrayList.size();
    }

    @Override
    public void onBindViewHolder(OpeningHourViewHolder notificationViewHolder, final int position) {
        // The title is prefixed with the restaurant string and ": "; for example, a title "Grill"
        // is shown after the restaurant label as ": Grill".
        notificationViewHolder.txt_name.setText(context.getResources().getString(R.string.restaurant) + ": " + notificationArrayList.get(position).getTitle());
        // Codes "1", "2", "3" and "5" map to the book table, book and pay, pickup and drivethru
        // labels, each placed after the type string and a space. A null code throws at this first
        // equals.
        if (notificationArrayList.get(position).getOrderType().equals("1")) {
            notificationViewHolder.txt_type.setText(context.getResources().getString(R.string.type) + " " + context.getResources().getString(R.string.book_table));
        } else if (notificationArrayList.get(position).getOrderType().equals("2")) {
            notificationViewHolder.txt_type.setText(context.getResources().getString(R.string.type) + " " + context.getResources().getString(R.string.book_and_pay));
        } else if (notificationArrayList.get(position).getOrderType().equals("3")) {
            notificationViewHolder.txt_type.setText(context.getResources().getString(R.string.type) + " " + context.getResources().getString(R.string.pickup));
        } else if (notificationArrayList.get(position).getOrderType().equals("5")) {
            notificationViewHolder.txt_type.setText(context.getResources().getString(R.string.type) + " " + context.getResources().getString(R.string.drivethru));
        } else {
            // Code "4" or any other unmatched code clears the text. Holders are reused, and
            // without this step a row would keep the type label of the item it showed before.
            notificationViewHolder.txt_type.setText("");
        }
        notificationViewHolder.txt_message.setText(notificationArrayList.get(position).getMessage());
        // The listener captures the position at bind time. That value is what sendData receives as
        // an index into the list.
        notificationViewHolder.linear_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendNotificationData.sendData(position);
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
     * Implemented by the host. sendData gets the position of the tapped row.
     */
    public interface SendNotificationData {
        void sendData(int position);
    }

    /**
     * Caches the four views of item_notification, looked up once when the row is created;
     * linear_main is the view that receives the tap listener.
     */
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
