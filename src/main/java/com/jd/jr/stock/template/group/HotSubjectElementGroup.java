/*
 * Shows hot stock subjects as a horizontally scrolling row of cards. initView builds the recycler
 * and adapter, and fillElementGroup parses the JSON array into beans and refreshes that adapter,
 * so initView must run first. Pulling past the left end opens the group's "more" page. Tapping a
 * card jumps by its action JSON and reports a click.
 */
package com.jd.jr.stock.template.group;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.recycler.horizontal.CustomHorizontalRecylerView;
import com.jd.jr.stock.template.bean.ElementGroupBean;
import com.jd.jr.stock.template.bean.HotSubjectItemBean;

import h.g.a.b.b.router.Router;
import app.res2.BaseElementGroupView;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.market.adapter3.HotSubjectAdapter;

import java.util.List;

/**
 * 热点股票专题
 */
public class HotSubjectElementGroup extends BaseElementGroupView {
    public List<HotSubjectItemBean> hotSubjectItemBeen;
    public HotSubjectAdapter mAdapter;

    public HotSubjectElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public void fillElementGroup(JsonArray data) {
        hotSubjectItemBeen = new Gson().fromJson(data.toString(), new TypeToken<List<HotSubjectItemBean>>() {
        }.getType());

        // Gson yields null for a JSON null literal, so refresh is called only with a parsed list.
        if (hotSubjectItemBeen != null) {
            mAdapter.refresh(hotSubjectItemBeen);
        }
    }

    @Override
    public void initView() {
        // Removing existing views means re-running initView replaces the previous layout instead
        // of adding another.
        removeAllViews();
        View view = LayoutInflater.from(context).inflate(LayoutRes.element_group_hot_subject, null);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        CustomHorizontalRecylerView recyclerView = (CustomHorizontalRecylerView) findViewById(ViewIds.recyclerView_element_group_hot_subject);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        // 左滑监听事件
        recyclerView.setOnLeftPullToMoreExcuteListener(new CustomHorizontalRecylerView.OnLeftPullListener() {
            @Override
            public void onExcute() {
                // Nothing happens if no "more" action is configured.
                if (moreActionJson != null) {
                    Router.open(context, moreActionJson.toString());
                }
            }
        });

        mAdapter = new HotSubjectAdapter(context);
        mAdapter.setOnSubjectClickListener(new HotSubjectAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                try {
                    // The adapter's position indexes both the action list and dataJson. A failed
                    // jump or lookup skips the tracking call and is logged with that position
                    // instead of crashing.
                    jumpByActionJson(position);

                    JsonObject item = dataJson.get(position).getAsJsonObject();
                    trackPoint(item, position);
                } catch (Exception e) {
                    Log.e("HotSubjectElementGroup", "item click failed at position " + position, e);
                }
            }
        });


        recyclerView.setAdapter(mAdapter);

    }


}
