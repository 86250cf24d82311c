/*
 * A lazily created singleton holds the application context. buildReport reads the Build fields
 * directly and the remaining values through SafeSystemInfo and DeviceStatsProvider2, on every
 * call, with nothing cached.
 */
package core;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import app.core.DeviceStatsProvider2;
import app.core.SafeSystemInfo;

/**
 * The device part ("edd") of an anti-bot token: build, screen and system values of this device.
 */
public class DeviceInfoHelper {

    private static volatile DeviceInfoHelper instance;

    public final Context context;

    public DeviceInfoHelper(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on a volatile field. The first caller's context is used and later
     * contexts are ignored.
     */
    public static DeviceInfoHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfoHelper.class) {
                if (instance == null) {
                    instance = new DeviceInfoHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public Object buildReport() {
        // A HashMap, so the key order is not fixed.
        Map<String, Object> report = new HashMap<>();
        report.put("brand", Build.BRAND);
        report.put("model", Build.MODEL);
        report.put("osVersion", Build.VERSION.RELEASE);
        report.put("sdk", Build.VERSION.SDK_INT);
        report.put("abi", SafeSystemInfo.getAbiSafely());
        report.put("cpu", SafeSystemInfo.getIntSafely());
        report.put("mem", SafeSystemInfo.getLongSafely());
        report.put("screen", SafeSystemInfo.getStringSafelyFromContext(context));
        report.put("density", DeviceStatsProvider2.getContextFloat(context));
        report.put("uptime", SafeSystemInfo.getUptimeSafely());
        return report;
    }
}
