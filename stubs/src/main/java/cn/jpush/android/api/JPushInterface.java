// Stand-in for the JPush push SDK's entry point (cn.jpush.android.api.JPushInterface), which is not
// served and whose native service cannot run on a JVM. It keeps the state that the app sets.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode;
    private static Context initContext;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initContext = context == null ? null : context.getApplicationContext();
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }
}
