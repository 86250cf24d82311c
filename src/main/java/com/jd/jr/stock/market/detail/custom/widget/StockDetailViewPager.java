/*
 * A ViewPager whose swiping can be switched off from outside. While isTouchInChart is true it
 * never intercepts touches, so the whole gesture goes to its children, such as a chart. Otherwise
 * ViewPager decides, and an IllegalArgumentException thrown during that decision is caught and
 * treated as no interception.
 */
package com.jd.jr.stock.market.detail.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.res.config.AppConfig;

public class StockDetailViewPager extends ViewPager {
    public boolean isTouchInChart = false;

    public StockDetailViewPager(@NonNull Context context) {
        super(context);
    }

    public StockDetailViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isTouchInChart) {
            return false;
        } else {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                // The stack trace is printed only when AppConfig.isDebug is set.
                if (AppConfig.isDebug) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public void setIsTouchInChart(boolean isTouchInChart) {
        this.isTouchInChart = isTouchInChart;
    }
}
