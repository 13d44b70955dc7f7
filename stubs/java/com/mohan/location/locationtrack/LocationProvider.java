// Stand-in for the LocationTrack library (not served): a source of device locations.
package com.mohan.location.locationtrack;

public abstract class LocationProvider {
    private boolean currentLocationUpdate;

    /** true: keep reporting as the device moves; false: stop after the first location. */
    public void setCurrentLocationUpdate(boolean currentLocationUpdate) {
        this.currentLocationUpdate = currentLocationUpdate;
    }

    protected boolean isCurrentLocationUpdate() {
        return currentLocationUpdate;
    }

    public abstract void start(LocationUpdateListener listener);
}
