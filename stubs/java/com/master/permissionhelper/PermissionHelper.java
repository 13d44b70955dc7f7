// Stand-in for the PermissionHelper library (not served): asks for runtime permissions through
// ActivityCompat and reports the outcome once the activity forwards onRequestPermissionsResult.
package com.master.permissionhelper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {
    private final Activity activity;
    private final String[] permissions;
    private final int requestCode;
    private PermissionCallback callback;

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();

        /** Denied with "don't ask again": the system no longer shows the request. */
        void onPermissionDeniedBySystem();
    }

    public PermissionHelper(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    public void request(PermissionCallback callback) {
        this.callback = callback;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        callback.onPermissionGranted();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || callback == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        boolean bySystem = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                bySystem |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
        PermissionCallback result = callback;
        callback = null;
        if (granted) {
            result.onPermissionGranted();
        } else if (bySystem) {
            result.onPermissionDeniedBySystem();
        } else {
            result.onPermissionDenied();
        }
    }
}
