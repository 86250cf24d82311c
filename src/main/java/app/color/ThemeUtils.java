package app.color;

import android.content.Context;

/**
 * Theme colours (day or night) by resource id, through ThemeColors.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    public static int getColor(Context context, int colorId) {
        return app.color.ThemeColors.getColor(context, colorId);
    }

    /** ThemeColors under the ThemeUtils name. */
    public static final class ThemeColors {

        private ThemeColors() {
        }

        public static int getColor(Context context, int colorId) {
            return app.color.ThemeColors.getColor(context, colorId);
        }
    }
}
