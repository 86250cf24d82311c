/*
 * Line chart that shows a marker beside the point under the finger and follows a drag.
 * onTouchEvent records the press point, highlights the entry under each move and clears the
 * highlight on release, and meanwhile asks the parent not to intercept. When vertical travel from
 * the press point exceeds horizontal travel by more than 50 pixels, it lets the parent take over
 * and clears the highlight. drawMarkers stores isMoving into each highlighted entry, then measures
 * the marker and places it on the side of the point facing the wider part of the chart.
 */
package com.jd.jr.stock.core.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import app.common.util.TextFormat;

public class MarkViewLineChart extends LineChart {
    /**
     * 触屏x轴偏移位置
     */
    public float touchStartX = 0f;
    /**
     * 触屏y轴偏移位置
     */
    public float touchStartY = 0f;

    /**
     * 是否移动
     */
    public boolean isMoving = false;

    public MarkViewLineChart(Context context) {
        super(context);
    }

    public MarkViewLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkViewLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void drawMarkers(Canvas c) {
        // Used below to decide which side of the point the marker goes on.
        float chartWidth = getMeasuredWidth();
        // if there is no marker view or drawing marker is disabled
        if (mMarkerView == null || !mDrawMarkerViews || !valuesToHighlight())
            return;
        for (int i = 0; i < mIndicesToHighlight.length; i++) {
            Highlight highlight = mIndicesToHighlight[i];
            int xIndex = highlight.getXIndex();
            highlight.getDataSetIndex();
            float deltaX = mDeltaX;
            // Skips highlights past the data's x range or not yet revealed by the x animation
            // phase.
            if (xIndex <= deltaX
                    && xIndex <= deltaX * mAnimator.getPhaseX()) {
                // The entry's data object is then overwritten with the current isMoving value,
                // replacing whatever it held.
                Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);
                if (e == null)
                    continue;
                //刷新显示
                e.setData(isMoving);
                // make sure the entry matches the highlighted x-index
                if (e.getXIndex() != mIndicesToHighlight[i].getXIndex()) {
                    continue;
                }
                float[] position = getMarkerPosition(e, highlight);
                // check bounds
                if (!mViewPortHandler.isInBounds(position[0],
                        position[1])) {
                    continue;
                }
                // callbacks to update the content
                mMarkerView.refreshContent(e, highlight);
                // measure and layout the marker-view to place it on the
                // correct position
                mMarkerView.measure(MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED), MeasureSpec
                        .makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // Laid out at its own measured size at the origin; the draw call below supplies
                // the actual position.
                mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(),
                        mMarkerView.getMeasuredHeight());

                float drawPosX = 0;
                // Example: width 1000 px, point at x 700, marker 200 px wide, 10 dp = 30 px; 700 >
                // 500, so the marker is drawn at 700 - 200 - 30 = 470, left of the point.
                if (position[0] > chartWidth / 2) {
                    drawPosX = position[0] - mMarkerView.getMeasuredWidth() - TextFormat.dpToPxInt(getContext(), 10);
                } else {
                    drawPosX = position[0] + TextFormat.dpToPxInt(getContext(), 10);
                }
                // Vertical position is fixed at 25 dp from the top whatever the value.
                mMarkerView.draw(c, drawPosX, TextFormat.dpToPxInt(getContext(), 25));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero start means no press is recorded, so the check is off. Example: press at
        // (100,100), finger now at (120,200): 100 - 20 = 80 > 50, so the gesture counts as a
        // vertical scroll.
        if (touchStartX != 0f && touchStartY != 0f && Math.abs(event.getY() - touchStartY) - Math.abs(event.getX() - touchStartX) > 50f) {
            // false lets the parent intercept so it can scroll; the base chart handles this event.
            getParent().requestDisallowInterceptTouchEvent(false);
            touchStartX = 0;
            touchStartY = 0;
            highlightValues(null);
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();
                isMoving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                isMoving = true;
                // Each move highlights the entry nearest the finger, which drawMarkers then shows.
                Highlight highlight = getHighlightByTouchPoint(event.getX(), event.getY());
                highlightValue(highlight);
                break;
            case MotionEvent.ACTION_UP:
                isMoving = false;
                // Reset to zero so the scroll check stays off until the next press.
                touchStartX = 0;
                touchStartY = 0;
                highlightValues(null);
                break;
            default:
                break;
        }
        // On every other path the parent is kept from intercepting and the event is consumed
        // without reaching the base chart.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
