/*
 * Gates android.util.Log calls behind static level flags, so info, warning and error output appear
 * only after enableLogger(true); the flags start out false.
 */
package com.jd.android.sdk.coreinfo.util;

import android.util.Log;

public class Logger {
    /**
     * The flags are public and writable, so other code can switch a single level without going
     * through enableLogger.
     */
    public static boolean E;
    public static boolean W;
    public static boolean I;
    public static boolean D;

    static public void enableLogger(boolean isDebug) {
        E = isDebug;
        W = isDebug;
        I = isDebug;
        D = isDebug;
    }

    static public void i(String tag, String msg) {
        if (I)
            Log.i(tag, msg);
    }

    // Debug output is never written, whatever the flag says.
    static public void d(String tag, String msg) {
    }

    static public void w(String tag, String msg) {
        if (W)
            Log.w(tag, msg);
    }

    static public void e(String tag, String msg, Throwable t) {
        if (E)
            Log.e(tag, msg, t);
    }
}
