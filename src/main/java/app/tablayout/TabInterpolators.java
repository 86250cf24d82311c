/*
 * Holds one shared FastOutSlowIn interpolator for tab animations and an integer interpolation
 * helper.
 */
package app.tablayout;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class TabInterpolators {

    public static final Interpolator interpolator;

    static {
        //只保留其中一个插值器，其余仅创建
        new LinearInterpolator();
        interpolator = new FastOutSlowInInterpolator();
        new FastOutLinearInInterpolator();
        new LinearOutSlowInInterpolator();
        new DecelerateInterpolator();
    }

    /**
     * Linear interpolation between {@code startValue} and {@code endValue} by {@code fraction}.
     */
    public static int lerp(int startValue, int endValue, float fraction) {
        // Math.round rounds halves upward: lerp(10, 20, 0.25) gives 10 + round(2.5) = 13, and
        // lerp(20, 10, 0.25) gives 20 + round(-2.5) = 18. A fraction outside 0..1 extrapolates.
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
