// Stand-in for the thebrownarrow permission helper library (not served): an activity base that asks
// for runtime permissions and answers through a PermissionResult.
package com.thebrownarrow.permissionhelper;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

public class ActivityManagePermission extends AppCompatActivity {
    private PermissionResult pending;

    public void askCompactPermissions(String[] permissions, PermissionResult result) {
        String[] missing = Outcome.missing(this, permissions);
        if (missing.length == 0) {
            result.permissionGranted();
            return;
        }
        pending = result;
        ActivityCompat.requestPermissions(this, missing, Outcome.REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != Outcome.REQUEST_CODE || pending == null) {
            return;
        }
        PermissionResult result = pending;
        pending = null;
        Outcome.report(permissions, grantResults, new Outcome.Rationale() {
            @Override
            public boolean shouldShow(String permission) {
                return ActivityCompat.shouldShowRequestPermissionRationale(ActivityManagePermission.this, permission);
            }
        }, result);
    }
}
