/*
 * Renders recommended hot stocks in a list of fixed height. initView inflates the layout, sizes
 * the list and creates the adapter. fillElementGroup later parses the JSON array into beans and
 * hands them to that adapter, so it needs initView to have run first. Row taps and the bottom
 * "more" link both navigate through action JSON.
 */
package com.jd.jr.stock.template.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jd.jr.stock.frame.widget.SimpleListView;
import com.jd.jr.stock.template.bean.ElementGroupBean;
import com.jd.jr.stock.template.bean.ElementHotStockRecommendItemBean;

import app.common.util.DensityUtils;
import h.g.a.b.b.router.Router;
import app.res2.BaseElementGroupView;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.market.adapter3.HotStockRecommendAdapter;

import java.util.List;

/**
 * 热门股票推荐 文本
 */
public class HotStockRecommendElementGroup extends BaseElementGroupView {
    public List<ElementHotStockRecommendItemBean> recommendItemBeen;
    public HotStockRecommendAdapter mAdapter;

    public HotStockRecommendElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public void fillElementGroup(JsonArray data) {
        // Gson returns null for a JSON null literal, hence the check below. An empty array gives
        // an empty list, which still replaces the old items.
        recommendItemBeen = new Gson().fromJson(data.toString(), new TypeToken<List<ElementHotStockRecommendItemBean>>() {
        }.getType());

        if (recommendItemBeen != null) {
            mAdapter.replaceItems(recommendItemBeen);
        }

    }

    @Override
    public void initView() {
        // Clearing first lets initView run again without stacking a second layout.
        removeAllViews();
        View view = LayoutInflater.from(context).inflate(LayoutRes.element_group_hot_stock_recommend, null);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        SimpleListView listView = (SimpleListView) findViewById(ViewIds.slv_hot_stock_recommend);
        if (recommendItemBeen != null) {
            int size = recommendItemBeen.size();
            // Each row gets 60dp, so 3 items give 180dp converted to pixels. If no beans have been
            // parsed yet, the list keeps its inflated height.
            listView.getLayoutParams().height = DensityUtils.dpToPx(context, 60) * size;
        }

        mAdapter = new HotStockRecommendAdapter(context);
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new SimpleListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object bean, View view, int position) {
                try {
                    // The jump and the tracking share one try block, so a failed jump also skips
                    // the click report.
                    jumpByActionJson(position);

                    JsonObject item = dataJson.get(position).getAsJsonObject();
                    trackPoint(item, position);
                } catch (Exception e) {
                }
            }
        });

        // 设置更多Layout
        initBottomMore(new ClickListener() {
            @Override
            public void onClick(View v) {
                // moreActionJson is null when no "more" action is configured, and the button then
                // does nothing.
                if (moreActionJson != null) {
                    Router.open(context, moreActionJson.toString());
                }
            }
        });

    }

}
