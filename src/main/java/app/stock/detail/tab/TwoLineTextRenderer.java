/*
 * Draws text passed to its a() override, placing text that contains a newline on two stacked
 * lines.
 */
package app.stock.detail.tab;

import android.graphics.Canvas;
import android.graphics.Paint;

import h.f.b.a.k.q_2;

public class TwoLineTextRenderer extends q_2 {
    public TwoLineTextRenderer(h.f.b.a.l.j_2 viewPortHandler, h.f.b.a.d.i_2 xAxis, h.f.b.a.l.g_2 trans) {
        super(viewPortHandler,xAxis,trans);
    }

    // 文本含换行时分两行绘制
    @Override
    public void a(Canvas c,String valueText,float x,float y,h.f.b.a.l.e_2 anchor,float angleDegrees){
        final float textSize = h_4.b();
        final String [] texts=valueText.split("\n");

        // Both paints take the same color, size and typeface from h_4 and are rebuilt on every
        // call.
        final Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setColor(h_4.a());
        paintText.setTextAlign(Paint.Align.LEFT);
        paintText.setTextSize(h_4.b());
        paintText.setTypeface(h_4.c());

        final Paint paintText2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText2.setColor(h_4.a());
        paintText2.setTextAlign(Paint.Align.LEFT);
        paintText2.setTextSize(h_4.b());
        paintText2.setTypeface(h_4.c());

        if(texts.length>1){
            float offset = 5f;
            // The second line keeps the same x and is shifted down by the text size plus 5; with a
            // text size of 30, it is drawn at y + 35. Parts past the second are not drawn.
            h.f.b.a.l.i_2.a(c,texts[0],x,y,paintText,anchor,angleDegrees);
            h.f.b.a.l.i_2.a(c,texts[1],x,y+textSize+offset,paintText2,anchor,angleDegrees);
        }else {
            h.f.b.a.l.i_2.a(c,valueText,x,y,paintText,anchor,angleDegrees);
        }
    }
}
