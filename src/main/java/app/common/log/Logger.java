package app.common.log;

import android.util.Log;

/**
 * Log of the app's own HTTP client and uploads.
 */
public class Logger {

    public static void i(String tag, String message) {
        Log.i(tag, message == null ? "null" : message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message == null ? "null" : message);
    }
}
