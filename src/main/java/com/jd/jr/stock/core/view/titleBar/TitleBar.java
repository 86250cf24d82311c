/*
 * Inflates a shared title-bar layout into this frame and keeps handles to its left, middle and
 * right containers and its divider line. Callers fill the slots through the set, add and clear
 * methods. setLeft, addLeft and setRight recompute the middle container's side margins, so
 * centered content clears the wider side. setContent replaces the whole inflated layout, after
 * which the held slot fields refer to views that are no longer attached. Click listeners set on
 * the bar itself are dropped.
 */
package com.jd.jr.stock.core.view.titleBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.res.ids.DimenRes2;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;

public class TitleBar extends FrameLayout {

    public View lineView;
    public LinearLayout leftLayout;
    public LinearLayout middleLayout;
    public LinearLayout rightLayout;

    public TitleBar(Context context) {
        super(context);
        initView();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Passing this as the root attaches the inflated children directly to the frame, which
        // lets the findViewById calls below find the slot views.
        LayoutInflater.from(getContext()).inflate(LayoutRes.shhxj_core_common_titlebar_layout, this);
        leftLayout = (LinearLayout) findViewById(ViewIds.title_bar_left_ll);
        rightLayout = (LinearLayout) findViewById(ViewIds.title_bar_right_ll);
        middleLayout = (LinearLayout) findViewById(ViewIds.title_bar_middle_ll);
        lineView = findViewById(ViewIds.title_line);
    }

    public void clearLeft() {
        leftLayout.removeAllViews();
    }

    public void clearMiddle() {
        middleLayout.removeAllViews();
    }

    public void clearRight() {
        rightLayout.removeAllViews();
    }

    /**
     * measure(0, 0) passes UNSPECIFIED for both dimensions, so each side reports its natural
     * content width. Both margins become the wider side plus twice the gap; with left 120px, right
     * 80px and a 10px gap, both margins are 140px. The margins only change when the middle
     * container's params are RelativeLayout params; otherwise nothing happens.
     */
    public final void updateMiddleMargin() {
        this.measure(0, 0);
        int maxLen = Math.max(leftLayout.getMeasuredWidth(), rightLayout.getMeasuredWidth());
        if (middleLayout != null && middleLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) middleLayout.getLayoutParams();
            layoutParams.leftMargin = layoutParams.rightMargin = maxLen + getResources().getDimensionPixelOffset(DimenRes2.title_center_gap_size) * 2;
            middleLayout.setLayoutParams(layoutParams);
        }
    }

    public void setContent(View view) {
        if (view != null) {
            removeAllViews();
            addView(view);
        }
    }

    public void setHideLine(boolean hide) {
        if (lineView != null) {
            lineView.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    public void setLeft(View view) {
        if (view != null) {
            leftLayout.removeAllViews();
            leftLayout.addView(view);
            // The tag marks the slot as filled by a caller; nothing in this class reads it.
            leftLayout.setTag(true);
            updateMiddleMargin();
        }
    }

    public void setLineColor(int color) {
        lineView.setBackgroundColor(color);
    }

    /**
     * Appends without clearing, so repeated calls stack views. The margins are not recomputed
     * because they depend only on the side slots.
     */
    public void setMiddle(View view) {
        if (view != null) {
            middleLayout.addView(view);
            middleLayout.setTag(true);
        }
    }

    /**
     * Unlike setLeft, this appends to the existing right-hand views instead of replacing them.
     */
    public void setRight(View view) {
        if (view != null) {
            rightLayout.addView(view);
            rightLayout.setTag(true);
            updateMiddleMargin();
        }
    }

    public void setRightShowOrHide(boolean show) {
        // INVISIBLE keeps the slot's space in the layout, so hiding it does not shift the centered
        // middle content.
        rightLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void addLeft(View view) {
        if (view != null) {
            leftLayout.addView(view);
            leftLayout.setTag(true);
            updateMiddleMargin();
        }
    }

    // 忽略外部设置的点击监听
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
    }
}
