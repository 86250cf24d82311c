/*
 * Holds app-wide static settings, namely a version string, a build number and on/off flags, none
 * of them final, so any code can change them at run time.
 */
package app.res.config;

import java.util.HashMap;

public class AppConfig {
    public static boolean enableLog = true;

    public static String version = "3.0.0";
    public static int buildCode = 44;
    /**
     * debugMode through enableUpdate have no initializer, so they start out false.
     */
    public static boolean debugMode;
    public static boolean isDebug;
    public static boolean useHttps;
    public static boolean enableCrash;
    public static boolean enableStats;
    public static boolean enablePush;
    public static boolean enableUpdate;
    public static boolean enableCache = true;
    public static boolean enableAds = true;
    public static boolean enableShare = true;
    public static boolean enableBeta = false;
    public static boolean enableTrace = true;

    static {
        new HashMap<>();
    }

    public static final String[] EMPTY_STRINGS = new String[0];
}
