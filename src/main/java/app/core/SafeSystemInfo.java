/*
 * Wraps the SystemInfoProvider getters so that any exception becomes a fixed fallback: 0 for the
 * long getters and battery level, "" for the string getters, and 1 for getIntSafely. A fallback
 * cannot be told apart from a real value equal to it.
 */
package app.core;

import android.content.Context;

public class SafeSystemInfo {
    public static long getLongSafely() {
        try {
            return SystemInfoProvider.getLong();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Falls back to 1 rather than 0, unlike the other numeric getters.
     */
    public static int getIntSafely() {
        try {
            return SystemInfoProvider.getInt();
        } catch (Exception e) {
            return 1;
        }
    }

    public static String getStringSafely() {
        try {
            return SystemInfoProvider.getString();
        } catch (Exception e) {
            return "";
        }
    }

    public static long getUptimeSafely() {
        try {
            return SystemInfoProvider.getUptime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getSerialSafely() {
        try {
            return SystemInfoProvider.getSerial();
        } catch (Exception e) {
            return "";
        }
    }

    public static int getBatteryLevelSafely() {
        try {
            return SystemInfoProvider.getBatteryLevel();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getAbiSafely() {
        try {
            return SystemInfoProvider.getAbi();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getStringSafelyFromContext(Context context) {
        try {
            return SystemInfoProvider.getStringFromContext(context);
        } catch (Exception e) {
            return "";
        }
    }
}
