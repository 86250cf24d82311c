/*
 * Both methods return an identifier taken from RiskExecutor, or an empty string for a null
 * context; the fallback variant prefers fetchDeviceId and uses getDeviceId only when that result
 * is blank.
 */
package app.quote.display;

import android.content.Context;

import app.common.util.StringUtils;
import app.risk.device.RiskExecutor;

public class AppInfoUtils {
    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }

        return RiskExecutor.getDeviceId(context);
    }

    public static String getAppNameOrFallback(Context context) {
        if (context == null) {
            return "";
        }

        // fetchDeviceId is called again below rather than stored, so the value returned is a
        // second lookup, not the one checked here.
        if (StringUtils.isBlank(RiskExecutor.fetchDeviceId(context))) {
            return getAppName(context);
        }

        return RiskExecutor.fetchDeviceId(context);
    }
}
