package app.common;

import android.util.Log;

/** Reports an exception that a feature met and went on from (logged under the tag "ErrorReporter"). */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable e) {
        Log.w("ErrorReporter", String.valueOf(e), e);
    }
}
