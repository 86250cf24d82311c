/*
 * A TextView that paints a rounded rectangle behind its text, with a corner radius of half the
 * inner height so that the short ends are semicircles. The two-argument constructor reads border
 * color, width and paint style from styleable attributes. initPaint copies them into one Paint,
 * and later setters update that Paint.
 */
package com.jd.jr.stock.frame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import app.res.StyleableAttrs;
import app.res.config.AppConfig;

public class HalfRoundTextView extends TextView {

    public final String LOG_TAG = "HalfRoundTextView";

    public Paint paint;
    public RectF bounds;

    // 边框颜色
    public int borderColor;
    // 边框厚度
    public int borderWidth = 1;
    // 边框模式
    public Paint.Style style = Paint.Style.STROKE;

    public HalfRoundTextView(Context context) {
        super(context);
        initPaint();
    }

    public HalfRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final DisplayMetrics dm = getResources().getDisplayMetrics();

        // Converting with COMPLEX_UNIT_PX leaves the default of 1 unchanged; it serves only as the
        // fallback when the width attribute is absent.
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, borderWidth, dm);

        // 读取配置文件
        TypedArray ta = context.obtainStyledAttributes(attrs,
                StyleableAttrs.HalfRoundTextView);

        borderColor = ta.getColor(StyleableAttrs.HalfRoundTextView_stoBorderCorlor,
                0);
        borderWidth = ta.getDimensionPixelSize(StyleableAttrs.HalfRoundTextView_stoBorderWidth,
                borderWidth);
        // The attribute int maps 0 to FILL, 1 to STROKE and 2 to FILL_AND_STROKE, and anything
        // else to STROKE; a missing attribute means 1.
        style = toPaintStyle(ta.getInt(StyleableAttrs.HalfRoundTextView_stoStyle,
                1));

        ta.recycle();
        initPaint();
    }

    public final Paint.Style toPaintStyle(int ids) {
        Paint.Style mStyle;
        switch (ids) {
            case 0:
                mStyle = Paint.Style.FILL;
                break;
            case 1:
                mStyle = Paint.Style.STROKE;
                break;
            case 2:
                mStyle = Paint.Style.FILL_AND_STROKE;
                break;
            default:
                mStyle = Paint.Style.STROKE;
        }
        return mStyle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            float height = getHeight();
            float width = getWidth();

            // Insetting by half the stroke keeps the border inside the view. Height 40 and
            // borderWidth 2 give a rect from y 1 to 39 and a radius of (40 - 2) / 2 = 19, half of
            // its height.
            float x1 = 0 + borderWidth / 2.0F, y1 = 0 + borderWidth / 2.0F, x2 = width - borderWidth / 2.0F, y2 = height - borderWidth
                    / 2.0F;
            bounds = new RectF(x1, y1, x2, y2);
            float rx = (height - borderWidth) / 2;
            float ry = rx;

            canvas.drawRoundRect(bounds, rx, ry, paint);
        } catch (Exception e) {

            if (AppConfig.enableCache)
                e.printStackTrace();
        }

        // Drawn after the shape so that the text lies on top of it.
        super.onDraw(canvas);
    }

    /**
     * Like the other setters it does not call invalidate, so the change shows on the next redraw.
     */
    public void setBorderCorlor(int corlor) {
        this.borderColor = corlor;
        if (paint == null)
            initPaint();
        paint.setColor(corlor);
    }

    public void setBorderWidth(int width) {
        this.borderWidth = width;
        if (paint == null)
            initPaint();
        paint.setStrokeWidth(width);
    }

    public void setStyle(Paint.Style style) {
        this.style = style;

        if (paint == null)
            initPaint();
        paint.setStyle(style);
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(borderColor);
        paint.setStyle(style);
        paint.setStrokeWidth(borderWidth);
        paint.setAntiAlias(true); // 防锯齿
    }
}
