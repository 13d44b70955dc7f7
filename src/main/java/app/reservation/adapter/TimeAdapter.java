/*
 * Shows booking time slots as radio buttons and reports which slot is chosen. TimeRadipAdapter
 * tracks the selected position in mSelectedItem. Each bind here colours the button by the slot's
 * isBooked value, using separate drawables for the selected row and for the rest. Binding the
 * selected row also writes that slot's details to preferences through AppConstant. Checking a
 * button whose isBooked is not 2 shows a progress indicator; 300 ms later the indicator is
 * dismissed and the slot, its isBooked value and its waiting number go to the SelectTime callback.
 */
package app.reservation.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.CompoundButton;

import app.reservation.R;
import app.reservation.model.TableBookTimingResponse;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeAdapter extends TimeRadipAdapter<TableBookTimingResponse.Datum> {
    SelectTime selectTime;
    /**
     * Shown when a slot is checked and dismissed by the delayed handler just before the callback
     * runs.
     */
    ProgressBarHandler progressBarHandler;

    public TimeAdapter(Context c, List<TableBookTimingResponse.Datum> items, SelectTime select) {
        super(c, items);
        this.selectTime = select;
        progressBarHandler = new ProgressBarHandler(c);

    }

    @Override
    public void onBindViewHolder(final TimeRadipAdapter.ViewHolder holder, final int position) {
        // The listener of this holder's previous row must not hear the checked state set below.
        holder.radio.setOnCheckedChangeListener(null);
        // The parent bind sets the checked state from mSelectedItem, which is why the listener
        // must already be detached.
        super.onBindViewHolder(holder, position);
        Log.e("Items", mItems.get(position).getSlot());
        // mSelectedItem is -1 when nothing has been picked, so only the selected row takes this
        // branch.
        if (mSelectedItem != -1 && mSelectedItem == position) {
            // On the selected row, isBooked 0 and 1 both get white text on layout_click, and 2
            // gets layout_book.
            int isBooked = mItems.get(mSelectedItem).getIsBooked();
            if (isBooked == 1) {
                holder.radio.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.radio.setBackground(mContext.getResources().getDrawable(R.drawable.layout_click));
            }
            if (isBooked == 0) {
                holder.radio.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.radio.setBackground(mContext.getResources().getDrawable(R.drawable.layout_click));

            }
            if (isBooked == 2) {
                holder.radio.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.radio.setBackground(mContext.getResources().getDrawable(R.drawable.layout_book));
            }
            // These preferences are rewritten each time the selected row is bound, so they follow
            // the slot that is currently highlighted.
            AppConstant.setPreferenceText("BOOK_SLOT", mItems.get(mSelectedItem).getSlot());
            AppConstant.setPreferenceInt("IS_BOOKED", mItems.get(mSelectedItem).getIsBooked());
            AppConstant.setPreferenceText("WAITING", mItems.get(mSelectedItem).getWaiting_number());
            AppConstant.setPreferenceText("normal_booking_number", mItems.get(mSelectedItem).getNormal_booking_number());
            Log.e("Called", "Yes");

        } else {
            // Unselected rows: 1 gives white text on layout_waiting, 0 black text on
            // layout_avaible, and 2 white text on layout_book.
            try {
                if (mItems.get(position).getIsBooked()==1) {
                    holder.radio.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.radio.setBackground(mContext.getResources().getDrawable(R.drawable.layout_waiting));
                }
                if (mItems.get(position).getIsBooked() == 0) {
                    holder.radio.setTextColor(mContext.getResources().getColor(R.color.black));
                    holder.radio.setBackground(mContext.getResources().getDrawable(R.drawable.layout_avaible));

                }
                if (mItems.get(position).getIsBooked() == 2) {
                    holder.radio.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.radio.setBackground(mContext.getResources().getDrawable(R.drawable.layout_book));
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }
        // Slot text arrives as 12-hour time with AM/PM and is shown in 24-hour form; for example,
        // "02:30 PM" becomes "14:30".
        holder.radio.setText(changeFormat(mItems.get(position).getSlot()));
        holder.radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A slot whose isBooked is 2 ignores check changes.
                if (mItems.get(position).getIsBooked() != 2) {
                    // Unchecking here re-enters this listener with isChecked false, which skips
                    // the branch below. The choice is shown through mSelectedItem and the
                    // backgrounds rather than the checked state.
                    holder.radio.setChecked(false);
                    if (isChecked) {
                        Log.e("Yes", "After this");
                        progressBarHandler.show();

                        // The Handler uses the current thread's looper and receives the empty
                        // message after 300 ms. Returning false lets normal message handling go
                        // on.
                        new Handler(new Handler.Callback() {

                            @Override
                            public boolean handleMessage(Message msg) {
                                progressBarHandler.dismiss();
                                // The slot is read at the bound position when the message arrives.
                                selectTime.selectTime(mItems.get(position).getSlot(), mItems.get(position).getIsBooked(), mItems.get(position).getWaiting_number());
                                return false;
                            }
                        }).sendEmptyMessageDelayed(0, 300);


                    }
                }
            }
        });


    }

    /**
     * Implemented by the caller to receive the chosen slot text, its isBooked value and its
     * waiting number.
     */
    public interface SelectTime {
        public void selectTime(String time, int isBooked, String waiting);
    }

    /**
     * Parses with hh:mm a and formats with HH:mm. Both use Locale.US, so the AM/PM markers are
     * read the same whatever the device locale.
     */
    public String changeFormat(String timeToFormat) {
        SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm", Locale.US);
        SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        Date date = null;
        try {
            date = parseFormat.parse(timeToFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return displayFormat.format(date);

    }
}
