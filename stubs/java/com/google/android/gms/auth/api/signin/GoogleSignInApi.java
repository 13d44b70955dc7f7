// Stand-in for Google Play services' sign-in API (not served). Google's sign-in service is absent:
// signing in picks the device's "com.google" account through Android's own account chooser
// (AccountManager), and fails when none is chosen; signing out always succeeds.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public static final String ACCOUNT_TYPE = "com.google";

    /** Start it with startActivityForResult; hand the returned data to getSignInResultFromIntent. */
    public Intent getSignInIntent(GoogleApiClient client) {
        return AccountManager.newChooseAccountIntent(null, null, new String[]{ACCOUNT_TYPE},
                null, null, null, null);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        String type = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
        if (name == null || name.isEmpty() || !ACCOUNT_TYPE.equals(type)) {
            return new GoogleSignInResult(null, new Status(Status.SIGN_IN_CANCELLED, "No Google account chosen"));
        }
        return new GoogleSignInResult(new GoogleSignInAccount(name), new Status(Status.SUCCESS));
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<Status>(new Status(Status.SUCCESS));
    }
}
