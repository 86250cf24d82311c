/*
 * Lays out market index items three per page, in a view pager whose pages each hold a three-column
 * grid. fillElementGroup parses the data with Gson and collapses the whole group to height 0 when
 * there is nothing to show. updateIndexData keeps three parallel lists in step: the page views,
 * one IndexListAdapter per page, and the per-page data slices. Tapping an index opens its stock
 * detail by uCode and reports a click.
 */
package com.jd.jr.stock.template.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.jd.jr.stock.frame.widget.CustomPointIndicator;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.template.bean.ElementGroupBean;
import com.jd.jr.stock.template.bean.ElementIndexItemNewBean;

import app.common.util.StringUtils;
import app.client.market.stock.common.widget.transformer.ScalePageTransformer;
import app.res2.BaseElementGroupView;
import app.client.market.stock.template.R;
import app.res2.TemplateUtils;
import app.market.adapter3.IndexListAdapter;
import app.market.adapter3.ViewPagerAdapter;
import app.jump2.StockJumpManager;
import app.stock.analytics.StatisticsTracker;
import app.ui.recycler.AbstractRecyclerAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 模板化指数exchangeIndex
 */
public class ExchangeIndexElementGroup extends BaseElementGroupView {
    public ViewPager viewPager;
    public CustomPointIndicator indicator;
    public List<View> indexPagerViews;
    public ViewPagerAdapter indexPagerAdapter;
    public List<List<ElementIndexItemNewBean>> indexDataBeen;
    public List<IndexListAdapter> indexAdapters;
    /**
     * count is not read or written in this class.
     */
    public int count;

    public ExchangeIndexElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }


    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        removeAllViews();
        View itemView = LayoutInflater.from(context).inflate(R.layout.element_group_exchange_index, null);
        addView(itemView, -1, -2);

        viewPager = (ViewPager) findViewById(R.id.cvp_element_group_exchange_index);
        indicator = (CustomPointIndicator) findViewById(R.id.indicator_element_group_exchange_index);
        viewPager.setPageTransformer(true, new ScalePageTransformer(0.9f));
        indexPagerViews = new ArrayList<>();
        indexPagerAdapter = new ViewPagerAdapter(indexPagerViews);
        viewPager.setAdapter(indexPagerAdapter);
        initBottomMore(new ClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        indexAdapters = new ArrayList<>();
        indexDataBeen = new ArrayList<>();
    }

    @Override
    public void fillElementGroup(JsonArray data) {
        super.fillElementGroup(data);
        if (data == null || dataSource == null || dataSource.size() == 0) {
            //数据为空的时候直接隐藏
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ExchangeIndexElementGroup.this.getLayoutParams();
            layoutParams.height = 0;
            ExchangeIndexElementGroup.this.setPadding(0, 0, 0, 0);
            ExchangeIndexElementGroup.this.setLayoutParams(layoutParams);
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ExchangeIndexElementGroup.this.getLayoutParams();
        ExchangeIndexElementGroup.this.setLayoutParams(layoutParams);
        Gson gson = new Gson();
        Type type = new TypeToken<List<ElementIndexItemNewBean>>() {
        }.getType();
        List<ElementIndexItemNewBean> indexInfos = gson.fromJson(data.toString(), type);
        if (indexInfos == null || indexInfos.size() == 0) {
            //数据为空的时候直接隐藏
            layoutParams.height = 0;
            ExchangeIndexElementGroup.this.setPadding(0, 0, 0, 0);
            ExchangeIndexElementGroup.this.setLayoutParams(layoutParams);
        } else {
            // Restores WRAP_CONTENT so that a group hidden by an earlier empty load appears again.
            // Padding removed while hidden is not restored.
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            ExchangeIndexElementGroup.this.setLayoutParams(layoutParams);
        }
        updateIndexData(indexInfos);
    }

    private void updateIndexData(List<ElementIndexItemNewBean> indexinfos) {
        if (indexinfos == null) {
            return;
        }
        // The page count is derived from the item count with a page size of three, the same size
        // the slicing loop below uses.
        int pageCount = TemplateUtils.divideRoundUp(indexinfos.size(), 3);
        indicator.setVisibility(View.GONE);
        // Pages are only rebuilt when the count changes. addNewIndexPage appends to both
        // indexPagerViews and indexAdapters, and both are trimmed from the end, so index i in each
        // list refers to the same page.
        if (indexPagerViews.size() != pageCount) {
            for (int i = 0; i < pageCount; i++) {
                if (indexPagerViews.size() <= i) {
                    addNewIndexPage();
                }
            }
            while (indexPagerViews.size() > pageCount) {
                indexPagerViews.remove(indexPagerViews.size() - 1);
            }
            while (indexAdapters.size() > pageCount) {
                indexAdapters.remove(indexAdapters.size() - 1);
            }
            // The pager adapter shares indexPagerViews, so it must be notified after the list
            // changes. The indicator is then rebound to the new page count, even though it stays
            // hidden.
            indexPagerAdapter.notifyDataSetChanged();
            indicator.setViewPager(viewPager);
        }

        // Page i receives items 3i to 3i+2. With 7 items, page 1 gets items 3 to 5 and page 2 only
        // item 6. The slice lists are reused and cleared in place. indexDataBeen is only grown, so
        // entries past pageCount are left as they were.
        for (int i = 0; i < pageCount; i++) {
            if (indexDataBeen.size() <= i) {
                indexDataBeen.add(new ArrayList<>());
            }
            indexDataBeen.get(i).clear();
            for (int j = 3 * i; j < 3 * (i + 1); j++) {
                if (j < indexinfos.size()) {
                    indexDataBeen.get(i).add(indexinfos.get(j));
                }
            }
            if (indexAdapters.size() > i && indexAdapters.get(i) != null) {
                indexAdapters.get(i).refresh(indexDataBeen.get(i));
            }
        }
    }

    /**
     * Builds one page with a three-column grid and registers its adapter and view, in the same
     * order the lists are trimmed.
     */
    private void addNewIndexPage() {
        View indexView = LayoutInflater.from(context).inflate(R.layout.hs_market_index_item, null);
        CustomRecyclerView recyclerView = (CustomRecyclerView) indexView.findViewById(R.id.index_recycler_view);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        IndexListAdapter indexAdapter = new IndexListAdapter(context);

        indexAdapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 通过 position 取数据
                List<ElementIndexItemNewBean> data = indexAdapter.getList();
                // Reads the item from the adapter's current list, so it stays correct after
                // refresh replaces the page's data.
                if (data != null && position >= 0 && data.size() > position) {
                    ElementIndexItemNewBean indexInfo = indexAdapter.getList().get(position);
                    enterIndexDetailPage(indexInfo, position);
                }
            }
        });
        recyclerView.setAdapter(indexAdapter);
        indexAdapters.add(indexAdapter);
        indexPagerViews.add(indexView);
    }

    public void trackPoint(String skuId, int viewPoint) {
        if (anchorBean == null || groupBean == null) {
            return;
        }
        // The click is reported with the index's code as the sku id under a fixed event name.
        // anchorBean must be non-null even though its value is not used, and viewPoint is not
        // used.
        StatisticsTracker statisticsTracker = StatisticsTracker.create();
        statisticsTracker.setSkuId(skuId);
        statisticsTracker.reportClick(groupBean.getPageCode(), "jdgp_sdkhome_index");
    }


    private void enterIndexDetailPage(ElementIndexItemNewBean indexInfo, int point) {
        if (indexInfo == null) {
            return;
        }
        // The detail page opens only for a non-blank uCode, but the click is tracked in every
        // case.
        if (context != null && !StringUtils.isBlank(indexInfo.uCode)) {
            StockJumpManager.openStockDetailByCode(context, indexInfo.uCode);
        }
        trackPoint(indexInfo.uCode, point);
    }

}
