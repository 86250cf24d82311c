/*
 * A ViewPager whose swipe paging can be turned off. While scrollable is false, or while it sits on
 * item 0 with no child views, it neither intercepts nor handles touches, so they go to other
 * views.
 */
package com.jd.jr.stock.frame.widget.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {
    /**
     * Read on every touch event, so a change takes effect from the next event. It is public, so it
     * can also be set without setScrollable.
     */
    public boolean scrollable = true;
    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(scrollable){
            if (getCurrentItem() == 0 && getChildCount() == 0) {
                return false;
            }
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(scrollable){
            if (getCurrentItem() == 0 && getChildCount() == 0) {
                return false;
            }
            return super.onTouchEvent(ev);
        } else {
            return false;
        }

    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
