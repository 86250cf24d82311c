/*
 * Resolves colors and drawables through ContextCompat, and picks a rise, fall or neutral color
 * from the sign of a number. The rise and fall colors come from the DisplayColorView styled
 * attributes of the context's theme.
 */
package app.color;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import app.res.R;

/**
 * 主题色套装
 */
public class ThemeColors {

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    /**
     * A null context yields the fixed grey fallback. Otherwise the level-three color is the
     * neutral color, so a value of exactly zero returns it.
     */
    @ColorInt
    public static int getLevelColor(Context context, float value) {
        if (context != null) {
            int lineColor = getColor(context, R.color.shhxj_color_level_three);
            return resolveTrendColor(context, value, lineColor);

        }
        return 0xff5e5e5e;
    }

    public static Drawable getDrawable(Context context, int colorId) {
        return ContextCompat.getDrawable(context, colorId);
    }

    /**
     * 获取颜色
     *
     * @param context    上下文
     * @param value      大于或小于使用红绿颜色
     * @param equalColor 相等的颜色
     * @return 颜色
     */
    @ColorInt
    public static int resolveTrendColor(Context context, double value, @ColorInt int equalColor) {
        // Exact zero, including -0.0, returns the neutral color without reading any attributes.
        // NaN fails both this check and the later positive check, so it gets the fall color.
        if (value == 0) {
            return equalColor;
        }
        int trendRiseColor;
        int trendFallColor;
        // With a null attribute set, the colors come only from the theme; any attribute the theme
        // lacks falls back to equalColor.
        TypedArray ta = context.obtainStyledAttributes(null, R.styleable.DisplayColorView);
        if (isNightMode()) {
            trendRiseColor = ta.getColor(
                    R.styleable.DisplayColorView_commonRiseColor_night, equalColor);
            trendFallColor = ta.getColor(
                    R.styleable.DisplayColorView_commonFallColor_night, equalColor);
        } else {
            trendRiseColor = ta.getColor(R.styleable.DisplayColorView_commonRiseColor, equalColor);
            trendFallColor = ta.getColor(R.styleable.DisplayColorView_commonFallColor, equalColor);
        }
        ta.recycle();
        if (value > 0) {
            return trendRiseColor;
        }
        return trendFallColor;
    }

    /**
     * This always returns false, so only the day attributes are read.
     */
    public static boolean isNightMode() {
        return false;
    }
}
