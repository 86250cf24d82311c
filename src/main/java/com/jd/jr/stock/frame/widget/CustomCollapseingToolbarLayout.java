/*
 * CollapsingToolbarLayout that leaves a gesture to its children when the movement is mostly
 * sideways or when a chart has claimed the touch. It records each down point and compares later
 * horizontal and vertical travel from it. setIsTouchInChart switches interception off until the
 * flag is cleared.
 */
package com.jd.jr.stock.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 可折叠的工具条
 *
 */

public class CustomCollapseingToolbarLayout extends CollapsingToolbarLayout {
    public boolean isTouchInChart = false;
    public float lastDownX = 0;
    public float lastDownY = 0;

    public CustomCollapseingToolbarLayout(Context context) {
        super(context);
    }

    public CustomCollapseingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCollapseingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean isInterceptList = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownX = event.getX();
                lastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                float curX = event.getX();
                float curY = event.getY();
                // Distances are in pixels. For example, a down at (100,100) and a move to
                // (130,110) give 30-10=20>10, so the event is left to the children. A move to
                // (110,140) gives 10-40=-30, so the superclass decides.
                if (Math.abs(curX - lastDownX) - Math.abs(curY - lastDownY) > 10) {
                    isInterceptList = true;
                }
                break;
            default:
                break;

        }
        // Returning false keeps this layout from stealing the event, so the children keep
        // receiving it.
        if (isTouchInChart || isInterceptList) {
            return false;
        }

        return super.onInterceptTouchEvent(event);
    }

    public void setIsTouchInChart(boolean isTouchInChart) {
        this.isTouchInChart = isTouchInChart;
    }
}
