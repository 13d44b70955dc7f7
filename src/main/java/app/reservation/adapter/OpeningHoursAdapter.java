/*
 * Lists the week's opening hours, one row per day, and highlights today's row. Each bind shows the
 * day name and then the time text, but only if it contains "AM" or "PM"; otherwise it shows the
 * close string. For today's row, the 24-hour text replaces the time when it contains "hours".
 * Today's texts are black and every other day's are grey.
 */
package app.reservation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.reservation.R;
import app.reservation.model.OpeningHoursModel;

import java.util.ArrayList;

public class OpeningHoursAdapter extends RecyclerView.Adapter<OpeningHoursAdapter.OpeningHourViewHolder> {
    Context context;
    private ArrayList<OpeningHoursModel> openingHoursModelArrayList = new ArrayList<>();

    public OpeningHoursAdapter(Context _context, ArrayList<OpeningHoursModel> openingHoursModelArrayList1) {
        openingHoursModelArrayList = openingHoursModelArrayList1;
        context = _context;
    }

    @Override
    public int getItemCount() {
        return openingHoursModelArrayList.size();
    }

    @Override
    public void onBindViewHolder(OpeningHourViewHolder openingHourViewHolder, final int position) {
        openingHourViewHolder.txt_day.setText(openingHoursModelArrayList.get(position).getDayName());
        // This is a plain substring test on the raw time text. For example, "9:00 AM - 5:00 PM" is
        // shown as it is, while an empty string shows the close text.
        if (openingHoursModelArrayList.get(position).getTime().contains("AM") || openingHoursModelArrayList.get(position).getTime().contains("PM")) {
            openingHourViewHolder.txt_time.setText(openingHoursModelArrayList.get(position).getTime());
        } else {
            openingHourViewHolder.txt_time.setText(context.getResources().getString(R.string.close));
        }
        // The 24-hour text is applied only to today and only after the time has been set, so it
        // replaces either the hours or the close text; other days never show it.
        if (openingHoursModelArrayList.get(position).isToday()) {
            if (openingHoursModelArrayList.get(position).getSet24Hours().contains("hours")) {
                openingHourViewHolder.txt_time.setText(openingHoursModelArrayList.get(position).getSet24Hours());
            }
            // Colours are set in both branches because holders are reused; otherwise a row that
            // once showed today would stay black.
            openingHourViewHolder.txt_day.setTextColor(context.getResources().getColor(R.color.black));
            openingHourViewHolder.txt_time.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            openingHourViewHolder.txt_day.setTextColor(context.getResources().getColor(R.color.grey_color));
            openingHourViewHolder.txt_time.setTextColor(context.getResources().getColor(R.color.grey_color));
        }
    }


    @Override
    public OpeningHourViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_opening, viewGroup, false);
        return new OpeningHourViewHolder(itemView);
    }

    public class OpeningHourViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_day, txt_time;

        public OpeningHourViewHolder(View view) {
            super(view);
            txt_day = (TextView) view.findViewById(R.id.txt_day);
            txt_time = (TextView) view.findViewById(R.id.txt_time);
        }
    }
}
