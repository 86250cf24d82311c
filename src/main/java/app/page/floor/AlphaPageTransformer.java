/*
 * Sets each ViewPager page's alpha from its scroll position, so the centred page is fully opaque
 * and pages one or more pages away sit at minAlpha.
 */
package app.page.floor;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;

public final class AlphaPageTransformer implements ViewPager.PageTransformer {
    public final float minAlpha = 0.5f;

    @Override
    public void transformPage(@NotNull View page, float position) {
        if (position < -1 || position > 1) {
            // This page is way off-screen.
            page.setAlpha(minAlpha);
        } else if (position <= 0) {
            // [-1,0]
            // Fade the page out.
            page.setAlpha(minAlpha + (1 + position) * minAlpha);
        } else {
            // (0,1]
            // Fade the page out.
            page.setAlpha(minAlpha + (1 - position) * minAlpha);
        }
    }

}
