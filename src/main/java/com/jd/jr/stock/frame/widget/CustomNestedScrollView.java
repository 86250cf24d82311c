/*
 * Extends NestedScrollView so callers can skip its interception for exactly one event and receive
 * each vertical scroll offset through a ScrollListener.
 */
package com.jd.jr.stock.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class CustomNestedScrollView extends NestedScrollView {
    /**
     * One-shot switch: set it to true before an event, and the next onInterceptTouchEvent returns
     * false and clears it, so it must be set again for each skipped event.
     */
    public boolean skipNextIntercept = false;
    public ScrollListener scrollListener;

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (skipNextIntercept) {
            skipNextIntercept = false;
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(this.scrollListener != null){
            // t is the new vertical scroll offset in pixels; the horizontal values are not passed
            // on.
            this.scrollListener.onScrolled(t);
        }
    }
    public interface ScrollListener{
        void onScrolled(int scrollY);
    }
}
