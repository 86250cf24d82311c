/*
 * Shows four fund ranking tabs (performance, sales, fixed investment, valuation) in a ViewPager
 * driven by a sliding tab strip. The tab titles are fixed first, then one config request fetches
 * the header data for every tab. On success, setupTabs builds one FundRankFragment per title from
 * the matching entry of ranks; on failure, an empty view is shown, and a click on it retries the
 * request. Each tab switch is reported to analytics with the tab title.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.frame.widget.slidingtab.CustomSlidingTab;
import com.jd.jr.stock.market.quotes.bean.FundHeadSelectData;
import com.jd.jr.stock.market.quotes.bean.FundHeadSelectDataBean;
import com.jd.jr.stock.market.quotes.bean.FundHeadSelectListBean;
import com.jd.jr.stock.market.quotes.bean.FundRankPageInfo;

import app.net.request.ApiRequest;
import net.callback.HttpCallback;
import app.stock.analytics.StatisticsTracker;
import app.base.ui.BaseActivity;
import app.titlebar.ui.TitleBarText;
import app.res.pager.FragmentTabAdapter;
import app.resources.ChartResDimens;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import market.api2.MarketApi;
import app.market.etf.list.FundRankFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/jdRouterGroupMarket/fund_top")
public class FundRankingActivity extends BaseActivity {

    private CustomSlidingTab slidingTab;
    private ViewPager viewPager;
    /**
     * Tab titles by index; index i also selects the matching entry of ranks and the header layout
     * in setupTabs.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private EmptyNewView emptyView;
    /**
     * Config from the last successful request; setupTabs reads its ranks and bottomText.
     */
    private FundHeadSelectListBean headSelectBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_fund_rank);
        initView();
        // Titles are filled before the request is sent because setupTabs loops over them.
        initTabTitles();
    }

    private void initView() {
        addTitleMiddle(new TitleBarText(this, "基金排行", getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size)));
        slidingTab = findViewById(ViewIds.sliding_tab);
        viewPager = findViewById(ViewIds.view_pager);
        emptyView = findViewById(ViewIds.empty_view);
        // With four tabs, a limit of three keeps every tab's fragment alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab's title becomes the material id of the click report.
                if (tabTitles != null && tabTitles.get(position) != null) {
                    StatisticsTracker statisticsTracker = StatisticsTracker.create();
                    statisticsTracker.setMatId("", tabTitles.get(position));
                    statisticsTracker.reportClick("fund_top", "jdgp_market_fundrank_tab");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initTabTitles() {
        // A fresh list replaces the field's initial one; the order here fixes each tab's index and
        // therefore its header layout.
        tabTitles = new ArrayList<>();
        tabTitles.add("业绩榜");
        tabTitles.add("销量榜");
        tabTitles.add("定投榜");
        tabTitles.add("估值榜");
        loadRankData();
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void loadRankData() {
        // The config call is subscribed on the RxJava io scheduler, and its result goes to the
        // callback below.
        ApiRequest<MarketApi> request = new ApiRequest<>();
        request.load(this, MarketApi.class);
        request.setLoadingCancelable(true);
        request.execute(new HttpCallback<FundHeadSelectDataBean>() {
            @Override
            public void onSuccess(FundHeadSelectDataBean fundHeadSelectDataBean) {
                // A missing body, data or ranks all show the no-data view (tag 1); only a request
                // error shows the exception view (tag 0).
                if (fundHeadSelectDataBean != null) {
                    headSelectBean = fundHeadSelectDataBean.data;
                    if (headSelectBean != null && headSelectBean.ranks != null) {
                        setupTabs();
                    } else {
                        showEmptyView(1);
                    }
                } else {
                    showEmptyView(1);
                }
            }

            @Override
            public void onError(String code, String msg) {
                showEmptyView(0);
            }

            @Override
            public void onComplete() {

            }

        }, request.getResult().getFundHeadSelectConfig().subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    /**
     * Tag 1 selects the no-data state and any other value the exception state; a click on either
     * hides the view and repeats the config request.
     */
    private void showEmptyView(int tag) {
        if (emptyView != null) {
            if (tag == 1) {
                emptyView.setEmptyViewType(EmptyNewView.EmptyViewType.TAG_NO_DATA);
            } else {
                emptyView.setEmptyViewType(EmptyNewView.EmptyViewType.TAG_EXCEPTION);
            }
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideEmptyView();
                    loadRankData();
                }
            });
        }
    }

    private void setupTabs() {
        // Clearing first keeps fragments from an earlier setup out of the list the adapter
        // receives.
        if (fragments != null) {
            fragments.clear();
        }
        String bottomText = headSelectBean.bottomText;
        List<FundRankPageInfo> ranks = headSelectBean.ranks;
        // The loop runs over the titles, not over ranks, so ranks needs an entry for each of the
        // four indexes.
        for (int i = 0; i < tabTitles.size(); i++) {
            String rankMsg = "";
            FundRankPageInfo fundRankPageInfo = null;
            if (ranks != null) {
                rankMsg = ranks.get(i).rankMsg;
                fundRankPageInfo = ranks.get(i);
            }
            FundHeadSelectData fundHeadSelectData;
            // A null rank entry ends setup at once, before the adapter is set, so no tabs appear.
            if (fundRankPageInfo == null) {
                return;
            }
            // Performance and sales tabs use the fund-type sort list on the left, firstField as
            // the center title, and a clickable right selector built from selected.
            if (i == 0 || i == 1) {
                //业绩榜及销量榜
                fundHeadSelectData = new FundHeadSelectData.Builder().
                        setLeftClickable(true).setLeftClickable(true).
                        setLeftSortList(fundRankPageInfo.fundType).
                        setCenterTitle(fundRankPageInfo.firstField).
                        setRightClickable(true).
                        setRightSortList(fundRankPageInfo.selected).create();


                // Each fragment gets its header, the tab's rankMsg, the title, the shared
                // bottomText and the tab index.
                FundRankFragment fundRankFragment = new FundRankFragment();
                fundRankFragment.bindHeader(fundHeadSelectData, rankMsg, tabTitles.get(i), bottomText, i);
                fragments.add(fundRankFragment);
            } else if (i == 2) {
                // 定投榜
                fundHeadSelectData = new FundHeadSelectData.Builder().
                        setLeftClickable(true).setLeftClickable(true).
                        setLeftSortList(fundRankPageInfo.fundType).
                        setRightClickable(true).
                        setRightSortList(fundRankPageInfo.selected).create();

                // The fixed-investment header built above has no center title; otherwise it
                // matches the first two tabs.
                FundRankFragment fundRankFragment = new FundRankFragment();
                fundRankFragment.bindHeader(fundHeadSelectData, rankMsg, tabTitles.get(i), bottomText, i);
                fragments.add(fundRankFragment);
            } else if (i == 3) {
                //估值榜
                fundHeadSelectData = new FundHeadSelectData.Builder().
                        setLeftClickable(true).setLeftClickable(true).
                        setLeftSortList(fundRankPageInfo.fundType).
                        setCenterTitle(fundRankPageInfo.firstField).
                        setRightSortList(fundRankPageInfo.selected).create();

                // The valuation header built above keeps the center title but does not make the
                // right selector clickable.
                FundRankFragment fundRankFragment = new FundRankFragment();
                fundRankFragment.bindHeader(fundHeadSelectData, rankMsg, tabTitles.get(i), bottomText, i);
                fragments.add(fundRankFragment);

            }
        }

        // The adapter is attached only after all four fragments exist; the sliding tab then
        // follows the pager and opens on the first tab.
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(fragmentTabAdapter);
        slidingTab.setViewPager(viewPager);
        slidingTab.setCurrentTab(0);
    }

}
