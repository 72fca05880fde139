/*
 * Asks the platform location manager for one fix and reports it to a LocationListener. start
 * checks permission, picks a provider and requests a single update, while a 30 s timer on the main
 * thread runs alongside it. Whichever of the update or the timer fires first calls finish, which
 * cancels the other and reports. On timeout the newest last-known location of any enabled provider
 * is used instead, and a null result anywhere ends in onNoLocation.
 */
package com.almeren.cardcommand;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

/**
 * Gets one location from the device's location manager: a fresh fix from the best enabled provider, or, when
 * none arrives in time, the last known one. Tells its listener onNoLocation when there is none or no permission.
 */
public class LocationFetcher {

    public interface LocationListener {
        void onLocation(Location location);

        void onNoLocation();
    }

    /**
     * Thirty seconds, in milliseconds, before falling back to the last known location.
     */
    static final long TIMEOUT_MS = 30000;

    private final Context context;
    private final LocationListener listener;
    /**
     * Posts on the main looper, the same looper the update is delivered on, so finish and done are
     * only ever touched on one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationManager manager;
    /**
     * Set by the first finish and never reset, so one instance reports through finish at most
     * once; results of a second start are dropped.
     */
    private boolean done;

    private final android.location.LocationListener update = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            finish(location);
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
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            finish(lastKnown());
        }
    };

    public LocationFetcher(Context context, LocationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void start() {
        if (!permitted(Manifest.permission.ACCESS_FINE_LOCATION) && !permitted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            listener.onNoLocation();
            return;
        }
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        if (manager != null) {
            // GPS is preferred and network is used only when GPS is off; a missing manager leaves
            // provider null.
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            }
        }
        if (provider == null) {
            listener.onNoLocation();
            return;
        }
        try {
            manager.requestSingleUpdate(provider, update, Looper.getMainLooper());
            handler.postDelayed(timeout, TIMEOUT_MS);
        } catch (SecurityException e) {
            listener.onNoLocation();
        }
    }

    private boolean permitted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private Location lastKnown() {
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the most recent fix by its time stamp; providers without a fix are
                // skipped, and if none has one, best stays null.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException ignored) {
        }
        return best;
    }

    private void finish(Location location) {
        if (done) {
            return;
        }
        done = true;
        handler.removeCallbacks(timeout);
        manager.removeUpdates(update);
        if (location != null) {
            listener.onLocation(location);
        } else {
            listener.onNoLocation();
        }
    }
}
