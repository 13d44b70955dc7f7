/*
 * Adds member-count styling and reporting on top of NumberRadioAdapter's single-choice state. The
 * base class sets the checked state and records mSelectedItem on click. This subclass colours the
 * selected row white on the member background and every other row black on a light border. It also
 * saves the selected number to the MEMBER_NUMBER preference and reports a number through
 * SelectedNumber when a radio becomes checked.
 */
package app.reservation.adapter;

import android.content.Context;
import android.widget.CompoundButton;

import app.reservation.R;
import app.reservation.model.NumberModel;
import app.reservation.util.AppConstant;

import java.util.List;

public class NumberMemberAdapter extends NumberRadioAdapter<NumberModel> {
    SelectedNumber selectedNumber;

    public NumberMemberAdapter(Context context,
                               List<NumberModel> items, SelectedNumber _selectedNumber) {
        super(context, items);
        selectedNumber = _selectedNumber;

    }

    @Override
    public void onBindViewHolder(NumberRadioAdapter.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The preference write happens while the selected row is bound, so it repeats each time
        // that row is rebound, not only when it is tapped.
        if (mSelectedItem != -1 && mSelectedItem == position) {
            holder.radio.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.radio.setBackground(mContext.getResources().getDrawable(R.drawable.layout_member_book));
            AppConstant.setPreferenceText("MEMBER_NUMBER", mItems.get(mSelectedItem).getNumber());

        } else {
            holder.radio.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.radio.setBackground(mContext.getResources().getDrawable(R.drawable.lightborder));
        }
        holder.radio.setText(mItems.get(position).getNumber());
        // The listener reports only a change to checked, passing the number of the item at the
        // position captured at bind time.
        holder.radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedNumber.number(mItems.get(position).getNumber());
                }
            }
        });
    }

    public interface SelectedNumber {
        void number(String number);

    }
}
