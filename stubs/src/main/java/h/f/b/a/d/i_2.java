// Stand-in for MPAndroidChart 3 (not served by Maven Central), under the obfuscated name the code
// uses for the x axis: a() text colour, b() text size, c() typeface of its labels.
package h.f.b.a.d;

import android.graphics.Color;
import android.graphics.Typeface;

public class i_2 {
    public int textColor = Color.BLACK;
    public float textSize = 30f;
    public Typeface typeface = Typeface.DEFAULT;

    public int a() {
        return textColor;
    }

    public float b() {
        return textSize;
    }

    public Typeface c() {
        return typeface;
    }
}
