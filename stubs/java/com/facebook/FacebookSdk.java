// Stand-in for the Facebook SDK's entry point (not served): keeps the context and application id.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;
    private static String applicationId;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setApplicationId(String id) {
        applicationId = id;
    }
}
