/*
 * Pins are stored as step indices 0..TICKS and turned into values through minLimit and maxLimit
 * only when read. Changing the limits therefore rescales the pins' values without moving them. A
 * touch maps x to the nearest step, picks the nearer pin on down, and moves that pin on each move,
 * never past the other pin. onDraw uses the same step-to-x mapping.
 */
package com.jd.jr.stock.core.view.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two pins that select a range between a lower and an upper limit. The bar has
 * TICKS steps; a pin's index is its step and its value the limit-scaled position. Dragging a pin
 * reports the new range to the listener.
 */
public class RangeBar extends View {

    public static final int TICKS = 100;

    public interface OnRangeBarChangeListener {
        void onRangeChanged(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, float leftPinValue, float rightPinValue);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minLimit = 0f;
    private float maxLimit = 1f;
    private int leftIndex = 0;
    private int rightIndex = TICKS;
    /**
     * The pin a touch moves: -1 none, 0 the left, 1 the right. It is set on down and cleared on up
     * or cancel.
     */
    private int dragging = -1;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0xFFE0E0E0);
        rangePaint.setColor(0xFFF23030);
        pinPaint.setColor(0xFFFFFFFF);
        pinPaint.setShadowLayer(2f, 0f, 1f, 0x55000000);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** The values at the bar's two ends; a lower limit above the upper one is swapped. */
    public void setRangeLimits(float min, float max) {
        minLimit = Math.min(min, max);
        maxLimit = Math.max(min, max);
        invalidate();
    }

    /** Moves the pins to the steps nearest left and right, kept within the limits. */
    public void setRangeValues(float left, float right) {
        // Maps against the limits in force at the call, so values set before setRangeLimits use
        // the old limits.
        leftIndex = indexOf(Math.min(left, right));
        rightIndex = indexOf(Math.max(left, right));
        invalidate();
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public float getLeftValue() {
        return valueOf(leftIndex);
    }

    public float getRightValue() {
        return valueOf(rightIndex);
    }

    private int indexOf(float value) {
        // Equal limits would divide by zero, so every value goes to step 0.
        if (maxLimit <= minLimit) {
            return 0;
        }
        // With limits 0..50, value 12.3 gives 12.3/50*100 = 24.6, rounded to 25; value 80 gives
        // 160, clamped to 100.
        int index = Math.round((value - minLimit) / (maxLimit - minLimit) * TICKS);
        return Math.max(0, Math.min(TICKS, index));
    }

    private float valueOf(int index) {
        // The inverse of indexOf: step 25 with limits 0..50 reads 12.5.
        return minLimit + (maxLimit - minLimit) * index / TICKS;
    }

    private float radius() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }

    private float xOf(int index) {
        float r = radius();
        // Steps span the width minus one radius at each end so the pins are never cut off. Width
        // 600 and radius 30 put step 50 at 30 + 540*50/100 = 300.
        return r + (getWidth() - 2 * r) * index / TICKS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (radius() * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float line = radius() / 4;
        // Drawn in this order so the red span covers the grey bar and the pins sit on top. The bar
        // is radius/2 thick and the pins have 0.8 of the radius.
        canvas.drawRect(xOf(0), cy - line, xOf(TICKS), cy + line, barPaint);
        canvas.drawRect(xOf(leftIndex), cy - line, xOf(rightIndex), cy + line, rangePaint);
        canvas.drawCircle(xOf(leftIndex), cy, radius() * 0.8f, pinPaint);
        canvas.drawCircle(xOf(rightIndex), cy, radius() * 0.8f, pinPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A view no wider than two radii has no room for steps and would make the divisor below
        // zero or negative.
        if (!isEnabled() || getWidth() <= 2 * radius()) {
            return false;
        }
        float r = radius();
        int index = Math.round((event.getX() - r) / (getWidth() - 2 * r) * TICKS);
        index = Math.max(0, Math.min(TICKS, index));
        switch (event.getActionMasked()) {
            // Down only chooses the pin, the nearer one by steps, with ties going to the left pin.
            // The pin moves on the following moves.
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(index - leftIndex) <= Math.abs(index - rightIndex) ? 0 : 1;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    leftIndex = Math.min(index, rightIndex);
                } else if (dragging == 1) {
                    rightIndex = Math.max(index, leftIndex);
                }
                invalidate();
                if (listener != null) {
                    // Reported on every move event, also when the index did not change.
                    listener.onRangeChanged(this, leftIndex, rightIndex, getLeftValue(), getRightValue());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
