/*
 * Converts dp or sp to pixels with the display density, rounding to nearest: 10 dp at density 2.75
 * gives 27.5 + 0.5, truncated to 28. Zero input or a null context yields 0.
 */
package app.common.util;

import android.content.Context;

public class DensityUtils {
	// 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	public static int dpToPx(Context context, float dpValue) {
		if (dpValue == 0)
			return 0;
		if (context != null) {
	        final float scale = context.getResources().getDisplayMetrics().density;
	        return (int) (dpValue * scale + 0.5f);
		}
		return 0;
    }

	public static int spToPx(Context context, float spValue) {
		if (spValue == 0)
			return 0;
		if (context != null) {
			final float scale = context.getResources().getDisplayMetrics().scaledDensity;
			return (int) (spValue * scale + 0.5f);
		}
		return 0;
	}
}
