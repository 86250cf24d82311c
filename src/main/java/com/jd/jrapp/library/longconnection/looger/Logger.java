package com.jd.jrapp.library.longconnection.looger;

import android.util.Log;

/**
 * Log of the long-connection service, off unless enabled.
 */
public class Logger {

    public static volatile boolean enabled = false;

    public static void enable(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String message) {
        if (enabled) Log.d(tag, message);
    }
}
