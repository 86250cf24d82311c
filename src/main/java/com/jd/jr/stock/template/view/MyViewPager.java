package com.jd.jr.stock.template.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that can loop (moving past the last page goes back to the first, and before the first
 * to the last) and tells whether the user is sliding it.
 */
public class MyViewPager extends ViewPager {
    private boolean loop;
    private boolean sliding;

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                sliding = state == SCROLL_STATE_DRAGGING;
            }
        });
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isSliding() {
        return sliding;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (loop && count > 0) {
            if (item >= count) {
                item = 0;
                smoothScroll = false;
            } else if (item < 0) {
                item = count - 1;
                smoothScroll = false;
            }
        }
        super.setCurrentItem(item, smoothScroll);
    }
}
