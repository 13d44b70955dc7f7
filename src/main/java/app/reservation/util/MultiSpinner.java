/*
 * Turns a Spinner into a multiple-choice picker. The choices live in mAdapter and the checked
 * flags in mSelected, while the spinner itself only ever shows one row: the checked labels joined
 * by ", ". setAdapter(adapter, allSelected, listener) must be called first, and until then a click
 * behaves like a plain Spinner. A click opens a dialog that edits mSelected in place; dismissing
 * it redraws the text and passes the array to the listener. setSelected replaces the flags and
 * notifies the listener the same way.
 */
package app.reservation.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * A spinner that opens a multiple-choice list and shows the checked items joined by commas.
 */
public class MultiSpinner extends Spinner {

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private ArrayAdapter<String> mAdapter;
    /**
     * The listener receives this array itself, not a copy, so later ticks in the dialog also
     * change any reference a listener kept.
     */
    private boolean[] mSelected;
    private MultiSpinnerListener mListener;

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ArrayAdapter<String> adapter, boolean allSelected, MultiSpinnerListener listener) {
        mAdapter = adapter;
        mListener = listener;
        // Sized from the adapter's count at this moment; items added to the adapter later have no
        // flag.
        mSelected = new boolean[adapter.getCount()];
        for (int i = 0; i < mSelected.length; i++) {
            mSelected[i] = allSelected;
        }
        showSelection();
    }

    /** Checks these items and, like Spinner.setSelection, reports them to the listener. */
    public void setSelected(boolean[] selected) {
        // Copied, so later changes to the caller's array do not reach the spinner. Its length is
        // taken as given and not checked against the adapter.
        mSelected = selected.clone();
        showSelection();
        if (mListener != null) {
            mListener.onItemsSelected(mSelected);
        }
    }

    @Override
    public boolean performClick() {
        // Before setAdapter there are no choices to offer, so the base Spinner behaviour is kept.
        if (mAdapter == null) {
            return super.performClick();
        }
        String[] items = new String[mAdapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = mAdapter.getItem(i);
        }
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, mSelected, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        mSelected[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on every dismissal, OK and cancel alike, so the listener hears of
                        // each close even when nothing changed.
                        showSelection();
                        if (mListener != null) {
                            mListener.onItemsSelected(mSelected);
                        }
                    }
                })
                .show();
        // Returning true marks the click as handled, so the base dropdown does not open.
        return true;
    }

    private void showSelection() {
        StringBuilder text = new StringBuilder();
        // With no adapter the loop body never runs and the text is empty. For example, flags
        // {true, false, true} over A, B, C give "A, C".
        for (int i = 0; mAdapter != null && i < mSelected.length; i++) {
            if (mSelected[i]) {
                text.append(text.length() > 0 ? ", " : "").append(mAdapter.getItem(i));
            }
        }
        // Replaces the base adapter with a one-item list holding the joined text, which is what
        // the closed spinner displays.
        super.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item,
                new String[]{text.toString()}));
    }
}
