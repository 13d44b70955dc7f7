/*
 * Builds an alert with the given text and shows it at once. The positive button has a null
 * listener, so OK only closes the dialog.
 */
package app.reservation.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import app.reservation.R;

/**
 * A message dialog with one OK button.
 */
public class AlertUtil {

    public static void showAlert(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
