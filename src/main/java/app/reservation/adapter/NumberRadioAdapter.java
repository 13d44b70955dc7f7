/*
 * Base class for single-choice radio lists keyed by adapter position. Each holder attaches one
 * click listener to both the row and its radio. A click stores the holder's current adapter
 * position in mSelectedItem and rebinds every row. onBindViewHolder then checks only the row whose
 * position matches. Subclasses that override binding must call super for the checked state to be
 * set.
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

public abstract class NumberRadioAdapter<T> extends RecyclerView.Adapter<NumberRadioAdapter.ViewHolder> {
    public List<T> mItems;
    public Context mContext;
    /**
     * -1 means no selection; positions start at 0, so no row matches until the first click.
     */
    public int mSelectedItem = -1;

    public NumberRadioAdapter(Context context, List<T> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public void onBindViewHolder(NumberRadioAdapter.ViewHolder holder, int position) {
        holder.radio.setChecked(position == mSelectedItem);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public NumberRadioAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.radio_item_number, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radio;

        public ViewHolder(View itemView) {
            super(itemView);
            radio = (RadioButton) itemView.findViewById(R.id.radio);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects where the row is now
                    // rather than where it was first bound. It can be RecyclerView.NO_POSITION
                    // (-1) during layout changes, which leaves nothing selected.
                    mSelectedItem = getAdapterPosition();
                    notifyItemRangeChanged(0, mItems.size());
                }
            };
            itemView.setOnClickListener(clickListener);
            radio.setOnClickListener(clickListener);

        }
    }
}
