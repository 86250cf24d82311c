// Stand-in for the screen-size helper of the ConvenientBanner carousel library (obfuscated name),
// which is not served: the size of the screen in pixels.
package h.b.a.h;

import android.content.Context;

public class a {

    /** Screen width in pixels. */
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
