// Stand-in for the thebrownarrow permission helper library (not served): a fragment base that asks
// for runtime permissions and answers through a PermissionResult.
package com.thebrownarrow.permissionhelper;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public class FragmentManagePermission extends Fragment {
    private PermissionResult pending;

    public void askCompactPermissions(String[] permissions, PermissionResult result) {
        String[] missing = Outcome.missing(getActivity(), permissions);
        if (missing.length == 0) {
            result.permissionGranted();
            return;
        }
        pending = result;
        requestPermissions(missing, Outcome.REQUEST_CODE);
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
                return shouldShowRequestPermissionRationale(permission);
            }
        }, result);
    }
}
