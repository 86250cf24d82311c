/*
 * Shows one AhListCard page for each entry of the inherited dataSource, inside a swipeable view
 * pager whose height follows its content. The pages live in pageViews, which is also the list the
 * pager adapter was built on. fillElementGroup rebuilds every page when the entry count changes,
 * and otherwise rebinds the cards it already has. A timed refresh reaches only the card on the
 * current page, and only when the group is shown, TemplateUtils is not enabled and the HK-trade
 * setting is on.
 */
package com.jd.jr.stock.template.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.jd.jr.stock.frame.widget.CustomViewPager;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import app.res2.BaseElementGroupView;
import app.client.market.stock.template.R;
import app.res2.TemplateItemView;
import app.res2.TemplateUtils;
import app.market.adapter3.ViewPagerAdapter;
import app.cache.StockLocalSettings;
import app.event.message.TimedRefreshEvent;
import h.g.a.b.f.card.AhListCard;
import app.client.market.stock.common.widget.transformer.ScalePageTransformer;

import java.util.ArrayList;
import java.util.List;

public class AHListCardElementGroup extends BaseElementGroupView {
    public CustomViewPager mViewPager;
    public List<View> pageViews;
    public ViewPagerAdapter pagerAdapter;

    public AHListCardElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public void initView() {
        View itemView = LayoutInflater.from(context).inflate(R.layout.element_group_ah_list_card, null);
        // The -1 and -2 values are MATCH_PARENT and WRAP_CONTENT, so the inflated layout fills the
        // width and wraps its height.
        addView(itemView, -1, -2);

        mViewPager = (CustomViewPager) findViewById(R.id.vp_element_group_ah_list);
        mViewPager.setAutoCalculateHeight(true);
        pageViews = new ArrayList<>();
        pagerAdapter = new ViewPagerAdapter(pageViews);
        // Keeps up to three pages on each side of the current one alive, so nearby cards are not
        // torn down while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageTransformer(true, new ScalePageTransformer(0.99f, false));
        mViewPager.setAdapter(pagerAdapter);
        initBottomMore(new ClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void fillElementGroup(JsonArray data) {
        if (dataSource == null) {
            return;
        }
        // A changed size, for example 4 entries against an adapter count of 3, rebuilds all pages.
        // On a rebuild, every card is bound to the first object of data.
        if (dataSource.size() != pagerAdapter.getCount()) {
            pageViews.clear();
            for (int i = 0; i < dataSource.size(); i++) {
                TemplateItemView element = new AhListCard(context, null, dataSource.get(i));
                element.setGroupBean(groupBean);
                if (data != null && data.size() > 0) {
                    element.bindJsonData(data.get(0).getAsJsonObject(), dataSource.get(i));
                }
                pageViews.add(element);
            }
        } else {
            for (int i = 0; i < dataSource.size(); i++) {
                // The cast holds only because every page in pageViews was created as an AhListCard
                // in the branch above. Cards are rebound here with a null JSON object.
                AhListCard cardView = (AhListCard) pageViews.get(i);
                cardView.setGroupBean(groupBean);
                cardView.bindJsonData(null, dataSource.get(i));
            }
        }
        // The adapter shares the pageViews list, which was changed in place, so it must be told to
        // reload.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTemplateRefresh(TimedRefreshEvent refreshEvent) {
        if (isShown() && !TemplateUtils.isEnabled() && StockLocalSettings.isHkTrade(context)) {
            if (mViewPager != null && pageViews != null) {
                int currentItem = mViewPager.getCurrentItem();
                // Guards against the pager's current index pointing past a list that has since
                // shrunk.
                if (currentItem < pageViews.size()) {
                    ((AhListCard) pageViews.get(currentItem)).refreshIfShown();
                }
            }
        }
    }
}
