package app.util2;

import android.content.Context;

/**
 * The dp conversions of app.common.util.DensityUtils, under the other names its callers use.
 */
public class DensityUtils extends app.common.util.DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }
}
