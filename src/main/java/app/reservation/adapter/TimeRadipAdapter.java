/*
 * Base for single-choice RecyclerView lists of radio buttons over any item type. mSelectedItem
 * holds the chosen adapter position. A tap on a row or on its button stores that position and
 * rebinds every row, and each bind checks only the button whose position matches.
 */
package app.reservation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import app.reservation.R;

import java.util.List;

public abstract class TimeRadipAdapter<T> extends RecyclerView.Adapter<TimeRadipAdapter.ViewHolder> {
    public List<T> mItems;

    /**
     * -1 means no row has been picked, so no position equals it and every button starts unchecked.
     */
    public int mSelectedItem = -1;

    public Context mContext;

    public TimeRadipAdapter(Context c, List<T> items) {
        this.mContext = c;
        this.mItems = items;
    }

    @Override
    public TimeRadipAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.radio_item_time, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeRadipAdapter.ViewHolder viewHolder, int position) {
        viewHolder.radio.setChecked(position == mSelectedItem);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RadioButton radio;

        public ViewHolder(View itemView) {
            super(itemView);
            radio = (RadioButton) itemView.findViewById(R.id.radio);

            // One listener is shared by the row and its radio button, so tapping either selects
            // the row.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mSelectedItem = getAdapterPosition();
                    // Every row is rebound, so the old choice is unchecked as well as the new one
                    // checked.
                    notifyItemRangeChanged(0, mItems.size());

                }
            };
            itemView.setOnClickListener(clickListener);
            radio.setOnClickListener(clickListener);

        }

    }
}
