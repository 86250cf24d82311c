/*
 * Takes part in the sync through two calls: setScrollSynchronizer registers this view as an
 * observer, and each scroll change is forwarded. Passing null clears the field and stops
 * forwarding; this view makes no removal call.
 */
package com.jd.jr.stock.frame.widget.ObserverView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import app.stock.core.module.frame.widget.scroll.ScrollSynchronizer;

/**
 * A horizontal scroll view that reports its scrolling to a ScrollSynchronizer, which moves the
 * other scroll views of the same table along.
 */
public class ObserverHScrollView extends HorizontalScrollView {

    private ScrollSynchronizer synchronizer;

    public ObserverHScrollView(Context context) {
        super(context);
    }

    public ObserverHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserverHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollSynchronizer(ScrollSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        if (synchronizer != null) {
            synchronizer.addObserver(this);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only offsets the synchronizer does not already hold are forwarded, so a scroll to its
        // own x is not reported back to it.
        if (synchronizer != null && synchronizer.getScrollX() != l) {
            synchronizer.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
