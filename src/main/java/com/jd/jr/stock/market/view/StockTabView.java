/*
 * Strip of four tab text views, inflated from view_stock_tab, that reports clicks and highlights
 * the chosen tab. Each tab's tag is its index in tabViews. That index is what a click reports to
 * OnTabClickListener and what highlightTab matches against. setItemVisibility chooses which tabs
 * show, and highlightTab only restyles the visible ones.
 */
package com.jd.jr.stock.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.config.AppConfig;
import app.resources.ColorRes2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.color.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class StockTabView extends LinearLayout implements View.OnClickListener {

    public TextView tabView0, tabView1, tabView2, tabView3;
    public List<TextView> tabViews;

    public StockTabView(Context context) {
        super(context);
        initViews();
    }

    public StockTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    public StockTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), LayoutRes.view_stock_tab, this);
        tabView0 = findViewById(ViewIds.tv0);
        tabView1 = findViewById(ViewIds.tv1);
        tabView2 = findViewById(ViewIds.tv2);
        tabView3 = findViewById(ViewIds.tv3);
        tabView0.setTag(0);
        tabView1.setTag(1);
        tabView2.setTag(2);
        tabView3.setTag(3);
        tabView0.setOnClickListener(this);
        tabView1.setOnClickListener(this);
        tabView2.setOnClickListener(this);
        tabView3.setOnClickListener(this);
        tabViews = new ArrayList<>();
        tabViews.add(tabView0);
        tabViews.add(tabView1);
        tabViews.add(tabView2);
        tabViews.add(tabView3);
    }

    @Override
    public void onClick(View v) {
        // The listener is told first and the highlight follows, so any highlight the listener sets
        // is replaced by this click's position.
        int position = (Integer) v.getTag();
        if (onTabClickListener != null) {
            onTabClickListener.onTabClick(position);
        }
        highlightTab(position);
    }

    public void setItemVisibility(List<String> itemList) {
        if (tabViews != null && itemList != null) {
            try {
                // All tabs are hidden first, so only the listed ones end up visible.
                for (TextView view : tabViews) {
                    view.setVisibility(GONE);
                }
                // each given position maps to list index (4 - position)
                for (String tab : itemList) {
                    // The tag is set to the list index again, so clicks report the index, not the
                    // given value: for ["4", "1"], tabView0 and tabView3 show and report 0 and 3.
                    // A value outside 1..4 or a non-number throws, and the catch ends the loop,
                    // leaving the tabs already shown visible.
                    int position = Integer.valueOf(tab);
                    tabViews.get(4 - position).setVisibility(VISIBLE);
                    tabViews.get(4 - position).setTag(4 - position);
                }
            } catch (Exception e) {
                if (AppConfig.enableCache) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public OnTabClickListener onTabClickListener;

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public void highlightTab(int position) {
        for (TextView view : tabViews) {
            // Hidden tabs are skipped, so they keep whatever styling they last had.
            if (view.getVisibility() != VISIBLE) {
                continue;
            }
            // A position that matches no visible tag leaves every visible tab in the plain style.
            if ((int) view.getTag() == position) {
                view.setBackgroundResource(ColorRes2.shhxj_color_red);
                view.setTextColor(ThemeColors.getColor(getContext(), ColorRes2.shhxj_color_bg_level_two));
            } else {
                view.setBackgroundResource(ColorRes2.shhxj_color_bg_level_two);
                view.setTextColor(ThemeColors.getColor(getContext(), ColorRes2.shhxj_color_level_one));
            }
        }
    }
}
