/*
 * Lists AH-share stocks of the Hong Kong market, fetched in one request, and reloads them on
 * pull-down. A successful response with rows replaces the whole list, and an empty response shows
 * the default empty state. An error shows the empty state only when no rows are on screen yet.
 * Tapping a row opens the stock detail pager over the rows currently visible.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.market.quotes.bean.HKAhBean;
import com.jd.jr.stock.market.quotes.bean.HKMarketAhBean;

import app.net.callback.StatusListener;
import app.net.request.ApiRequest;
import net.callback.HttpCallback;
import h.g.a.b.b.decoration.InsetDividerDecoration;
import app.jump2.StockJumpManager;
import app.base.ui.BaseActivity;
import app.titlebar.ui.TitleBarText;
import app.dialog.common.StatePlaceholder;
import app.resources.ChartResDimens;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import market.api2.HkAhApi;
import h.g.a.b.e.market.adapter.HkAhTopAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * AH股榜
 */

@Route(path = "/jdRouterGroupMarket/ahlist")
public class HKMarketAHTopActivity extends BaseActivity implements StatusListener{
    /**
     * 下拉刷新容器
     */
    private MySwipeRefreshLayout refreshLayout;
    /**
     * AH股数据展示列表
     */
    private CustomRecyclerView recyclerView;

    /**
     * 列表适配器
     */
    private HkAhTopAdapter adapter;

    /**
     * 缺省页
     */
    private StatePlaceholder stateHelper;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.shhxj_market_activity_hk_ah_top_);
        pageTag="AH股";
        initView();
        // The first load runs at creation; pull-down calls the same method, and both send the same
        // request.
        loadAhList(true);

    }


    private void initView() {

        addTitleMiddle(new TitleBarText(this, "AH股", getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size)));
        setTitleLineHidden(true);

        refreshLayout = findViewById(ViewIds.srl_market_change_top_industry_detail);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAhList(false);
            }
        });
        recyclerView = findViewById(ViewIds.recVi_market_top_industry_detail);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));


        recyclerView.addItemDecoration(new InsetDividerDecoration(this));

        adapter = new HkAhTopAdapter(this);
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's position is read from the view's tag under ViewIds.position.
                int position = (int) v.getTag(ViewIds.position);
                int firstVisibleItem = recyclerView.getFirstVisiblePosition();
                int lastVisibleItem = recyclerView.getLastVisiblePosition();
                List<String> skuList = new ArrayList<>();
                // Only on-screen rows are passed on, and the start index is made relative to them:
                // with rows 5 to 12 visible and row 7 tapped, eight codes are sent with index 2.
                for(int i=firstVisibleItem;i<=lastVisibleItem;i++){
                    HKAhBean bean = (HKAhBean) adapter.getList().get(i);
                    skuList.add(bean.hkUniqueCode);
                }
                StockJumpManager.getInstance().openStockList(HKMarketAHTopActivity.this,position-firstVisibleItem,skuList);
            }
        });
        recyclerView.setAdapter(adapter);


        // The placeholder covers the list itself rather than the refresh container.
        stateHelper = new StatePlaceholder(this, recyclerView);

    }

    private void loadAhList(final boolean isLoadMore) {
        ApiRequest<HkAhApi> request = new ApiRequest<>();
        request.load(this,HkAhApi.class,1);

        request.execute(new HttpCallback<HKMarketAhBean>() {


            @Override
            public void onSuccess(final HKMarketAhBean bean) {

                // A non-empty result replaces all rows and removes any empty state; a null or
                // empty result tells paging that zero rows came back and shows the default empty
                // state.
                if(bean != null && bean.result != null && bean.result.size()>0){

                    adapter.refresh(bean.result);
                    stateHelper.restoreOriginalView();

                }else{
                    recyclerView.shouldAdvancePage(0);
                    stateHelper.showEmptyDefault();
                }



            }

            @Override
            public void onError(String code, String msg) {
                // A failed refresh keeps the rows already shown.
                if (adapter.getListSize() == 0) {
                    stateHelper.showEmptyDefault();
                }

            }

            @Override
            public void onComplete() {

                // Stops the pull-down spinner started by a refresh once the request finishes.
                if(refreshLayout != null){
                    refreshLayout.setRefreshing(false);
                }

            }


        }, request.getResult().getAhList(1,100).subscribeOn(io.reactivex.schedulers.Schedulers.io()));


    }
    @Override
    public void onStatusChanged(boolean b) {
        // Only a false status is applied, so this callback can stop the spinner but never starts
        // it.
        if(!b) {
            refreshLayout.setRefreshing(b);
        }
    }

}
