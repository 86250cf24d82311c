package com.weltetia.auth.login.util;

import android.util.Log;

/**
 * Log output of the auth login, off until AuthLogin turns it on.
 */
public class AuthLogger {

    public static final String TAG = "AuthLogin";
    private static boolean sEnabled = false;

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void log(String message) {
        if (sEnabled) {
            Log.d(TAG, message);
        }
    }

    public static void verbose(String message) {
        if (sEnabled) {
            Log.v(TAG, message);
        }
    }
}
