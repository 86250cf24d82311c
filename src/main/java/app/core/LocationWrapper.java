/*
 * Gives synchronous access to a location by wrapping LocationHelper's callback API. The
 * constructor runs requestLocation when forced or when nothing is cached. requestLocation posts a
 * two-second timeout and a LocationHelper request to the main-thread handler. It then spins until
 * the static lastLocation changes or timedOut is set. The coordinate getters read that static
 * cache and return 0 when it is empty.
 */
package app.core;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

public class LocationWrapper {
    public static LocationWrapper instance;
    /**
     * Separate from LocationHelper's cache; it is set by the callback's onLocation and read by the
     * getters.
     */
    public static Location lastLocation;
    public Handler handler;
    /**
     * Volatile so the waiting loop in requestLocation sees writes made by runnables on the main
     * thread.
     */
    public volatile boolean timedOut;

    public LocationWrapper(final Context context, boolean forceRefresh) {
        this.handler = new Handler(Looper.getMainLooper());
        this.timedOut = false;
        // With no force and a cached location, the constructor does no work and the getters serve
        // the old fix.
        if (forceRefresh || lastLocation == null)
            requestLocation(context);
    }

    public static Location setLastLocation(Location location) {
        lastLocation = location;
        return location;
    }

    public double getLatitude() {
        Location location = lastLocation;
        // 0 is returned when no fix exists, which cannot be told apart from a real coordinate of
        // 0.
        if (location == null)
            return 0;
        return location.getLatitude();
    }

    public double getLongitude() {
        Location location = lastLocation;
        if (location == null)
            return 0;
        return location.getLongitude();
    }

    public static boolean isTimedOut(LocationWrapper locationWrapper) {
        return locationWrapper.timedOut;
    }

    public static LocationWrapper getInstance(Context context, boolean forceRefresh) {
        // Example: forceRefresh false with a cached location returns the existing instance;
        // otherwise a new instance is built and blocks in its constructor.
        if (!forceRefresh && lastLocation != null)
            return instance;
        instance = new LocationWrapper(context, forceRefresh);
        return instance;
    }

    /**
     * Must be called off the main thread, because the loop waits for runnables posted to the main
     * looper. The wait ends on the first Location stored after the call, compared by reference.
     */
    public final void requestLocation(final Context context) {
        final Location previous = lastLocation;
        // Stop waiting after two seconds.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LocationWrapper.setTimedOut(LocationWrapper.this, true);
            }
        }, 2000);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Exceptions from the helper are swallowed; the wait then ends only through
                    // the timeout or onFailed.
                    new LocationHelper(context).requestLocation(new LocationHelper.LocationCallback() {
                        @Override
                        public void onLocation(Location location) {
                            setLastLocation(location);
                        }

                        @Override
                        public void onFailed() {
                            // Failure sets the same flag as the timeout, so the waiting loop ends
                            // early.
                            setTimedOut(LocationWrapper.this, true);
                            FileLog.logDebug("LocationInfoWrapper", "onFailed, isCancelled=" + isTimedOut(LocationWrapper.this));
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        // Block until a location arrives or the timeout fires.
        while (lastLocation == previous && !timedOut) {
        }
        // Logs whenever any location is cached, including the previous one left after a timeout.
        if (lastLocation != null)
            FileLog.logDebug("LocationInfoWrapper", "newLocation = " + lastLocation.getLatitude() + " ," + lastLocation.getLongitude() + ",isCancelled=" + this.timedOut);
    }

    public static boolean setTimedOut(LocationWrapper locationWrapper, boolean flag) {
        locationWrapper.timedOut = flag;
        return flag;
    }
}
