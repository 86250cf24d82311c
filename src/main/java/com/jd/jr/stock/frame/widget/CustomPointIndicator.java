/*
 * Draws one row of dots for the pages of a bound ViewPager, with the selected page's dot in a
 * different fill and border colour. setViewPager registers the view as a page-change listener.
 * onPageSelected stores the position and redraws, and onDraw centres the row across the view's
 * width. For adapters implementing RotateCounter, the dot count comes from getItemCount and the
 * stored position is reduced modulo that count. Measuring sizes the view from the dot count,
 * radius, gap and padding unless the parent fixes the size.
 */
package com.jd.jr.stock.frame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.core.view.ViewConfigurationCompat;

import app.color.ThemeColors;
import app.res.StyleableAttrs;
import app.res.pager.RotateCounter;

public class CustomPointIndicator extends View implements  ViewPager.OnPageChangeListener {

    public ViewPager viewPager;

    /**
     * Reused for every border ring; its style and stroke width are set in onDraw only when
     * borderWidth is above zero, and its colour is set per dot.
     */
    public final Paint borderPaint = new Paint();
    /**
     * Gap between neighbouring dots. With the radius below, it falls back to 8 when the attribute
     * is missing; getDimension returns that default unscaled, as pixels.
     */
    public float space;
    public float pointRadius;
    public int borderWidth;
    public int normalColor;
    public int selectColor;
    public int borderSelectColor;
    public int borderNormalColor;

    /**
     * Raw pager position from onPageSelected or setCurrentItem; for RotateCounter adapters it can
     * exceed the dot count, and onDraw reduces it.
     */
    public int currentPosition = 0;

    public CustomPointIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.CustomPointIndicator);
        space = ta.getDimension(StyleableAttrs.CustomPointIndicator_space, 8);
        pointRadius = ta.getDimension(StyleableAttrs.CustomPointIndicator_point_radius, 8);
        normalColor = ta.getColor(StyleableAttrs.CustomPointIndicator_point_normal_color, 0xffecedf2);
        selectColor = ta.getColor(StyleableAttrs.CustomPointIndicator_point_select_color, 0xff9da0a6);
        borderSelectColor = ta.getColor(StyleableAttrs.CustomPointIndicator_point_border_select_color, 0xff9da0a6);
        borderNormalColor = ta.getColor(StyleableAttrs.CustomPointIndicator_point_border_normal_color, 0xffecedf2);
        borderWidth = ta.getDimensionPixelSize(StyleableAttrs.CustomPointIndicator_point_border_width, 0);
        ta.recycle();

        ViewConfiguration configuration = ViewConfiguration.get(context);
        ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    public int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Dot diameter plus vertical padding plus one pixel: radius 8 and no padding gives 17,
            // which AT_MOST then caps at the parent's limit.
            result = (int) (getPaddingTop() + getPaddingBottom() + 2 * pointRadius + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);// WRAP_CONTENT
            }
        }

        return result;
    }

    public final int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {

            if (viewPager == null) {
                // Without a pager or adapter there is nothing to count, so the view takes the
                // parent's size, which may be 0 under UNSPECIFIED.
                return specSize;
            }

            PagerAdapter adapter = viewPager.getAdapter();

            if (adapter == null) {
                return specSize;
            }

            int count;

            // A RotateCounter adapter reports its real page count here, as opposed to getCount.
            if (adapter instanceof RotateCounter) {
                count = ((RotateCounter) adapter).getItemCount();
            } else {
                count = adapter.getCount();
            }

            // Three dots of radius 8 with a gap of 8 and no padding: 48 + 16 + 1 = 65 px.
            result = (int) (getPaddingLeft() + getPaddingRight() + 2 * count * pointRadius + (count - 1) * space + 1);

            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }

        }

        return result;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getmBorderNormalColor() {
        return borderNormalColor;
    }

    public int getmBorderSelectColor() {
        return borderSelectColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int count;
        int current = currentPosition;
        if (adapter instanceof RotateCounter) {
            count = ((RotateCounter) adapter).getItemCount();
            if (count > 0) {
                // Maps a rotating position onto a dot: position 7 with 3 dots selects dot 1.
                current = currentPosition % count;
            }
        } else {
            count = adapter.getCount();
        }
        // No pages: reset the pager to position -1 and skip drawing
        if (count == 0) {
            setCurrentItem(count - 1);
            return;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (borderWidth > 0) {
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
        }
        // Left margin that centres the row: width 100 with three dots of radius 8 and a gap of 8
        // spans 64, so the offset is 18 and the centres fall at 26, 42 and 58 plus left padding.
        float offset = (getWidth() - (count * 2 * pointRadius + (count - 1) * space)) / 2;
        for (int i = 0; i < count; i++) {
            if (i == current) {
                paint.setColor(selectColor);
                borderPaint.setColor(borderSelectColor);
            } else {
                paint.setColor(normalColor);
                borderPaint.setColor(borderNormalColor);
            }

            canvas.drawCircle(offset + getPaddingLeft() + pointRadius + (pointRadius * 2 + space) * i, getHeight() / 2, pointRadius, paint);

            if (borderWidth > 0) {
                // A stroke is drawn centred on its circle, so shrinking the radius by half the
                // stroke width keeps the ring's outer edge on the dot's edge.
                canvas.drawCircle(offset + getPaddingLeft() + pointRadius + (pointRadius * 2 + space) * i, getHeight() / 2, pointRadius - borderWidth / 2.0f, borderPaint);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the selection triggers a redraw; onPageScrolled is empty, so the dot jumps once the
        // page settles and does not slide during the drag.
        currentPosition = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setBorderSelectColor(@ColorInt int color) {
        if (color == borderSelectColor) {
            return;
        }
        borderSelectColor = color;
        invalidate();
    }

    public void setBorderSelectColorResource(@ColorRes int colorRes) {
        setBorderSelectColor(ThemeColors.getColor(getContext(), colorRes));
    }

    public void setBorderNormalColor(@ColorInt int color) {
        if (color == borderNormalColor) {
            return;
        }
        borderNormalColor = color;
        invalidate();
    }

    public void setBorderNormalColorResource(@ColorRes int colorRes) {
        setBorderNormalColor(ThemeColors.getColor(getContext(), colorRes));
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }
        this.borderWidth = borderWidth;
        invalidate();
    }

    /**
     * Throws until a pager is bound. A negative item is still passed to the pager, but
     * currentPosition keeps its old value.
     */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not bound.");
        }
        viewPager.setCurrentItem(item);
        if (item >= 0) {
            currentPosition = item;
        }
        invalidate();
    }

    public void setNormalColor(int color) {
        // This setter and setSelectColor do not call invalidate, so the new colour shows at the
        // next redraw.
        this.normalColor = color;
    }

    public void setSelectColor(int color) {
        this.selectColor = color;
    }

    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing, so the listener is not added twice.
        if (viewPager == view) {
            return;
        }
        // The adapter must be set before binding, or this throws.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager no adapter WTF?");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

}
