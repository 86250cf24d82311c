/*
 * Supplies the app, device, OS and position fields of the HTTP-DNS reports as strings, using an
 * empty string where a value cannot be read. It keeps the application context; getAppInfo,
 * getAppVersion and getDeviceId return "" when built with a null context.
 */
package app.dns.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device and app as the HTTP-DNS reports describe them.
 */
public class DeviceInfo2 {

    public static final String HTTPDNS_VERSION = "1.0";

    public final Context context;

    public DeviceInfo2(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static DeviceInfo2 of(Context context) {
        return new DeviceInfo2(context);
    }

    /**
     * Puts the name/value pairs into json: putAll(json, "a", 1, "b", "x").
     */
    public static void putAll(JSONObject json, Object... pairs) throws JSONException {
        // A trailing name without a value is skipped: with three arguments only the first pair is
        // put, since at i = 2 the test 3 < 3 fails.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            json.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
    }

    public String getAppInfo() {
        return context == null ? "" : context.getPackageName();
    }

    public String getAppVersion() {
        if (context == null) return "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        if (context == null) return "";
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getDeviceType() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getOsType() {
        return "android";
    }

    public String getOsInfo() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Gives "latitude,longitude", for example "39.9,116.4", or "" without a fix; the
     * LocationProvider singleton keeps the context of its first caller, not necessarily this one.
     */
    public String getPosition() {
        android.location.Location location = LocationProvider.getInstance(context).getLocation();
        return location == null ? "" : location.getLatitude() + "," + location.getLongitude();
    }

    public String getHttpDnsVersion() {
        return HTTPDNS_VERSION;
    }
}
