// Stand-in for Google Play services' GoogleSignInAccount (not served): built from the device
// account's name, which for a "com.google" account is its e-mail address.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    /** A stable number derived from the account, standing in for the Google user id. */
    public String getId() {
        return Long.toString(email.toLowerCase().hashCode() & 0xffffffffL);
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        int at = email.indexOf('@');
        return at > 0 ? email.substring(0, at) : email;
    }

    /** Device accounts carry no photo. */
    public Uri getPhotoUrl() {
        return null;
    }
}
