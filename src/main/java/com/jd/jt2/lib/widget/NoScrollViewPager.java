/*
 * A ViewPager whose swipe paging can be switched off at runtime. When noScroll is true, both touch
 * hooks return false before the superclass sees the event, so the pager neither intercepts its
 * children's gestures nor handles its own. Calls to setCurrentItem and scrollTo go straight to the
 * superclass, so code can still change pages while swiping is off.
 */
package com.jd.jt2.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    /**
     * Read on every touch event; it is public, so it can be set directly as well as through
     * setNoScroll.
     */
    public boolean noScroll = false;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 重写onTouchEvent
        if (noScroll) {
            // Returning false marks the event as unhandled, so it goes back to the parent and no
            // drag starts.
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 重写onInterceptTouchEvent
        if (noScroll) {
            // Never intercepting lets child views receive the whole gesture, including horizontal
            // swipes the pager would otherwise take.
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * setCurrentItem
     *
     * @param item 页面索引
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    /**
     * 设置当前页面
     *
     * @param item             当前页面
     * @param smoothScroll     是否切换时的动画
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
