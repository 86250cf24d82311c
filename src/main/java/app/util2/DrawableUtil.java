/*
 * Builds a solid-colour rectangle drawable with uniform rounded corners, for use as a view
 * background.
 */
package app.util2;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

// 圆角样式
public class DrawableUtil {
    /**
     * cornerRadius is applied as given, in pixels, with no dp conversion.
     */
    public static Drawable createRoundedDrawable(int color, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        // 形状
        drawable.setShape(GradientDrawable.RECTANGLE);
        // 颜色
        drawable.setColor(color);
        // 圆角半径
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
