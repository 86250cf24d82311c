/*
 * Static helpers for throttling clicks and for reading the screen density.
 */
package app.chart.util;

import android.content.Context;

/**
 * 判断频繁点击
 */
public class ClickUtils {

    // 两次点击按钮之间的点击间隔不能少于400毫秒
    private static final int MIN_CLICK_DELAY_TIME = 400;
    /**
     * Shared by every caller of isFastClick in the process.
     */
    public static long lastClickTime;


    /**
     * Each call records its own time, so a rapid series keeps reporting fast clicks until a 400 ms
     * pause. The first call compares against 0 and returns false.
     */
    public static boolean isFastClick() {
        boolean isFastClick = false;
        long currentClickTime = System.currentTimeMillis();
        long clickDiffTime = (currentClickTime - lastClickTime);
        if (clickDiffTime < MIN_CLICK_DELAY_TIME) {
            isFastClick = true;
        }
        lastClickTime = currentClickTime;
        return isFastClick;
    }


    /**
     * Returns 0 for a null context or when reading the display metrics throws.
     */
    public static int getDensityDpi(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            return context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
        } catch (Exception e) {
            return 0;
        }
    }


}
