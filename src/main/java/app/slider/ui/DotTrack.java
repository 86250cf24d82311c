/*
 * Draws a horizontal slider track with evenly spaced dots and maps a thumb's x position to the
 * nearest dot. The constructor turns the dot count into a gap count and a step width, which
 * drawDots, snapIndex and snapPosition all share.
 */
package app.slider.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * 滚动台
 */
public class DotTrack {

    public final Paint activePaint;
    public final Paint inactivePaint;
    public final float startX;
    public final float endX;
    public final float centerY;

    public int segments;
    /**
     * 步长槽宽度
     */
    public float stepWidth;

    public final float dotRadius;

    public DotTrack(Context context, float startX, float centerY, float lineWidth, int segments,
                    float dotSize, int inactivePaintColor, float backPaintStrokeWidth, int backPaintColor) {
        this.startX = startX;
        this.endX = startX + lineWidth;
        this.centerY = centerY;
        this.segments = segments;
        // From here segments counts the gaps between dots, one fewer than the dots; 5 dots over
        // 400 px give 4 gaps and a step width of 100.
        this.segments -= 1;
        this.stepWidth = lineWidth / this.segments;
        this.dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dotSize,
                context.getResources().getDisplayMetrics());

        activePaint = new Paint();
        activePaint.setColor(backPaintColor);
        activePaint.setStrokeWidth(backPaintStrokeWidth);
        activePaint.setStrokeCap(Paint.Cap.ROUND);
        activePaint.setAntiAlias(true);
        inactivePaint = new Paint();
        inactivePaint.setColor(inactivePaintColor);
        inactivePaint.setStrokeWidth(backPaintStrokeWidth);
        inactivePaint.setAntiAlias(true);
    }

    public void drawTrack(Canvas canvas) {
        canvas.drawLine(startX, centerY, endX, centerY, activePaint);
    }

    public void drawDots(Canvas canvas) {
        // Draws a dot at the start of each gap, then the last dot at endX, so 4 gaps give 5 dots.
        for (int i = 0; i < this.segments; i++) {
            canvas.drawCircle(startX + stepWidth * i, centerY, dotRadius, inactivePaint);
        }
        canvas.drawCircle(endX, centerY, dotRadius, inactivePaint);
    }

    public float getEndX() {
        return endX;
    }

    public float getStartX() {
        return startX;
    }

    /**
     * 当前 thumb 在那个步长槽内
     */
    public int snapIndex(SliderThumb thumb) {
        // Adding half a step before truncating rounds to the nearest dot: a thumb 160 px past
        // startX with step 100 gives (160 + 50) / 100 = 2.
        int tmp = (int) ((thumb.getX() - startX + stepWidth / 2) / stepWidth);
        validateIndex(tmp);
        return tmp;
    }

    /**
     * 当前 thumb 吸附位置，即 index 对应 x 轴上的位置
     */
    public float snapPosition(SliderThumb thumb) {
        int index = snapIndex(thumb);
        // Index 2 with step 100 becomes startX + 200.
        return startX + stepWidth * index;
    }

    public void validateIndex(int index) {
        if (index < 0 || index >= this.segments) {
            // 越界时不做处理
        }
    }

}
