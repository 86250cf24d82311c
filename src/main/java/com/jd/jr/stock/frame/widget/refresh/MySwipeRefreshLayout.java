/*
 * A SwipeRefreshLayout that leaves mostly horizontal drags to its children and refuses nested
 * scrolls while refreshing. It also swallows exceptions thrown by the framework's touch handling.
 */
package com.jd.jr.stock.frame.widget.refresh;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.config.AppConfig;

/**
 * 自定义下拉刷新布局:
 * 二次确认是否需要滑动，防水平滑动影响整个页面上下滑动
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {


    /**
     * Start of the current gesture, written on DOWN and compared on each MOVE.
     */
    public PointF downPoint = new PointF();

    public MySwipeRefreshLayout(Context context) {
        super(context);
        initColors(context);
    }

    public final void initColors(Context context) {
        setColorSchemeResources(android.R.color.holo_blue_light);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception from dispatch is swallowed and the event is reported as unhandled. The
        // trace prints only when AppConfig.enableCache is true.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            if (AppConfig.enableCache) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){

        try {
            // The superclass runs first on every event, so its own drag tracking stays in step
            // even when the result is overridden below.
            boolean flag = super.onInterceptTouchEvent(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downPoint.x = ev.getX();
                    downPoint.y = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float angelX = Math.abs(ev.getX() - downPoint.x);
                    final float angelY = Math.abs(ev.getY() - downPoint.y);
                    // Vertical distance over horizontal distance. A move of 30 px sideways and 10
                    // px down gives 0.33 and is left to the child. No sideways movement gives
                    // infinity or NaN, and since neither is below 1, the superclass result stands.
                    final float slope = angelY / angelX;

                    // 滑动角度太小时，不做处理
                    if (slope < 1) {
                        return false;
                    }
            }
            return flag;

        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {

        // No new nested scroll is accepted while the refresh spinner is showing.
        return !isRefreshing() && super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    public void setEnableRefresh(boolean b) {
        // A disabled SwipeRefreshLayout does not start the pull-to-refresh gesture.
        setEnabled(b);
    }

}
