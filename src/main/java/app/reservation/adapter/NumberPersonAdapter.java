/*
 * Shows number choices as radio rows, with at most one highlighted, tracked by model id rather
 * than by position. Each bind compares the model's id with lastCheckedId to set the checked state
 * and colours. A click stores the id, rebinds every row, reports the id through SelectedNumber and
 * saves the number to the MEMBER_NUMBER preference. getSelectedItem and selectedId let the host
 * read the choice later.
 */
package app.reservation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import app.reservation.R;
import app.reservation.model.NumberModel;
import app.reservation.util.AppConstant;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class NumberPersonAdapter extends RecyclerView.Adapter {
    SelectedNumber selectedNumber;
    private Context context;
    private List<NumberModel> itemModels;
    /**
     * Holds a model id, not a list position. -1 means nothing is chosen, so an item whose id is -1
     * would appear selected from the start.
     */
    private int lastCheckedId = -1;

    public NumberPersonAdapter(Context context, List<NumberModel> items, SelectedNumber _selectedNumber) {
        itemModels = items;
        this.context = context;
        selectedNumber = _selectedNumber;
    }


    @Override
    public int getItemCount() {
        return itemModels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.radio_item_number, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NumberModel model = itemModels.get(position);
        initializeViews(model, holder, position);
    }

    private void initializeViews(final NumberModel model, RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).radioButton.setText(model.getNumber());

        // Both branches set the checked state, colour and background because holders are reused;
        // without the else branch, a recycled row would keep its selected look.
        if (model.getId() == lastCheckedId) {
            ((ItemViewHolder) holder).radioButton.setChecked(true);
            ((ItemViewHolder) holder).radioButton.setTextColor(context.getResources().getColor(R.color.white));
            ((ItemViewHolder) holder).radioButton.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            ((ItemViewHolder) holder).radioButton.setChecked(false);
            ((ItemViewHolder) holder).radioButton.setTextColor(context.getResources().getColor(R.color.black));
            ((ItemViewHolder) holder).radioButton.setBackground(context.getResources().getDrawable(R.drawable.lightborder));
        }

        ((ItemViewHolder) holder).radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastCheckedId = model.getId();
                // Rebinding the full range clears the old highlight wherever it sits. For example,
                // with five rows all five are rebound: the row with the old id turns black again
                // and the tapped row turns white.
                notifyItemRangeChanged(0, itemModels.size());
                // The callback receives the id as text, not the displayed number; the number
                // itself goes to the preference on the next line.
                selectedNumber.number(String.valueOf(lastCheckedId));
                AppConstant.setPreferenceText("MEMBER_NUMBER", model.getNumber());
            }
        });
    }


    /**
     * Looks the stored id up in the list. With no selection (-1) it returns null.
     */
    public NumberModel getSelectedItem() {
        // Linear search over the list; if ids repeat, the first match in list order is returned.
        for (NumberModel model : itemModels) {
            if (model.getId() == lastCheckedId) {
                return model;
            }
        }
        return null;
    }

    public int selectedId() {
        return lastCheckedId;
    }

    public interface SelectedNumber {
        void number(String id);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by ButterKnife.bind in the constructor through the matching view binder, which
         * throws if the inflated layout has no radio view.
         */
        @BindView(R.id.radio)
        RadioButton radioButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
