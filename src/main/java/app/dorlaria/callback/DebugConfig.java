/*
 * Global debug switch: when true, GateWayHandler rethrows callback exceptions instead of
 * swallowing them.
 */
package app.dorlaria.callback;

public class DebugConfig {
    public static boolean debugMode = false;

    public static boolean isDebugMode() {
        return debugMode;
    }
}
