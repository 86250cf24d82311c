package lib.push.sdk.core.util;

import android.util.Log;

/** Log of the push channels; debug and info lines only with debug on, log lines always. */
public final class PushLog {

    public static volatile boolean debug;

    private PushLog() {
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
