/*
 * Shows one fund category as a paged list. The category, type, title and sort options come from
 * the arguments, initView builds the header labels and the recycler, and requestFunds fetches
 * pages when the lazy base calls loadData. For the equity type, the right header opens a sort
 * popup, and picking a sort reloads from page one with that sort id. A generation counter is
 * shared between fresh loads and their callbacks, so a reply from a superseded fresh load is
 * dropped and only the latest list reaches the adapter.
 */
package app.market.etf.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.market.quotes.bean.NewFundMarketListBean;
import com.jd.jr.stock.market.quotes.bean.NewFundSortBean;
import com.jd.jr.stock.market.quotes.bean.NewFundSortListBean;

import app.base.ui.LazyFragment;
import app.common.util.AppStatus;
import app.market.etf.filter.FundSortPopupWindow;
import app.res.config.Constants;
import app.resources.ChartResDimens;
import app.resources.Drawable2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.analytics.StatisticsTracker;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.net.request.ApiRequest;
import h.g.a.b.b.decoration.InsetDividerDecoration;
import h.g.a.b.e.market.adapter.NewFundMarketAdapter;
import market.api2.MarketApi;
import net.callback.HttpCallback;

/**
 * 基金列表
 */
public class FundListFragment extends LazyFragment {
    public CustomRecyclerView recyclerView;
    public LinearLayout headerLayout;
    public TextView centerTitle, rightTitle;

    public String type;
    public String category;
    public String title;

    public FundSortPopupWindow categoryPopup;
    public NewFundSortListBean sortList;
    public NewFundSortBean selectedSort;
    public NewFundMarketAdapter adapter;
    /**
     * Each fresh load bumps this and every request captures it; a callback whose captured value no
     * longer matches returns without touching the adapter.
     */
    private int loadGeneration;


    /**
     * Stores the category id, type, title and sort list in the bundle that onCreate reads back
     * under the same keys; the sort list goes in as a Serializable and is cast back on read.
     */
    public static FundListFragment newInstance(String id, String type, NewFundSortListBean stockSortList, String title) {
        FundListFragment fragment = new FundListFragment();

        Bundle args = new Bundle();
        args.putString("category", id);
        args.putString("type", type);
        args.putString("title", title);

        args.putSerializable("sorts", stockSortList);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            category = getArguments().getString("category");
            type = getArguments().getString("type");
            title = getArguments().getString("title");
            sortList = (NewFundSortListBean) getArguments().getSerializable("sorts");
        } else {
            return;
        }

        // Picks the first equity sort flagged as selected. If none is flagged, selectedSort stays
        // null, the header reads only "涨跌幅", and requests send the default id "5".
        if(sortList != null && sortList.equity != null) {
            for(int i = 0;i < sortList.equity.size();i++){
                NewFundSortBean bean =sortList.equity.get(i);
                if(bean.selected) { // @提示 默认选择
                    selectedSort = bean;
                    break;
                }
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.fragment_new_fund_list, null);
        initView(rootView);
        return rootView;
    }

    /**
     * Returns early when there are no equity sorts. The popup is built once and then reused, so
     * the preselected id given to its constructor is whichever sort was selected when it was first
     * opened.
     */
    public final void showSortPopup() {
        String sort = "";
        if(sortList == null || sortList.equity == null || sortList.equity.size() == 0) {
            return;
        }

        if (categoryPopup == null) {
            if(selectedSort != null) {
                sort = selectedSort.id;
            }
            categoryPopup = new FundSortPopupWindow(host, sort, sortList.equity);
            categoryPopup.setListener(new FundSortPopupWindow.OnFundSortListener() {
                @Override
                public void onSortSelected(NewFundSortBean bean) {
                    // A choice updates the header label, restarts the list from page one with the
                    // new sort, and reports the chosen title to analytics.
                    selectedSort = bean;
                    rightTitle.setText(bean.title + "涨跌幅");
                    requestFunds(false);
                    StatisticsTracker tracker = new StatisticsTracker();
                    tracker.setMatId("", selectedSort.title);
                    tracker.reportClick("fund_market", "jdgp_market_fund_fundmallswitchror");
                }

                @Override
                public void onDismiss() {
                    // Closing the popup turns the header arrow back down, undoing the up arrow set
                    // by the click handler in initView.
                    rightTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, Drawable2.fund_arrow_down, 0);
                    rightTitle.setCompoundDrawablePadding(10);
                }
            });

        }

        categoryPopup.showAtLocation(categoryPopup, headerLayout);
    }


    public final void requestFunds(final boolean isLoadMore) {
        // A fresh load resets paging before the page number is read for the request below, and it
        // invalidates any callback still pending. Example: loadGeneration is 2 and a page-3
        // load-more is in flight; a sort change bumps it to 3, so that load-more's reply is
        // discarded.
        if (!isLoadMore) {
            recyclerView.setPageNum(1);
            loadGeneration++;
        }
        final int generation = loadGeneration;
        // The counter is bumped before this check, so older replies are ignored even when no
        // request is sent because the host is gone.
        if (!AppStatus.isContextAlive(host)) {
            return;
        }

        // The request sends the category, the selected sort id (or "5" when none is chosen), and
        // the page number and size held by the recycler; it is subscribed on the IO scheduler.
        ApiRequest<MarketApi> request = new ApiRequest<>();
        request.load(host, MarketApi.class);
        request.execute(new HttpCallback<NewFundMarketListBean>() {
            @Override
            public void onSuccess(NewFundMarketListBean newFundMarketListBean) {
                if (generation != loadGeneration) {
                    return;
                }
                // A non-empty page replaces the list on a fresh load or is appended on load-more;
                // its item count then lets the recycler decide whether more pages are offered.
                if (newFundMarketListBean.data != null && newFundMarketListBean.data.result != null && newFundMarketListBean.data.result.size() > 0) {
                    pageTab = true;
                    if (!isLoadMore) {
                        adapter.refresh(newFundMarketListBean.data.result);
                    } else {
                        adapter.appendToList(newFundMarketListBean.data.result);
                    }

                    adapter.setHasMore(recyclerView.shouldAdvancePage(newFundMarketListBean.data.result.size()));
                } else {
                    // An empty page clears the list only on a fresh load; on load-more the rows
                    // already shown stay, and paging is judged with a count of 0.
                    if (!isLoadMore) {
                        adapter.refresh(null);
                    }
                    adapter.setHasMore(recyclerView.shouldAdvancePage(0));
                }
            }

            // Errors end the load: a fresh load shows the exception view, and load-more is judged
            // with a count of 0.
            @Override
            public void onError(String errorcode, String msg) {
                if (generation != loadGeneration) {
                    return;
                }
                if (!isLoadMore) {
                    adapter.notifyEmpty();
                }
                adapter.setHasMore(recyclerView.shouldAdvancePage(0));
            }

            @Override
            public void onComplete() {

            }
        }, request.getResult().getFundTypeList(category, selectedSort == null ? "5" : selectedSort.id, recyclerView.getPageNum(), recyclerView.getPageSize())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    @Override
    public void loadData() {
        requestFunds(false);
    }


    public void initView(View view) {
        headerLayout = view.findViewById(ViewIds.ll_header_layout);
        centerTitle = view.findViewById(ViewIds.tv_center_title);
        rightTitle = view.findViewById(ViewIds.tv_right_title);

        // Only the equity type gets the net-value and change headers and the sort popup trigger,
        // and the trigger only when sort options exist. Other types show per-ten-thousand earnings
        // and seven-day annualized headers with no click handler.
        if (Constants.StockCategory.FUND_EQUITY.getValue().equals(type)) {// 股票型
            centerTitle.setText("单位净值");
            rightTitle.setText((selectedSort == null ? "" : selectedSort.title) + "涨跌幅");
            if(sortList != null && sortList.equity != null && sortList.equity.size() > 0) {
                rightTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, Drawable2.fund_arrow_down, 0);
                rightTitle.setCompoundDrawablePadding(10);
                rightTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSortPopup();
                        rightTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, Drawable2.fund_arrow_up, 0);
                        rightTitle.setCompoundDrawablePadding(10);
                    }
                });
            }
        } else {
            centerTitle.setText("万份收益");
            rightTitle.setText("七日年化");
        }

        recyclerView = view.findViewById(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(host);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new InsetDividerDecoration(host, ChartResDimens.shhxj_padding_15dp, ChartResDimens.shhxj_padding_15dp));
        adapter = new NewFundMarketAdapter(host, type, category, title);
        // Retrying from the empty view runs requestFunds as a fresh load from page one; reaching
        // the end of the list runs it as load-more with the page number the recycler holds.
        adapter.setOnEmptyReloadListener(new AbstractRecyclerAdapter.OnEmptyReloadListener() {
            @Override
            public void onEmptyReload() {
                requestFunds(false);
            }
        });
        adapter.setOnLoadMoreListener(new AbstractRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestFunds(true);
            }
        });

        recyclerView.setAdapter(adapter);
    }

}
