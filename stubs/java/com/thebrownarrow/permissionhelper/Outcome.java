// Stand-in for the thebrownarrow permission helper library (not served): turns request results into
// a PermissionResult call for the activity and fragment bases.
package com.thebrownarrow.permissionhelper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

final class Outcome {
    /** Request code used by both bases; it fits the support library's 16-bit limit. */
    static final int REQUEST_CODE = 0x7E11;

    private Outcome() {
    }

    static String[] missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[missing.size()]);
    }

    interface Rationale {
        boolean shouldShow(String permission);
    }

    static void report(String[] permissions, int[] grantResults, Rationale rationale, PermissionResult result) {
        boolean granted = grantResults.length > 0;
        boolean forever = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                forever |= !rationale.shouldShow(permissions[i]);
            }
        }
        if (granted) {
            result.permissionGranted();
        } else if (forever) {
            result.permissionForeverDenied();
        } else {
            result.permissionDenied();
        }
    }
}
