/*
 * Shows the US ETF filter conditions fetched from the server and, when the title bar's 完成 button
 * is tapped, sends the chosen conditions to the result page. onCreate builds the title bar and
 * list holder, then setupList attaches an adapter seeded with an empty bean and starts loadFilter.
 * loadFilter replaces that bean only when the response holds both condition lists. The adapter's
 * bean is the shared state: the done button reads it back, writes display bounds into it and
 * serializes its data to JSON as the route parameter.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.market.quotes.bean.USMarketEtfFilterBean;

import app.net.callback.StatusListener;
import app.base.ui.BaseActivity;
import h.g.a.b.b.decoration.InsetDividerDecoration;
import app.navigation.RouterBuilder;
import app.navigation.StatParams;
import h.g.a.b.b.router.table.RouteTable;
import app.titlebar.ui.TitleBarImageButton;
import app.titlebar.ui.TitleBarText;
import app.resources.ChartResDimens;
import app.resources.DrawableIds2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import h.g.a.b.e.market.adapter.EtfFilterAdapter;
import h.g.a.b.e.u.usetf.request.USMarketEtfFilterRequest;

import java.util.List;

/**
 * 美股ETF -筛选条件列表
 */
@Route(path = "/jdRouterGroupMarket/etf_filter")
public class USMarketEtfFilterActivity extends BaseActivity implements StatusListener {

    public RecyclerView recyclerView;
    public EtfFilterAdapter adapter;
    public USMarketEtfFilterRequest request;
    /**
     * An empty bean is given to the adapter so the list has a model before the first response
     * arrives.
     */
    public USMarketEtfFilterBean filterBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_usmarket_etf_filter);
        pageTag = "etf筛选条件列表";
        initView();
        setupList();
    }

    public final void loadFilter(final boolean showLodding) {
        // A pending load is cancelled so only the latest response can set the adapter's bean.
        if (request != null) {
            request.execCancel(true);
        }
        request = new USMarketEtfFilterRequest(this, showLodding) {
            @Override
            public void onExecSuccess(USMarketEtfFilterBean result) {
                if (result != null && result.data != null) {

                    List<USMarketEtfFilterBean.Data.ChooseBean> chooseList = result.data.chooseList;
                    List<USMarketEtfFilterBean.Data.RangeBean> rangeList = result.data.rangeList;
                    // A missing or empty choose list or range list leaves the adapter's current
                    // bean and display unchanged.
                    if (chooseList == null || rangeList == null) {
                        return;
                    }

                    if (chooseList.size() > 0 && rangeList.size() > 0) {
                        adapter.setFilterBean(result);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };
        request.exec();
    }

    public final void initView() {
        setTitleLeft(new TitleBarImageButton(this, DrawableIds2.shhxj_ic_common_arrow_left, new TitleBarImageButton.ImageClickListener() {
            @Override
            public void onClick(View view) {
                finishPage();
            }
        }));

        addTitleMiddle(new TitleBarText(this, "美股ETF", getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size)));
        addTitleRight(new TitleBarText(this, "完成", getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size), new TitleBarText.TitleClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent if the button is tapped before setupList has created the
                // adapter.
                if (adapter == null) {
                    return;
                }
                // Stays empty, and is sent as the page value, when the bean, its data or its range
                // list is missing.
                String json = "";
                USMarketEtfFilterBean bean = adapter.getFilterBean();
                if (bean != null && bean.data != null && bean.data.rangeList != null) {
                    for (int i = 0; i < bean.data.rangeList.size(); i++) {
                        USMarketEtfFilterBean.Data.RangeBean rangeBean = bean.data.rangeList.get(i);
                        // Each nonzero display bound is written back into its range bean as its %s
                        // string form; a zero bound leaves min or max as they were. The bean is
                        // changed in place before it is serialized, so the adapter keeps the new
                        // values.
                        if (rangeBean.floorDisplay != 0) {
                            rangeBean.min = String.format("%s", rangeBean.floorDisplay);
                        }
                        if (rangeBean.ceilingDisplay != 0) {
                            rangeBean.max = String.format("%s", rangeBean.ceilingDisplay);
                        }
                    }

                    json = new Gson().toJson(bean.data);
                }

                // The shared StatParams instance is reset first so values left by earlier use are
                // not carried into this JSON.
                StatParams statParams = StatParams.getInstance();
                statParams.reset();
                statParams.setType("etf_result");
                statParams.setPage(json);
                String param = statParams.toJsonString();
                RouterBuilder routerBuilder = RouterBuilder.getInstance();
                // Navigation goes to the path registered for etf_result, with the JSON string
                // under key_skip_param.
                routerBuilder.setPath(RouteTable.lookupPath("etf_result"));
                routerBuilder.withParam("key_skip_param", param);
                routerBuilder.navigate();
            }
        }));
        recyclerView = findViewById(ViewIds.etf_filter_rv);
    }

    public final void setupList() {
        filterBean = new USMarketEtfFilterBean();
        recyclerView.setHasFixedSize(true);
        CustomLinearLayoutManager llm = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new InsetDividerDecoration(this, ChartResDimens.shhxj_padding_15dp, ChartResDimens.shhxj_padding_15dp));
        adapter = new EtfFilterAdapter(this, filterBean);
        recyclerView.setAdapter(adapter);
        // The first load shows the loading indicator.
        loadFilter(true);
    }

    @Override
    public void onStatusChanged(boolean b) {

    }
}
