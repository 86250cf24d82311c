package app.client.market.stock.common.widget.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks the pages beside the current one of a ViewPager down to minScale (and, if fade is set,
 * makes them as transparent as they are small), so the neighbours show smaller at the edges.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    public final float minScale;
    public final boolean fade;

    public ScalePageTransformer(float minScale) {
        this(minScale, false);
    }

    public ScalePageTransformer(float minScale, boolean fade) {
        this.minScale = minScale;
        this.fade = fade;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // position is 0 for the current page, -1 / 1 for its left / right neighbour.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - offset * (1f - minScale);
        page.setScaleX(scale);
        page.setScaleY(scale);
        if (fade) {
            page.setAlpha(scale);
        }
    }
}
