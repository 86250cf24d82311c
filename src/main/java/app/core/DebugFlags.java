package app.core;

/**
 * Whether the SDK talks to its debug servers (ServerUrls); follows DebugConfig.
 */
public class DebugFlags {

    public static boolean isDebug() {
        return DebugConfig.isDebug();
    }
}
