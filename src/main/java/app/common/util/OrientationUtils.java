/*
 * Changes the orientation of activities that request a fixed orientation while their theme makes
 * the window translucent or floating. fixOrientation acts only when the device runs API 26 exactly
 * and the app targets a higher level. It then reads three window attributes from the activity's
 * theme. When they mark the window translucent or floating, it uses reflection to set the
 * orientation in the activity's private ActivityInfo to SCREEN_ORIENTATION_BEHIND.
 */
package app.common.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;

/**
 * 在 Android 8.0 (API 26) 上，对固定方向且透明或浮动的 Activity，将其方向改为 BEHIND。
 */
public class OrientationUtils {

    public static void fixOrientation(Activity activity) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && activity.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.O) {
            if (isFixedOrientation(activity)) {
                // The attribute order fixes the indices that isTranslucentOrFloating reads: 0 is
                // translucent, 1 is swipe-to-dismiss and 2 is floating. The array is recycled once
                // it has been read, before the reflection step.
                final TypedArray ta = activity.obtainStyledAttributes(new int[]{
                        android.R.attr.windowIsTranslucent,
                        android.R.attr.windowSwipeToDismiss,
                        android.R.attr.windowIsFloating
                });
                boolean isTranslucentOrFloating = isTranslucentOrFloating(ta);
                ta.recycle();
                if (isTranslucentOrFloating) {
                    try {
                        // If the private field is absent or cannot be read, the exception is
                        // printed and the requested orientation stays as it was.
                        final Field field = Activity.class.getDeclaredField("mActivityInfo");
                        field.setAccessible(true);
                        ActivityInfo aInfo = (ActivityInfo) field.get(activity);
                        aInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * activity是否已经定义了方向
     *
     * @param activity
     * @return
     */
    public static boolean isFixedOrientation(Activity activity) {
        final int orientation = activity.getRequestedOrientation();
        // SCREEN_ORIENTATION_LOCKED also counts as fixed; values such as UNSPECIFIED or SENSOR do
        // not.
        return isFixedOrientationLandscape(orientation)
                || isFixedOrientationPortrait(orientation) || orientation == ActivityInfo.SCREEN_ORIENTATION_LOCKED;
    }

    /**
     * 是否透明或浮动属性
     *
     * @param ta
     * @return
     */
    public static boolean isTranslucentOrFloating(TypedArray ta) {
        final boolean isTranslucent = ta.getBoolean(0, false);
        // Swipe-to-dismiss counts only when the theme does not set windowIsTranslucent at all. A
        // theme with swipe-to-dismiss true and no translucent value gives true, but one that sets
        // translucent to false ignores the swipe flag.
        final boolean isSwipeToDismiss = !ta.hasValue(0) && ta.getBoolean(1, false);
        final boolean isFloating = ta.getBoolean(2, false);
        return isFloating || isTranslucent || isSwipeToDismiss;
    }

    /**
     * ActivityInfo是否横向
     */
    public static boolean isFixedOrientationLandscape(int orientation) {
        return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
    }

    /**
     * ActivityInfo是否竖向
     */
    public static boolean isFixedOrientationPortrait(int orientation) {
        return orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
    }
}
