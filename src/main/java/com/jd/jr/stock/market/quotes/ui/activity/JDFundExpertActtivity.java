/*
 * Shows an expert ranking list. It opens with 50 locally built sample entries and fetches real
 * pages from the market API only on pull-to-refresh, a tap on the empty view, or load-more. Each
 * fetch reads its page number and size from the recycler view. A first-page result replaces the
 * adapter contents and a load-more result is appended. The page count returned decides the
 * adapter's has-more flag.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.market.quotes.bean.JdExpertDataBean;
import com.jd.jr.stock.market.quotes.bean.JdExpertInfo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.base.ui.BaseActivity;
import h.g.a.b.b.decoration.InsetDividerDecoration;
import app.titlebar.ui.TitleBarText;
import stock.app.lib.module.market.R;
import market.api2.MarketApi;
import h.g.a.b.e.market.adapter.ExpertAdapter;
import app.net.request.ApiRequest;
import net.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 行家榜
 */
public class JDFundExpertActtivity extends BaseActivity {
    public MySwipeRefreshLayout refreshLayout;
    public CustomRecyclerView recyclerView;
    public ExpertAdapter adapter;
    public EmptyNewView emptyView;

    /**
     * Holds only the last page received, not the whole list shown.
     */
    public List<JdExpertInfo> expertList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdfund_expert);
        initViews();
        loadMockData();
    }

    public final void initViews() {
        // Set before the title is built, because the title shows pageTag.
        pageTag = "示例行家";
        addTitleMiddle(new TitleBarText(this, pageTag, getResources().getDimension(R.dimen.stock_title_bar_middle_font_size)));
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.emptyview);
        final CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new InsetDividerDecoration(this, R.dimen.shhxj_padding_15dp, R.dimen.shhxj_padding_15dp));
        adapter = new ExpertAdapter(this);
        recyclerView.setAdapter(adapter);
        // Paging starts at page 1 so the first load-more fetch has a page number to send.
        recyclerView.setPageNum(1);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once instead of waiting for the reply.
                refreshLayout.setRefreshing(false);
                recyclerView.setPageNum(1);
                loadExperts(false);
            }
        });

        adapter.setOnLoadMoreListener(new AbstractRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses whatever page number the recycler view holds now. Nothing here advances it.
                loadExperts(true);
            }
        });

        emptyView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry from the empty view starts again at the first page and replaces the
                // list.
                recyclerView.setPageNum(1);
                loadExperts(false);
            }
        });
    }

    // 本地模拟数据
    public final void loadMockData() {
        List<JdExpertInfo> temp = new ArrayList<>();
        for (int i = 0; i < 50; ++i) {
            JdExpertInfo info = new JdExpertInfo();
            // Example: i = 3 gives the name "name31" and detail "detai.......3". Status is 0 for
            // even i and 1 for odd i.
            info.name = String.format("name%d%d", i, 1);
            info.detail = String.format("detai.......%d", i);
            info.status = ((i % 2) == 0) ? 0 : 1;
            temp.add(info);
        }
        // Replaces, not appends, so the adapter starts with exactly these 50 entries.
        adapter.refresh(temp);
    }

    public final void loadExperts(final boolean loadMore) {
        ApiRequest<MarketApi> request = new ApiRequest<>();
        request.load(this, MarketApi.class);
        request.execute(new HttpCallback<JdExpertDataBean>() {
            @Override
            public void onError(String s, String s1) {
                // The exception view is shown for both first-page and load-more failures.
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setEmptyViewType(EmptyNewView.EmptyViewType.TAG_EXCEPTION);
            }

            @Override
            public void onSuccess(JdExpertDataBean dataBean) {
                // A null bean, null data or empty list takes the empty branch below.
                if (dataBean != null && dataBean.data != null && dataBean.data.size() > 0) {
                    expertList = dataBean.data;
                    emptyView.setVisibility(View.GONE);
                    if (!loadMore) {
                        adapter.refresh(expertList);
                    } else {
                        adapter.appendToList(expertList);
                    }
                    // The received count goes to shouldAdvancePage, and its boolean result becomes
                    // the adapter's has-more flag.
                    adapter.setHasMore(recyclerView.shouldAdvancePage(expertList.size()));
                } else {
                    if (!loadMore) {
                        // An empty first page shows the no-data view in place of the list.
                        emptyView.setEmptyViewType(EmptyNewView.EmptyViewType.TAG_NO_DATA);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        // An empty load-more page reports zero rows and redraws so the list shows
                        // the new has-more state. The items already shown are kept.
                        adapter.setHasMore(recyclerView.shouldAdvancePage(0));
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        }, request.getResult().getExpertFundRankingConfig(recyclerView.getPageNum(), recyclerView.getPageSize()).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }
}
