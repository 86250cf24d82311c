/*
 * Shows a paged list of announcements for one security in the stock detail screen, and opens a
 * tapped item through the file_browse route. onCreate reads the security code from the "code"
 * argument. createView builds the RecyclerView and NewsAdapter, and onViewCreated then attaches
 * the click listener, so the adapter must exist before that call. loadData, refreshData, the
 * empty-view reload and the adapter's load-more callback all lead to requestAnnounces. It picks
 * the fund, bond or stock endpoint from the security's owner code and either replaces or appends
 * the results. The DetailState is resolved lazily by initStockInfo and cached in stockInfo for
 * later requests and clicks.
 */
package app.stock.client.core.market.detail.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.market.bean.Label;
import com.jd.jr.stock.market.detail.bean.DetailAnnounce;
import com.ralrarix.stock.network.http.bean.ResponseBean;

import app.net.request.ApiRequest;
import net.callback.HttpCallback;
import app.res.config.Constants;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.common.util.JsonUtils;
import app.base.ui.LazyFragment;
import h.g.a.b.b.decoration.InsetDividerDecoration;
import app.navigation.RouterBuilder;
import app.navigation.StatParams;
import h.g.a.b.b.router.table.RouteTable;
import app.stock.analytics.StatisticsTracker;
import app.resources.ChartResDimens;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import market.api2.StockDetailApi;
import app.stock.detail.adapter.NewsAdapter;
import detail.state.DetailState;
import app.detail.tabs.DetailTabManager;
import stock.detail.track.StockDetailTrack;
import io.reactivex.Observable;

public class AnnounceFragment extends LazyFragment {

    /**
     * Besides showing the list, this view holds the current page number that requestAnnounces
     * sends as the page argument.
     */
    public CustomRecyclerView recyclerView;
    public NewsAdapter adapter;
    public String stockCode;
    /**
     * Stays null until initStockInfo finds a state; after that the cached value is reused by every
     * request and click.
     */
    public DetailState stockInfo;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_stock_detail_extra, container, false);
        initRecyclerView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments stockCode stays null and is used as such in the lookup and in the
        // requests.
        if (getArguments() != null) {
            stockCode = getArguments().getString("code");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after createView, because the listener is attached to the adapter that
        // initRecyclerView creates.
        setItemClickListener();
    }

    @Override
    public void onUserShown() {
        super.onUserShown();
    }

    public void refreshData() {
        loadData();
    }

    @Override
    public void loadData() {
        requestAnnounces(false);
    }

    /**
     * With isLoadMore false the page is reset to 1 and the result replaces the list; with true the
     * recycler's current page number is used and the result is appended. Each request asks for 10
     * items.
     */
    public final void requestAnnounces(boolean isLoadMore) {
        if (!isLoadMore) {
            recyclerView.setPageNum(1);
        }
        initStockInfo();
        // initStockInfo finishes the activity when no state is found; returning here avoids
        // building a request without an owner code.
        if (stockInfo == null) {
            return;
        }

        ApiRequest<StockDetailApi> apiRequest = new ApiRequest<>();
        apiRequest.load(host, StockDetailApi.class, 1);
        Observable<ResponseBean<DetailAnnounce>> observable;
        // The owner code chooses the endpoint: the FUND value goes to getFundAnnounce and the DEBT
        // value to getBondAnnounce. Anything else, including a null owner code, goes to
        // getStockAnnounce.
        if (Constants.StockCategory.FUND.getValue().equals(stockInfo.getOwnerCode())) {
            // subscribeOn moves the network work onto the RxJava io scheduler.
            observable = apiRequest.getResult().getFundAnnounce(stockCode, recyclerView.getPageNum(), 10).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        } else if (Constants.StockCategory.DEBT.getValue().equals(stockInfo.getOwnerCode())) {
            observable = apiRequest.getResult().getBondAnnounce(stockCode, recyclerView.getPageNum(), 10).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        } else {
            observable = apiRequest.getResult().getStockAnnounce(stockCode, recyclerView.getPageNum(), 10).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        }
        apiRequest.execute(new HttpCallback<DetailAnnounce>() {
            @Override
            public void onSuccess(DetailAnnounce detailAnnounce) {
                pageTab = true;
                // The data is used only when both the announce wrapper and its data list are
                // non-null; otherwise the else branch treats the response as an empty page.
                if (detailAnnounce.getAnnounce() != null && detailAnnounce.getAnnounce().getDataList() != null) {
                    if (!isLoadMore) {
                        adapter.refresh(detailAnnounce.getAnnounce().getDataList());
                    } else {
                        adapter.appendToList(detailAnnounce.getAnnounce().getDataList());
                    }
                    // hasMore is whatever shouldAdvancePage returns for the number of items
                    // received, for example 10 for a full page or 3 for a short one.
                    if (detailAnnounce.getAnnounce().getDataList() != null)
                        adapter.setHasMore(recyclerView.shouldAdvancePage(detailAnnounce
                                .getAnnounce().getDataList().size()));
                } else {
                    // An empty first page clears the list through refresh(null). An empty
                    // load-more keeps the shown items and only updates hasMore with a count of 0.
                    if (!isLoadMore) {
                        adapter.refresh(null);
                    }
                    adapter.setHasMore(recyclerView.shouldAdvancePage(0));
                }
            }

            @Override
            public void onError(String code, String msg) {
                // An error changes the view only on a first-page load, where notifyEmpty shows the
                // empty state; a failed load-more leaves the list and hasMore as they were.
                if (!isLoadMore) {
                    adapter.notifyEmpty();
                }
            }

            @Override
            public void onComplete() {

            }
        }, observable);
    }

    public final void setItemClickListener() {
        adapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Guards against a click position that no longer matches the list, for example
                // position 5 after a refresh left 3 items.
                if (adapter != null && adapter.getList() != null &&
                        position < adapter.getList().size() && adapter.getList().get(position) != null) {
                    initStockInfo();
                    if (stockInfo == null) {
                        return;
                    }
                    Label label = adapter.getList().get(position);
                    // Items without jump data do nothing. The jump's url field serves both as the
                    // stat page and as the tracking sku id.
                    if (label != null && label.getJump() != null) {
                        StatParams statParams = StatParams.getInstance();
                        // reset runs before the fields are set, so only the values set here end up
                        // in the JSON passed as key_skip_param.
                        statParams.reset();
                        statParams.setType("file_browse");
                        statParams.setPage(JsonUtils.getString(label.getJump(), "url"));
                        statParams.setName("公告详情");
                        String skipParam = statParams.toJsonString();
                        RouterBuilder builder = RouterBuilder.getInstance();
                        // The target path is looked up by the file_browse key, and the serialized
                        // params travel with it.
                        builder.setPath(RouteTable.lookupPath("file_browse"));
                        builder.withParam("key_skip_param", skipParam);
                        builder.navigate();
                        // The click is reported with the url as sku id and a stocktype extra
                        // derived from the security's market and owner code.
                        StatisticsTracker tracker = new StatisticsTracker();
                        tracker.setMatId("", "公告");
                        tracker.setSkuId(JsonUtils.getString(label.getJump(), "url"));
                        tracker.addExtra("stocktype", StockDetailTrack.getTrackCode(stockInfo.getMarket(), stockInfo.getOwnerCode()));
                        tracker.reportClick(StockDetailTrack.stockDetail, StockDetailTrack.articleList);
                    }
                }
            }
        });
    }

    public final void initRecyclerView(View view) {
        recyclerView = (CustomRecyclerView) view.findViewById(ViewIds.rv_stock_detail_list);
        recyclerView.setHasFixedSize(true);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this.host);
        recyclerView.setLayoutManager(layoutManager);
        // Dividers are inset by the same 15dp dimension on both sides.
        recyclerView.addItemDecoration(new InsetDividerDecoration(this.host, ChartResDimens.shhxj_padding_15dp, ChartResDimens.shhxj_padding_15dp));
        adapter = new NewsAdapter(host);
        // Empty-view reload restarts from the first page, while load-more below asks for the next
        // page; both go through requestAnnounces.
        adapter.setOnEmptyReloadListener(new AbstractRecyclerAdapter.OnEmptyReloadListener() {
            @Override
            public void onEmptyReload() {
                requestAnnounces(false);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new AbstractRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestAnnounces(true);
            }
        });
    }

    /**
     * Queries DetailTabManager only while stockInfo is null, so a found state is looked up once.
     * If the lookup still gives null the hosting activity is finished, and callers must check
     * stockInfo afterwards, as requestAnnounces and the click handler do.
     */
    public final void initStockInfo() {
        if (stockInfo == null) {
            stockInfo = DetailTabManager.getStockInfoFrom(getActivity(), stockCode);
        }
        if (stockInfo == null) {
            getActivity().finish();
        }
    }
}
