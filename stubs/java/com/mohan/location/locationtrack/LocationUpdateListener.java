// Stand-in for the LocationTrack library (not served): receives device locations.
package com.mohan.location.locationtrack;

import android.location.Location;

public interface LocationUpdateListener {
    void onLocationUpdate(Location location);

    /** No location arrived in time; updates have stopped. */
    void onTimeout();
}
