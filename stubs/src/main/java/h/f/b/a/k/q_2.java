// Stand-in for MPAndroidChart 3 (not served by Maven Central), under the obfuscated name the code
// uses for the x-axis renderer: h_4 is its axis, a(...) draws one label through i_2.
package h.f.b.a.k;

import android.graphics.Canvas;
import android.graphics.Paint;

import h.f.b.a.d.i_2;
import h.f.b.a.l.e_2;
import h.f.b.a.l.g_2;
import h.f.b.a.l.j_2;

public class q_2 {
    public final j_2 viewPortHandler;
    public final i_2 h_4;
    public final g_2 transformer;
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public q_2(j_2 viewPortHandler, i_2 xAxis, g_2 trans) {
        this.viewPortHandler = viewPortHandler;
        this.h_4 = xAxis;
        this.transformer = trans;
    }

    public void a(Canvas c, String valueText, float x, float y, e_2 anchor, float angleDegrees) {
        labelPaint.setColor(h_4.a());
        labelPaint.setTextSize(h_4.b());
        labelPaint.setTypeface(h_4.c());
        h.f.b.a.l.i_2.a(c, valueText, x, y, labelPaint, anchor, angleDegrees);
    }
}
