// Stand-in for MPAndroidChart 3 (not served by Maven Central), under the obfuscated name the code
// uses for its drawing utilities: a(...) draws an x-axis label at a point, placed by an anchor
// (0..1 of the text's width and height) and turned by an angle in degrees.
package h.f.b.a.l;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class i_2 {

    private i_2() {
    }

    public static void a(Canvas c, String text, float x, float y, Paint paint, e_2 anchor, float angleDegrees) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float left = x - bounds.width() * anchor.x;
        float baseline = y - bounds.top - bounds.height() * anchor.y;
        if (angleDegrees != 0f) {
            c.save();
            c.rotate(angleDegrees, x, y);
            c.drawText(text, left, baseline, paint);
            c.restore();
        } else {
            c.drawText(text, left, baseline, paint);
        }
    }
}
