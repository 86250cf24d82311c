/*
 * Finds the newest last-known location among the enabled providers, as a process-wide singleton
 * holding the application context. getLocation returns null without a context, without
 * coarse-location permission, without a LocationManager, when no provider has a fix, or when the
 * system refuses access.
 */
package app.dns.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, when the app may read it; null otherwise.
 */
public class LocationProvider {

    private static volatile LocationProvider instance;
    public final Context context;

    public LocationProvider(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static LocationProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationProvider.class) {
                // Only the first call's context is kept; contexts passed later are ignored.
                if (instance == null) instance = new LocationProvider(context);
            }
        }
        return instance;
    }

    public Location getLocation() {
        if (context == null) return null;
        // Only the coarse permission is checked; a provider that needs more throws
        // SecurityException, which is caught below.
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the fix with the latest timestamp, so a stale fix from one provider loses
                // to a newer one from another.
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
            return best;
        } catch (SecurityException e) {
            return null;
        }
    }
}
