/*
 * Shows strategy cards in a horizontally scrolling list. initView clears the group, builds the
 * RecyclerView with a horizontal LinearLayoutManager and no item animator, and creates the
 * ElementStrategyAdapter. fillElementGroup then deserializes the JSON array with Gson into
 * ElementStrategyItemBean objects and passes them to that adapter, so initView must have run
 * first. The parsed list is kept in strategyItemBeen, and the adapter's click listener reads it.
 */
package com.jd.jr.stock.template.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.jd.jr.stock.frame.widget.recycler.horizontal.CustomHorizontalRecylerView;
import com.jd.jr.stock.template.bean.ElementGroupBean;
import com.jd.jr.stock.template.bean.ElementStrategyItemBean;

import app.res2.BaseElementGroupView;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.market.adapter3.ElementStrategyAdapter;

import java.util.List;

/**
 * 策略卡片
 **/
public class StrategyCardElementGroup extends BaseElementGroupView {

    /**
     * 主体数据
     */
    public List<ElementStrategyItemBean> strategyItemBeen;
    /**
     * Assigned in initView; its layout has a left pull-to-more listener.
     */
    public CustomHorizontalRecylerView recyclerView;
    /**
     * Created in initView and reused by every fillElementGroup call.
     */
    public ElementStrategyAdapter mAdapter;

    public StrategyCardElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public void fillElementGroup(JsonArray data) {
        if (data == null) {
            return;
        }
        Gson gson = new Gson();
        // Serializing the array back to a string lets Gson bind it to the generic list type
        // captured by the TypeToken.
        strategyItemBeen = gson.fromJson(data.toString(), new TypeToken<List<ElementStrategyItemBean>>() {
        }.getType());
        // If no list is produced, the adapter keeps showing its previous data.
        if (strategyItemBeen == null) {
            return;
        }
        mAdapter.setData(strategyItemBeen);
        // The whole list is refreshed at once, with no per-item diff.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        // Removing old children first keeps a repeated initView from stacking a second copy of the
        // layout.
        removeAllViews();
        View rootView = LayoutInflater.from(context).inflate(LayoutRes.element_group_strategy_card, null);
        addView(rootView);
        recyclerView = (CustomHorizontalRecylerView) findViewById(ViewIds.recyclerView_element_group_strategy_card);
        // With no item animator, the full refresh in fillElementGroup redraws the items without
        // change animations.
        recyclerView.setItemAnimator(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ElementStrategyAdapter(context);
        mAdapter.setOnItemClickListener(new ElementStrategyAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                if (strategyItemBeen == null) {
                    return;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLeftPullToMoreExcuteListener(new CustomHorizontalRecylerView.OnLeftPullListener() {
            @Override
            public void onExcute() {
            }
        });
        initBottomMore(new ClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
