package app.core;

import android.content.Context;

/**
 * Debug switch of the SDK; the context is the one LogSettings holds.
 */
public class DebugConfig {

    public static volatile boolean debug;

    public static Context getContext() {
        return LogSettings.getContext();
    }

    public static boolean isDebug() {
        return debug;
    }
}
