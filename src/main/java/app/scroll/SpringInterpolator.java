/*
 * Maps progress through a two-part exponential curve stretched over eight units, scaled so that an
 * input of 1 maps to about 1.
 */
package app.scroll;

import android.view.animation.Interpolator;

/**
 * 自定义插值器
 */
public class SpringInterpolator implements Interpolator {
    public static final float scale;
    public static final float offset;

    static {
        // offset is computed from scale, so scale must be assigned first. computeEase(1) is about
        // 0.99942, which gives scale near 1.00058 and offset near zero.
        scale = 1.0f / computeEase(1.0f);//注意顺序
        offset = 1.0f - scale * computeEase(1.0f);
    }

    public static float computeEase(float x) {
        //将x放大8倍
        x = x * 8;
        if (x < 1) {
            // Both branches give exp(-1) at a scaled x of 1, so the curve is continuous.
            return x - (1 - (float) Math.exp(-x));
        } else {
            float start = 0.36787945f;//(float) Math.exp(-1);
            x = 1 - x;
            return (1 - (float) Math.exp(x)) * 0.63212055f + start;
        }
    }

    @Override
    public float getInterpolation(float x) {
        x = scale * computeEase(x);
        return (x > 0) ? x + offset : x;
    }
}
