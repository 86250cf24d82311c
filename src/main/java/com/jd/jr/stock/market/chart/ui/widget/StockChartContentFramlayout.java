/*
 * A FrameLayout that, when clickedEnable is set, intercepts gestures starting outside a small box
 * in its top-right corner. The layout then receives those gestures itself, so its own click
 * listener fires instead of its children's. Gestures starting inside the box, and all gestures
 * while it is disabled, go through normal FrameLayout interception. The box size is computed once
 * in the constructor, and its position is recomputed on each intercept call.
 */
package com.jd.jr.stock.market.chart.ui.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.common.util.DensityUtils;

public class StockChartContentFramlayout extends FrameLayout {
    public boolean clickedEnable;
    public StockChartContentFramlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The box is 50 by 20 dp run through DensityUtils.dpToPx. If these come to 150 and 60 px,
        // a layout 1080 px wide gets a box spanning x 930–1080 and y 0–60.
        hitWidth = DensityUtils.dpToPx(context, 50.0F);
        hitHeight = DensityUtils.dpToPx(context, 20.0F);
    }

    public RectF contentRect = new RectF();
    public int hitWidth, hitHeight;
    public float downX, downY;


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When enabled, a down event outside the top-right hit area is taken by this layout
        if(contentRect != null && clickedEnable) {
            // The hit area is rebuilt on each event from getWidth(), so it follows the current
            // layout bounds.
            contentRect.top = 0;
            contentRect.bottom = hitHeight;
            contentRect.right = getWidth();
            contentRect.left = getWidth() - hitWidth;

            final float x = ev.getX();
            final float y = ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    if (contentRect.contains(x, y)) {
                        return super.onInterceptTouchEvent(ev);
                    } else {
                        if (clickedEnable) {
                            // Returning true on the down event takes the whole gesture away from
                            // the children, including the later moves and the up.
                            return true;
                        }
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setBackgroundResource(final int resId) {
        super.setBackgroundResource(resId);
    }

    public void setClickedEnable(boolean clickedEnable) {
        this.clickedEnable = clickedEnable;
    }
}
