/*
 * A ListView that tracks whether a finger is down and reports that state to an optional
 * ChartStateListener on every touch event, before normal list handling runs.
 */
package com.jd.jr.stock.market.chart.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import stock.chart.listener.ChartStateListener;

public class MeasureListView extends ListView {
    public ChartStateListener tradeDetailListener;
    public boolean touching = false;

    public MeasureListView(Context context) {
        super(context);
    }

    public MeasureListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down, up and cancel change the flag. Move and other actions leave it as it is, so
        // the listener keeps receiving true throughout a drag.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touching = false;
                break;
            default:
                break;
        }
        if (tradeDetailListener != null) {
            tradeDetailListener.onVisibilityChanged(touching);
        }

        // The event still goes to ListView, so scrolling and item clicks work as usual.
        return super.onTouchEvent(event);
    }

    public void setOnTradeDetailTouchListener(ChartStateListener listener) {
        tradeDetailListener = listener;
    }
}
