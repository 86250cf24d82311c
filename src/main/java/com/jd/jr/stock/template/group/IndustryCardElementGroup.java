/*
 * Shows one IndustryCard per data source entry in a swipeable pager that sizes itself to its
 * content and scales pages slightly as they move. fillElementGroup creates the cards on the first
 * fill or when the number of sources changes, and otherwise rebinds the existing cards in place.
 * On timed refresh events, only the card on the current page refreshes. That refresh happens only
 * when the view is shown, the group's interval matches, and the market named in the first source's
 * ext is enabled in local settings.
 */
package com.jd.jr.stock.template.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.CustomViewPager;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import app.event.message.TimedRefreshEvent;
import app.cache.StockLocalSettings;
import app.common.util.JsonUtils;
import app.client.market.stock.common.widget.transformer.ScalePageTransformer;
import app.res2.BaseElementGroupView;
import app.res2.LayoutRes;
import app.res2.TemplateUtils;
import app.res2.ViewIds;
import app.market.adapter3.ViewPagerAdapter;
import h.g.a.b.f.card.IndustryCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业卡片
 */
public class IndustryCardElementGroup extends BaseElementGroupView {

    public CustomViewPager mViewPager;
    public ViewPagerAdapter pagerAdapter;
    /**
     * Cards backing the pager adapter, in dataSource order; fillElementGroup changes this list and
     * then notifies the adapter.
     */
    public List<View> pageViews;

    public IndustryCardElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public void initView() {
        addView(LayoutInflater.from(context).inflate(
                LayoutRes.element_group_industry_card, null), -1, -2);

        mViewPager = findViewById(ViewIds.vp_element_group_industry);
        mViewPager.setAutoCalculateHeight(true);
        pageViews = new ArrayList<>();
        pagerAdapter = new ViewPagerAdapter(pageViews);
        // Keeps up to three pages on each side alive, so cards are not recreated while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageTransformer(true,new ScalePageTransformer(0.99f,false));
        mViewPager.setAdapter(pagerAdapter);

        initBottomMore(new ClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onTemplateRefresh(TimedRefreshEvent refreshEvent) {
        // Stays empty unless the first data source's ext has a stockMarket entry, and the empty
        // value still goes to the market check.
        String currentStockMarket = "";
        if (dataSource != null && dataSource.size() > 0 && dataSource.get(0).getExt() != null) {
            JsonObject ext = dataSource.get(0).getExt();
            if (ext.has("stockMarket")) {
                currentStockMarket = JsonUtils.getString(ext, "stockMarket");
            }
        }
        if (isShown()
                && !TemplateUtils.isEnabled()
                && refreshEvent.matchesInterval(groupBean.getInterval())
                && StockLocalSettings.isMarketEnabledByCode(context, currentStockMarket)) {
            if (null == mViewPager || pageViews == null) return;
            int currentItem = mViewPager.getCurrentItem();
            // Checks that the current index falls within the card list before casting the page to
            // IndustryCard.
            if (currentItem < pageViews.size()) {
                ((IndustryCard) pageViews.get(currentItem)).refreshIfShown();
            }
        }
    }

    @Override
    public void fillElementGroup(JsonArray dataArray) {
        if (dataSource == null || dataSource.size() == 0) return;
        // An equal count reuses the cards: with 3 sources and 3 pages, each card is rebound with a
        // null JSON object and its own source. A different count rebuilds every card, giving each
        // the first element of dataArray when present.
        if(dataSource.size() != pagerAdapter.getCount()){
            pageViews.clear();
            for (int i = 0; i < dataSource.size(); i++) {
                IndustryCard pageView = new IndustryCard(context, null, dataSource.get(i));
                pageView.setGroupBean(groupBean);
                if (dataArray != null && dataArray.size() > 0) {
                    pageView.bindJsonData(dataArray.get(0).getAsJsonObject(), dataSource.get(i));
                }
                pageViews.add(pageView);
            }
        }else{
            for(int i = 0; i < dataSource.size(); i++){
                IndustryCard pageView = (IndustryCard) pageViews.get(i);
                pageView.bindJsonData(null, dataSource.get(i));
            }
        }
        pagerAdapter.notifyDataSetChanged();
    }

}
