package qidian.sdk.analysis.core.event.log;

import android.util.Log;

/**
 * Log of the page and event tracking. Every line goes to the listener that TraceManager installs
 * (none until then); with debug on, also to the Android log under the tag "QiDian".
 */
public final class Logger {

    public static final String TAG = "QiDian";

    /** Receives each log line. */
    public interface LogListener {
        void log(int priority, String tag, String msg, Throwable tr);
    }

    /** A listener that also wants the throwables. */
    public interface ThrowableLogListener extends LogListener {
    }

    public static volatile LogListener listener;
    public static volatile boolean debug;

    private Logger() {
    }

    public static void setListener(LogListener l) {
        listener = l;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void log(int priority, String tag, String msg, Throwable tr) {
        LogListener l = listener;
        if (l != null) {
            l.log(priority, tag, msg, tr);
        }
        if (debug) {
            Log.println(priority, tag == null ? TAG : tag, tr == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(tr));
        }
    }

    public static void log(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void d(String msg) {
        log(Log.DEBUG, TAG, msg, null);
    }

    public static void debug(String msg) {
        log(Log.DEBUG, TAG, msg, null);
    }

    public static void verbose(String msg) {
        log(Log.VERBOSE, TAG, msg, null);
    }

    public static void i(String msg) {
        log(Log.INFO, TAG, msg, null);
    }

    /**
     * With a format ('%' in the first argument) the rest fill it; otherwise the first argument is
     * the tag and the rest are the message.
     */
    public static void info(String first, Object... rest) {
        if (first != null && first.indexOf('%') >= 0) {
            String msg;
            try {
                msg = String.format(first, rest);
            } catch (RuntimeException e) {
                msg = first;
            }
            log(Log.INFO, TAG, msg, null);
        } else {
            StringBuilder sb = new StringBuilder();
            for (Object o : rest) {
                sb.append(o);
            }
            log(Log.INFO, first, sb.toString(), null);
        }
    }

    public static void w(String msg) {
        log(Log.WARN, TAG, msg, null);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void e(String msg, Throwable tr) {
        log(Log.ERROR, TAG, msg, tr);
    }

    public static void error(String msg) {
        log(Log.ERROR, TAG, msg, null);
    }

    public static void error(Throwable tr, String msg) {
        log(Log.ERROR, TAG, msg, tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag == null || tag.isEmpty() ? TAG : tag, msg, tr);
    }

    public static void error(Throwable tr, String tag, String msg) {
        log(Log.ERROR, tag == null || tag.isEmpty() ? TAG : tag, msg, tr);
    }
}
