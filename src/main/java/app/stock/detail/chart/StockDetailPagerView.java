/*
 * Binds a view pager of detail fragments to a tab strip inside a nested scroll view and reports
 * tab switches. The constructor stores titles, fragments, fragment manager and start page. It
 * binds the views at once, or 100 ms later on the given handler when ChartConfig.enabled is false.
 * Each page selection records the index, then either reports an analytics click or passes the new
 * title to tabClickListener through the tab layout's tag. An index 0 update makes each visible
 * BaseFragment run onReady.
 */
package app.stock.detail.chart;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.jd.jr.stock.frame.widget.CustomNestedScrollView;
import com.jd.jr.stock.frame.widget.CustomViewPager;
import com.weldezo.sk.widget.tablayout.TabLayout;

import app.base.ui.BaseFragment;
import app.chart.config.ChartConfig;
import app.res.pager.FragmentTabAdapter;
import app.resources.ViewIds;
import app.stock.analytics.StatisticsTracker;
import detail.callback.ItemCallback;
import detail.state.DetailState;
import stock.detail.track.StockDetailTrack;

import java.util.ArrayList;
import java.util.List;

public class StockDetailPagerView implements ItemCallback {
    public DetailState detailState;
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public int pageIndex = 0;
    public CustomViewPager viewPager;
    public FragmentManager stockParams;
    public CustomNestedScrollView scrollView;
    /**
     * When set, this replaces the analytics report on page selection. It receives tabLayout, with
     * the selected title as its tag.
     */
    public View.OnClickListener tabClickListener = null;
    public TabLayout tabLayout;

    public StockDetailPagerView(Context context, DetailState detailState, final View rootView, List<String> titles, List<Fragment> fragments,
                                FragmentManager stockParams, int pageIndex, Handler handler) {
        this.detailState = detailState;
        // initViews reads titles.size, so the titles argument must not be null.
        this.titles = titles;
        this.fragments = fragments;
        this.pageIndex = pageIndex;
        this.stockParams = stockParams;
        if(!ChartConfig.enabled) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initViews(rootView);
                }
            }, 100);
        } else {
            initViews(rootView);
        }
    }

    @Override
    public void onItemUpdated(int index, Object data) {
        switch (index) {
            case 0:
                refreshFragments();
                break;

            default:
                break;
        }
    }

    public final void refreshFragments() {
        // Null or empty lists do nothing. Pages that are not BaseFragment, or are not marked
        // userVisible, are skipped.
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof BaseFragment) {
                    BaseFragment fragment = (BaseFragment) fragments.get(i);
                    if (fragment.userVisible) {
                        fragment.onReady();
                    }
                }
            }
        }
    }

    public int getCurrentPage() {
        // Returns 0 before the views are bound.
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    /**
     * Init views.
     */
    public final void initViews(View rootView) {
        scrollView = rootView.findViewById(ViewIds.sv_nested_scroll_view);

        tabLayout = rootView.findViewById(ViewIds.sliding_tab);
        viewPager = rootView.findViewById(ViewIds.view_pager);
        viewPager.setCanScroll(true);
        // With no titles the whole scroll view is hidden, though the pager is still set up.
        if (titles.size() <= 0) {
            scrollView.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
        }
        // Keeps up to three pages on each side of the current one alive, so nearby tabs are not
        // rebuilt on each switch.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
                if (tabClickListener == null) {
                    StatisticsTracker tracker = new StatisticsTracker();
                    // titles is indexed by page position, so it needs an entry for every page the
                    // adapter holds.
                    tracker.setMatId("", titles.get(position));
                    tracker.addExtra("stocktype", StockDetailTrack.getTrackCode(detailState.getMarket(), detailState.getOwnerCode()));
                    tracker.reportClick("stock_detail", StockDetailTrack.f10Tab);
                } else {
                    // The listener reads the title from the tag, so the tag must be set before the
                    // call.
                    tabLayout.setTag(titles.get(position));
                    tabClickListener.onClick(tabLayout);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        FragmentTabAdapter mFragmentTabAdapter = new FragmentTabAdapter(stockParams, fragments, titles);
        // The adapter must be set before setCurrentItem selects the stored start page and before
        // the tab layout is linked to the pager.
        viewPager.setAdapter(mFragmentTabAdapter);
        viewPager.setCurrentItem(pageIndex);
        tabLayout.setupWithViewPager(true, true, viewPager);
    }

}
