// Stand-in for the Facebook SDK's AccessToken (not served): stands for a signed-in device account of
// type "com.facebook.auth.login"; the current one is cleared on log-out.
package com.facebook;

public final class AccessToken {
    private static AccessToken current;
    final String accountName;
    private final String userId;

    public AccessToken(String accountName) {
        this.accountName = accountName;
        this.userId = Long.toString(accountName.toLowerCase().hashCode() & 0xffffffffL);
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return "device-account-" + userId;
    }
}
