package app.core;

import android.content.Context;

/**
 * Log and report settings of the SDK: the application context, whether the file log is on, and
 * the fingerprint version that reports carry (handed over through setServerUrl).
 */
public class LogSettings {

    public static volatile Context context;
    public static volatile boolean enabled;
    public static volatile String fpVersion = "";

    public static void init(Context appContext, boolean logEnabled) {
        context = appContext == null ? null : appContext.getApplicationContext();
        enabled = logEnabled;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setServerUrl(String version) {
        fpVersion = version;
    }

    public static String getFpVersion() {
        return fpVersion;
    }
}
