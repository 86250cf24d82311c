/*
 * Wraps DeviceStatsProvider calls and the system screen-brightness settings so that callers get a
 * fallback value instead of an exception. Floats fall back to 0.0f, strings to "", brightness to 0
 * and brightness mode to -1. The getDeviceName method is the one call with no try block, so its
 * exceptions reach the caller. The getSortedHash method hashes the stat list in a way that does
 * not depend on the list's order.
 */
package app.core;

import android.content.Context;
import android.provider.Settings;

import app.dns.util.HashUtil;

import java.util.Collections;
import java.util.List;

public class DeviceStatsProvider2 {

    public static float getStatFloat() {
        try {
            return DeviceStatsProvider.getStatFloat();
        } catch (Exception e) {
            return 0.0f;
        }
    }

    /**
     * Returns 0 when the brightness setting does not exist, which looks the same as a real
     * brightness of 0.
     */
    public static int getScreenBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            return 0;
        }
    }

    /**
     * The fallback -1 cannot be confused with the platform's manual mode (0) or automatic mode
     * (1).
     */
    public static int getScreenBrightnessMode(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Settings.SettingNotFoundException e) {
            return -1;
        }
    }

    public static String getDeviceIdentifier() {
        try {
            return DeviceStatsProvider.getDeviceIdentifier();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Unlike its sibling methods, this one does not catch exceptions.
     */
    public static String getDeviceName() {
        return DeviceStatsProvider.getDeviceName();
    }

    public static String getDeviceIdFromContext(Context context) {
        try {
            return DeviceStatsProvider.getDeviceId(context);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimOperatorFromContext(Context context) {
        try {
            return DeviceStatsProvider.getSimOperator(context);
        } catch (Exception e) {
            return "";
        }
    }

    public static float getContextFloat(Context context) {
        try {
            return DeviceStatsProvider.getContextFloat(context);
        } catch (Exception e) {
            return 0.0f;
        }
    }

    public static String getContextString(Context context) {
        try {
            return DeviceStatsProvider.getContextString(context);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The list returned by getStatList is sorted in place before joining, so ["b","a"] and
     * ["a","b"] both hash the text "ab". If sorting or hashing throws, including on an
     * unmodifiable list, the method returns "".
     */
    public static String getSortedHash() {
        try {
            List<String> mylist = DeviceStatsProvider.getStatList();
            StringBuilder sb = new StringBuilder();
            Collections.sort(mylist);
            for (String f : mylist) {
                sb.append(f);
            }
            return HashUtil.hash(sb.toString());
        } catch (Exception e) {
            return "";
        }
    }
}
