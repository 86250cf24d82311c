/*
 * Draws the highlighted part of a slider line at a fixed lineY, either between two thumbs or from
 * a fixed x to a thumb, using each thumb's getX value as an endpoint.
 */
package app.slider.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TrackLine {

    public final Paint linePaint;
    public final float lineY;

    public TrackLine(Context context, float lineY, float backPaintStrokeWidth, int backPaintcolor) {
        context.getResources();
        linePaint = new Paint();
        linePaint.setColor(backPaintcolor);
        linePaint.setStrokeWidth(backPaintStrokeWidth);
        // Round caps extend the line past each endpoint by half the stroke width.
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setAntiAlias(true);
        this.lineY = lineY;
    }


    public void drawSegment(Canvas c, SliderThumb begin, SliderThumb end) {
        c.drawLine(begin.getX(), lineY, end.getX(), lineY, linePaint);
    }

    public void drawSegmentFrom(Canvas c, float start, SliderThumb end) {
        c.drawLine(start, lineY, end.getX(), lineY, linePaint);
    }

}
