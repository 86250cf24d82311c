/*
 * Each draw works out the circle from the view size, fills it with the fill colour, clips the
 * image to the inner circle and strokes the border ring last. The setters store a value and
 * invalidate. borderOverlay starts false, so the image shrinks inside the ring.
 */
package com.jd.jr.stock.frame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view cut to a circle: an optional fill colour under the image and an optional border
 * ring, drawn over the image's edge or (borderOverlay false) around it.
 */
public class CircleImageView extends ImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int borderWidth;
    private boolean borderOverlay;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        // Colour 0 means no fill; onDraw skips the fill circle then.
        fillPaint.setColor(0);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderOverlay(boolean borderOverlay) {
        this.borderOverlay = borderOverlay;
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy);
        // A 100 by 80 view with a 4 px border has outer radius 40 and inner 36, or 40 when the
        // border overlays the image.
        float inner = borderOverlay ? outer : outer - borderWidth;
        if (fillPaint.getColor() != 0) {
            canvas.drawCircle(cx, cy, inner, fillPaint);
        }
        clip.reset();
        // max(inner, 0) keeps a border wider than the radius from giving a negative circle.
        clip.addCircle(cx, cy, Math.max(inner, 0), Path.Direction.CW);
        // Saving and restoring limits the clip to the image, so the ring drawn next is not
        // clipped.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            // A stroke is centred on its circle, so radius outer - width/2 keeps the ring inside
            // the view: width 4 at outer 40 strokes at 38, covering 36 to 40.
            canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
        }
    }
}
