// Stand-in for the LocationTrack library (not served): starts a LocationProvider for a listener.
package com.mohan.location.locationtrack;

import android.content.Context;

public class LocationTrack {
    private final LocationProvider provider;

    private LocationTrack(LocationProvider provider) {
        this.provider = provider;
    }

    public void getLocationUpdates(LocationUpdateListener listener) {
        provider.start(listener);
    }

    public static class Builder {
        private LocationProvider provider;

        public Builder(Context context) {
        }

        public Builder withProvider(LocationProvider provider) {
            this.provider = provider;
            return this;
        }

        public LocationTrack build() {
            return new LocationTrack(provider);
        }
    }
}
