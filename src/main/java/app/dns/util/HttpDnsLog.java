package app.dns.util;

import android.util.Log;

/**
 * Log of the HTTP-DNS client; debug lines only when enabled.
 */
public class HttpDnsLog {

    public static volatile boolean debugEnabled = false;

    public static void debug(String tag, String message) {
        if (debugEnabled) Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
