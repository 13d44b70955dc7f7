// Stand-in for Google Play services' GoogleApiClient (not served): the Play services app is absent,
// so there is nothing to connect to; the stand-in APIs added to it work locally.
package com.google.android.gms.common.api;

import android.support.v4.app.FragmentActivity;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    private GoogleApiClient() {
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        /** No connection is made, so no failure is ever reported to the listener. */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
