// Stand-in for the LocationTrack library's fused provider (not served): Android's LocationManager,
// GPS and network providers; the newest last known location is reported first, then updates.
// Updates stop after the first location (unless current updates were asked for), after a timeout
// with no location, or once the activity that asked is finishing.
package com.mohan.location.locationtrack.providers;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.mohan.location.locationtrack.LocationProvider;
import com.mohan.location.locationtrack.LocationUpdateListener;

/**
 * This stub reads the GPS and network providers through Android's LocationManager, while the
 * library's fused provider gets its locations from Google Play services' fused location API.
 */
public class FusedLocationProvider extends LocationProvider implements LocationListener {
    private static final long TIMEOUT_MS = 30000;
    private static final String[] SOURCES = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationUpdateListener listener;
    private boolean located;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (!located && listener != null) {
                LocationUpdateListener l = listener;
                stop();
                l.onTimeout();
            }
        }
    };

    public FusedLocationProvider(Context context) {
        this.context = context;
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void start(LocationUpdateListener listener) {
        this.listener = listener;
        located = false;
        try {
            Location last = null;
            for (String source : SOURCES) {
                if (manager.getAllProviders().contains(source)) {
                    Location known = manager.getLastKnownLocation(source);
                    if (known != null && (last == null || known.getTime() > last.getTime())) {
                        last = known;
                    }
                }
            }
            if (last != null) {
                onLocationChanged(last);
                if (this.listener == null) {
                    return;
                }
            }
            for (String source : SOURCES) {
                if (manager.getAllProviders().contains(source)) {
                    manager.requestLocationUpdates(source, 5000, 10, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            stop();
            listener.onTimeout();
            return;
        }
        if (!located) {
            handler.postDelayed(timeout, TIMEOUT_MS);
        }
    }

    private void stop() {
        handler.removeCallbacks(timeout);
        manager.removeUpdates(this);
        listener = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        LocationUpdateListener l = listener;
        if (l == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            stop();
            return;
        }
        located = true;
        handler.removeCallbacks(timeout);
        if (!isCurrentLocationUpdate()) {
            stop();
        }
        l.onLocationUpdate(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
