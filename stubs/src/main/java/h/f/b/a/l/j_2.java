// Stand-in for MPAndroidChart 3 (not served by Maven Central), under the obfuscated name the code
// uses for the view-port handler (the chart's content rectangle).
package h.f.b.a.l;

import android.graphics.RectF;

public class j_2 {
    public final RectF contentRect = new RectF();
}
