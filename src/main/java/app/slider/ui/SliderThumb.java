/*
 * Holds a slider thumb's bitmap, position and pressed flag, and draws itself centered on posX and
 * the given centerY. getX and setX are overridden to read and write posX instead of the view's own
 * position, so track and line code that calls getX sees the thumb's slider coordinate. setup must
 * run before drawing or hit testing, because it loads the bitmap and sets the touch sizes.
 */
package app.slider.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import app.res.config.AppConfig;

/**
 * 滚动块
 */
public class SliderThumb extends View {

    public Resources resources;
    public Bitmap thumbBitmap;
    public Paint bitmapPaint;
    public float posX;
    public float touchRadius;
    public float centerY;
    public float touchOffsetY;
    public boolean pressed = false;

    public SliderThumb(Context context) {
        super(context);
    }

    public void setup(Context context, float centerY, int drawableResId, float thumbSize) {
        resources = context.getResources();
        touchOffsetY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, resources.getDisplayMetrics());
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, resources.getDisplayMetrics());
        bitmapPaint = new Paint();
        try {
            thumbBitmap = BitmapFactory.decodeResource(resources, drawableResId);
            if (thumbBitmap != null) {
                // The bitmap is rescaled to a height of four times thumbSize, keeping its aspect
                // ratio.
                thumbBitmap = scaleBitmap(thumbBitmap, thumbSize * 4);
            }
        } catch (Exception e) {
            // A failed decode leaves thumbBitmap null, which draw and getBitmapWidth handle; the
            // stack trace prints only when that flag is on.
            if (AppConfig.enableCache) {
                e.printStackTrace();
            }
        }
        int minTouchTarget = (int) Math.max(24.0f, 0.0f);
        touchRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minTouchTarget, resources.getDisplayMetrics());
        this.centerY = centerY;
    }

    public void press() {
        pressed = true;
    }

    public void release() {
        pressed = false;
    }

    @Override
    public void draw(Canvas c) {
        if (thumbBitmap != null) {
            c.drawBitmap(thumbBitmap, posX - getBitmapWidth() / 2, centerY - thumbBitmap.getHeight() * 0.5f, bitmapPaint);
        }
        super.draw(c);
    }

    @Override
    public float getX() {
        return posX;
    }

    @Override
    public boolean isPressed() {
        return pressed;
    }

    @Override
    public void setX(float x) {
        this.posX = x;
    }

    public boolean containsPoint(float x, float y) {
        // The hit area is a square of half-side touchRadius (24 dp) centered touchOffsetY (15 dp)
        // above centerY.
        return Math.abs(x - posX) <= touchRadius && Math.abs(y - centerY + touchOffsetY) <= touchRadius;
    }

    public final Bitmap scaleBitmap(Bitmap orgBitmap, float newHeight) {
        int width = orgBitmap.getWidth();
        int height = orgBitmap.getHeight();
        float scaleHeight = newHeight / height;
        // Width uses the same factor, so a 40x20 image scaled to height 80 becomes 160x80.
        float scaleWidth = scaleHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(orgBitmap, 0, 0, width, height, matrix, true);
    }

    public int getBitmapWidth() {
        return thumbBitmap != null ? thumbBitmap.getWidth() : 0;
    }

}
