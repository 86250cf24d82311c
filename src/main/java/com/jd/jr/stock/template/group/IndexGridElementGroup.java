/*
 * Displays index items in a three-column grid and opens a stock detail page when one is tapped.
 * initView builds the RecyclerView and its adapter. fillElementGroup later maps the group's JSON
 * array into ElementIndexItemNewBean objects with Gson and hands them to the adapter. Taps come
 * back through enterIndexDetailPage, which also reports a click. Both fillElementGroup and the tap
 * path do nothing unless dataSource holds at least one entry.
 */
package com.jd.jr.stock.template.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.jd.jr.stock.template.bean.ElementGroupBean;
import com.jd.jr.stock.template.bean.ElementIndexItemNewBean;

import app.stock.analytics.StatisticsTracker;
import app.jump2.StockJumpManager;
import app.res2.BaseElementGroupView;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.market.adapter3.IndexGridAdapter;
import app.page.mapping.PageMapper;

import java.util.List;

public class IndexGridElementGroup extends BaseElementGroupView {

    public RecyclerView recyclerView;
    public IndexGridAdapter mAdapter;

    public List<ElementIndexItemNewBean> indexItemBeen;

    public IndexGridElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public void initView() {
        // Clears earlier children so that calling initView again does not stack a second grid
        // layout.
        removeAllViews();
        addView(LayoutInflater.from(context).inflate(LayoutRes.element_group_index_grid, null), -1, -2);

        recyclerView = findViewById(ViewIds.recVi_index_grid_element_group);
        recyclerView.setHasFixedSize(true);
        // Three columns filled left to right, so 7 items take three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mAdapter = new IndexGridAdapter(context);
        mAdapter.setClickListener(new IndexGridAdapter.OnIndexClickListener() {
            @Override
            public void click(ElementIndexItemNewBean bean, int position) {
                enterIndexDetailPage(bean, position);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onTemplateRefresh() {
        super.onTemplateRefresh();

    }

    /**
     * 进入指数详情页
     */
    private void enterIndexDetailPage(ElementIndexItemNewBean indexItemBean, int position) {
        if (indexItemBean == null) {
            return;
        }
        if (dataSource != null && dataSource.size() > 0) {
            // Navigation uses the item's uCode, and the click is reported only when the group bean
            // has an anchor whose event id names the event.
            StockJumpManager.openStockDetailByCode(context, indexItemBean.uCode);
            if (groupBean != null && groupBean.getAnchor() != null) {
                StatisticsTracker tracker = StatisticsTracker.create();
                tracker.setSkuId(indexItemBean.uCode);
                tracker.addExtra("pageid", groupBean.getPageId());
                tracker.addExtra("pagecode", groupBean.getPageCode());
                // The page code is mapped to a page group for the event itself, while the raw page
                // id and code go into extras.
                tracker.reportClick(PageMapper.mapPageGroup(groupBean.getPageCode()), groupBean.getAnchor().getEventId());
            }
        }
    }

    @Override
    public void fillElementGroup(JsonArray dataArray) {
        if (dataSource == null || dataSource.size() == 0) {
            return;
        }
        Gson gson = new Gson();
        // Gson maps the array, through its JSON text, into a typed list of beans.
        indexItemBeen = gson.fromJson(dataArray.toString(), new TypeToken<List<ElementIndexItemNewBean>>() {
        }.getType());

        if (indexItemBeen != null && indexItemBeen.size() > 0) {
            int lineNum = (indexItemBeen.size() - 1) / 3;
            // Resets the grid to full width and content height before the adapter receives the new
            // list.
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mAdapter.refresh(indexItemBeen);
        }
    }

}
