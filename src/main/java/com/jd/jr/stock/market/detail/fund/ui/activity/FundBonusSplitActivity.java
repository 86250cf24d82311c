/*
 * Shows a fund's split and bonus pages as swipeable tabs. onCreate sets the layout and then calls
 * three steps in a fixed order. readArguments fills code, name and starting tab from the JSON page
 * parameters. setupViews builds the title from those values and finds the tab strip and pager.
 * setupViewPager needs both the views and the position, and wires a BonusPagerAdapter into the
 * pager and tab strip. Calling the steps in another order would build the title or adapter from
 * empty fields, or use views not yet found.
 */
package com.jd.jr.stock.market.detail.fund.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.CustomViewPager;
import com.jd.jr.stock.frame.widget.slidingtab.CustomSlidingTab;

import app.base.ui.BaseActivity;
import app.titlebar.ui.TitleBarText;
import app.common.util.JsonUtils;
import app.resources.ChartResDimens;
import app.stock.module.core.market.Layouts;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.fund.detail.adapter.BonusPagerAdapter;

@Route(path = "/jdRouterGroupMarket/fund_bonus_split")
public class FundBonusSplitActivity extends BaseActivity {
    public String stockName;
    public String stockCode;
    public int position;
    public CustomSlidingTab slidingTab;
    public CustomViewPager viewPager;
    public BonusPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.fund_bonus_split_activity_layout);

        pageTag = "基金拆分、分红";

        readArguments();
        setupViews();
        setupViewPager();
    }

    public final void setupViews() {
        // 刷新标题栏文字
        String title = stockName + "(" + stockCode + ")-" + getResources().getString(StringResources.fund_bonus_split_label);
        addTitleMiddle(new TitleBarText(this, title, getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size)));
        setTitleLineHidden(true);

        slidingTab = (CustomSlidingTab) findViewById(ViewIds.cst_fund_bonus_split_tap);
        viewPager = (CustomViewPager) findViewById(ViewIds.vp_bonus_split_id);
    }

    public final void setupViewPager() {
        adapter = new BonusPagerAdapter(getSupportFragmentManager(), position, stockCode, stockName);

        // Keeps up to two pages on each side of the current one, so switching between nearby tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCanScroll(true);
        viewPager.setAdapter(adapter);

        // Page changes are reported to the adapter's pageListener, and only then is the tab strip
        // bound to the pager.
        viewPager.addOnPageChangeListener(adapter.pageListener);
        slidingTab.setViewPager(viewPager);

        // The pager and the tab strip both start on the tab given by "pos", so they show the same
        // selection from the start.
        viewPager.setCurrentItem(position);
        slidingTab.setCurrentTab(position);
    }

    public final void readArguments() {
        JsonObject pageParams = this.pageParams;
        // Without page parameters, name and code stay null and the position stays 0, the first
        // tab.
        if (pageParams == null) {
            return;
        }

        stockCode = JsonUtils.getString(pageParams,"uCode");
        stockName = JsonUtils.getString(pageParams,"name");

        position = JsonUtils.getInt(pageParams,"pos");
    }

}
