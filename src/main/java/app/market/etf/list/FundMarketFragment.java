/*
 * Builds the fund market tab pager. Once the view exists it requests the fund category list, and a
 * reply with data builds one FundListFragment tab per category, each handed the shared equity sort
 * list. A failed or empty reply hides the tabs and pager and shows an empty view whose click
 * retries the request. While the view exists, the fragment listens on the event bus and reloads
 * the list of the visible tab on each bottom-refresh event.
 */
package app.market.etf.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.jd.jr.stock.frame.widget.CustomViewPager;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.frame.widget.slidingtab.CustomSlidingTab;
import com.jd.jr.stock.market.quotes.bean.NewFundCategoryBean;
import com.jd.jr.stock.market.quotes.bean.NewFundCategoryListBean;
import com.jd.jr.stock.market.quotes.bean.NewFundSortListBean;

import app.base.ui.SlidingTabFragment;
import app.common.util.EventBusHelper;
import app.common.util.PageHelper;
import app.event.message.FloorBottomRefreshEvent;
import app.res.pager.FragmentTabAdapter;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.analytics.StatisticsTracker;
import app.net.request.ApiRequest;
import market.api2.MarketApi;
import net.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FundMarketFragment extends SlidingTabFragment {
    public EmptyNewView emptyView;
    /**
     * Tab index selected after each rebuild of the pager; nothing in this class changes it from 0.
     */
    public int selectedTab = 0;
    public NewFundSortListBean sortList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_new_fund_smarket,
                container, false);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMarketViews(view);

        // Registering here pairs with unregistering in onDestroyView, so events arrive only while
        // the view exists.
        EventBusHelper.register(this);

        loadFundCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FloorBottomRefreshEvent event) {
        // populateTabs fills fragments with FundListFragment instances only, which the cast relies
        // on; the bounds check covers a current item that lies past the list.
        if (fragments != null && viewPager != null) {
            int item = viewPager.getCurrentItem();
            if (item < fragments.size()) {
                FundListFragment fragment = (FundListFragment) fragments.get(item);
                fragment.loadData();
            }
        }

    }


    @Override
    public boolean isPagerScrollable() {
        return true;
    }

    public final void loadFundCategories() {
        ApiRequest<MarketApi> request = new ApiRequest<>();
        request.load(getActivity(), MarketApi.class);
        request.execute(new HttpCallback<NewFundCategoryListBean>() {
            @Override
            public void onSuccess(NewFundCategoryListBean response) {
                // The sort list is set before populateTabs runs because each new tab receives it
                // through its arguments. When the reply carries no equity sorts, the previous
                // sortList is kept; when it carries no categories, the views are shown but the
                // tabs are left as they were.
                if (response.data != null) {
                    slidingTab.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    if(response.data.equity != null) {
                        sortList = new NewFundSortListBean();
                        sortList.equity = response.data.equity;
                    }

                    List<NewFundCategoryBean> list = response.data.category;
                    if (list != null)
                        populateTabs(list);
                } else {
                    slidingTab.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String errorcode, String msg) {
                // Besides switching to the empty view, errors show the message in a dialog.
                PageHelper.showDialog(host, msg);
                slidingTab.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
            }
        }, request.getResult().getFundCategoryList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    private void initMarketViews(View view) {
        slidingTab = view.findViewById(ViewIds.st_fund_market_title);

        viewPager = view.findViewById(ViewIds.vp_fund_market_pager);
        // Each page change reports the selected tab's title to analytics, skipping positions that
        // have no title.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 统计
                if (titles != null && position < titles.size()) {
                    String title = titles.get(position);
                    StatisticsTracker tracker = new StatisticsTracker();
                    tracker.setMatId("", title);
                    tracker.reportClick("fund_market", "jdgp_market_fund_fundmalltab");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setCanScroll(true);

        emptyView = view.findViewById(ViewIds.rl_empty_layout);
        emptyView.setCenter(false);
        // Tapping the empty view repeats the whole category request.
        emptyView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFundCategories();
            }
        });
    }

    /**
     * Replaces titles and fragments with new lists built in category order, so an empty list
     * yields a pager with no tabs. The adapter is set before the sliding tab is bound to the
     * pager, and both then move to selectedTab.
     */
    public final void populateTabs(List<NewFundCategoryBean> list) {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                NewFundCategoryBean bean = list.get(i);
                titles.add(bean.title);
                fragments.add(FundListFragment.newInstance(bean.id, bean.type, sortList, bean.title));
            }
        }

        FragmentTabAdapter fragAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragAdapter);
        viewPager.setCurrentItem(selectedTab);
        slidingTab.setViewPager(viewPager);
        slidingTab.setCurrentTab(selectedTab);
    }
}
