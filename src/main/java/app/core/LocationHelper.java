/*
 * Gets the device location for a callback, using a recent cached fix when one exists.
 * requestLocation first checks the static lastLocation, then the last-known network fix, then the
 * last-known GPS fix. If none is under a minute old, it starts a LocationTask that registers a
 * listener and waits in the background until the listener stores a fresh fix or the task is
 * cancelled. A delayed runnable cancels the task after two seconds, which leads to onFailed. The
 * LocationManager and last location are static, so all helpers and tasks share them.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;

public class LocationHelper {
    /**
     * Static and reassigned by each constructor; LocationTask reads it through getLocationManager,
     * so a helper must be constructed before any task runs.
     */
    public static LocationManager locationManager;
    /**
     * Shared cache written by requestLocation and by every task's listener; its freshness decides
     * each early return in requestLocation and when doInBackground stops waiting.
     */
    public static Location lastLocation;
    public Context context;
    public LocationTask locationTask;

    public interface LocationCallback {
        void onLocation(Location location);

        void onFailed();
    }

    public LocationHelper(Context context) {
        // Keeps the application context rather than the caller's, since the helper and its tasks
        // can outlive a single activity.
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Returns its argument, so the listener can store and pass on a fix in one expression.
     */
    public static Location setLastLocation(Location location) {
        lastLocation = location;
        return location;
    }

    public static boolean isLocationFresh(Location location) {
        return isFreshLocation(location);
    }

    // A location counts as fresh when it is less than one minute old.
    public static boolean isFreshLocation(Location location) {
        // Null is never fresh and the limit is strict. Example: a fix stamped 30 000 ms ago is
        // fresh; one stamped exactly 60 000 ms ago is not.
        return location != null && System.currentTimeMillis() - location.getTime() < 60 * 1000;
    }

    public static LocationTask getLocationTask(LocationHelper locationHelper) {
        return locationHelper.locationTask;
    }

    public static Location getLastLocation() {
        return lastLocation;
    }

    public static LocationManager getLocationManager() {
        return locationManager;
    }

    public void requestLocation(LocationCallback callback) {
        // A fresh shared fix answers at once, without any permission or provider check.
        if (isFreshLocation(lastLocation)) {
            if (callback != null) callback.onLocation(lastLocation);
            return;
        }
        // A source counts only if its permission is held and its provider is enabled; a fix is
        // attempted only when at least one source qualifies.
        boolean hasFine = PermissionUtil.hasFineLocationPermission(context) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean hasCoarse = PermissionUtil.hasCoarseLocationPermission(context) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!hasCoarse && !hasFine) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        // The network fix is tried first and overwrites the shared cache even when it is null or
        // stale; the GPS fix is consulted only if the result is still not fresh.
        if (hasCoarse)
            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (isFreshLocation(lastLocation)) {
            if (callback != null) callback.onLocation(lastLocation);
            return;
        }
        if (hasFine)
            lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (isFreshLocation(lastLocation)) {
            if (callback != null) callback.onLocation(lastLocation);
            return;
        }
        // A still-running task from an earlier request on this helper is cancelled, which also
        // calls that request's onFailed.
        if (locationTask != null && locationTask.getStatus() != AsyncTask.Status.FINISHED)
            locationTask.cancel(true);
        // When both sources qualify, live updates come from the network provider; GPS is used only
        // when coarse access is unavailable.
        String provider = LocationManager.GPS_PROVIDER;
        if (hasCoarse) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        locationTask = new LocationTask(provider, callback);
        locationTask.execute();
        // Captured in a final local so the timeout cancels this request's task, not whichever task
        // the field holds two seconds later.
        final LocationTask task = locationTask;
        // Give up on the location update after two seconds.
        Scheduler.runDelayed(new Runnable() {
            @Override
            public void run() {
                // Acts only on the task started by this request.
                if (!task.isCancelled())
                    task.cancel(true);
            }
        }, 2000);
    }


    /**
     * Runs on AsyncTask's lifecycle: onPreExecute registers the listener on the main thread,
     * doInBackground waits, and then onPostExecute or onCancelled unregisters the listener and
     * reports to the callback.
     */
    public static class LocationTask extends AsyncTask<Void, Void, Boolean> {
        public String provider;
        public LocationCallback callback;
        /**
         * Each update is written only to the shared static cache; doInBackground notices it there,
         * and the status and provider events are ignored.
         */
        public LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                setLastLocation(location);
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {

            }
        };

        public LocationTask(String provider, LocationCallback callback) {
            this.provider = provider;
            this.callback = callback;
        }

        // Waits until the listener has delivered a location or the task is cancelled.
        @Override
        public Boolean doInBackground(Void... voids) {
            // The loop exits only when a fresh fix is in the shared cache or cancel(true) has been
            // called; finish decides success from the cache, not from the returned value.
            while (!isLocationFresh(getLastLocation()) && !isCancelled()) {
            }
            return true;
        }

        @Override
        @SuppressLint("MissingPermission")
        public void onPreExecute() {
            passThrough(true);
            try {
                // Asks for updates at most every 10 000 ms with no minimum distance. Any
                // exception, such as a SecurityException without permission, is swallowed, so the
                // task then ends only when the two-second timeout cancels it.
                getLocationManager().requestLocationUpdates(provider, 10000, 0, listener);
            } catch (Exception e) {

            }
        }

        @Override
        @SuppressLint("MissingPermission")
        public void onPostExecute(Boolean aBoolean) {
            finish(aBoolean);
        }

        @Override
        @SuppressLint("MissingPermission")
        public void onCancelled() {
            // After cancellation AsyncTask calls this instead of onPostExecute, so failure is
            // reported even if a fix arrived just before the cancel.
            passThrough(false);
            if (listener != null)
                getLocationManager().removeUpdates(listener);
            if (callback != null)
                callback.onFailed();
        }

        @SuppressLint("MissingPermission")
        public void finish(Boolean result) {
            passThrough(false);
            if (listener != null)
                getLocationManager().removeUpdates(listener);
            if (callback != null)
                if (isLocationFresh(getLastLocation())) {
                    callback.onLocation(getLastLocation());
                } else {
                    callback.onFailed();
                }
        }
    }

    public static boolean passThrough(boolean flag) {
        return flag;
    }
}
