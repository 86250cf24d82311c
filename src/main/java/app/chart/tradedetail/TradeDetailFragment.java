/*
 * A lazily loaded fragment that lists a stock's trade details and pages them by tid in both
 * directions. onCreate reads the arguments built by newInstance. createView inflates the list,
 * creates the adapter over the shared trades list and installs a scroll listener. When scrolling
 * stops at the top or the bottom, the listener sets loadNewer, loading and lastTid, then calls
 * loadTradeDetails. Each response is merged at the head for newer rows or at the tail for older
 * rows, dropping one row when the boundary tids match. The adapter and the empty view are then
 * refreshed. loading acts as a gate: a request runs only when the first load or the scroll
 * listener has set it to true.
 */
package app.chart.tradedetail;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import app.base.ui.LazyFragment;
import app.resources.ChartResDimens;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import market.api2.StockDetailApi;
import stock.chart.listener.ChartStateListener;
import trade.detail.adapter.TradeDetailAdapter;
import com.jd.jr.stock.market.chart.ui.widget.MeasureListView;
import com.jd.jr.stock.market.detail.bean.QueryTradeDetailBean;
import com.jd.jr.stock.market.detail.bean.TradeDetailBean;
import app.net.request.ApiRequest;
import net.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时 - 明细
 */
public class TradeDetailFragment extends LazyFragment {


    public TextView emptyView;
    public MeasureListView listView;
    public List<TradeDetailBean> trades = new ArrayList<>();
    public TradeDetailAdapter adapter;


    public String digits;
    public boolean landscape;
    public ChartStateListener touchListener;
    public String stockCode;

    public boolean loadNewer = true;//true 加载后面比tid大的数据false 加载前面比tid小的数据
    public String lastTid;
    /**
     * It starts true so that the first loadData call goes through. loadTradeDetails clears it as
     * soon as a request starts.
     */
    public boolean loading = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());
    }

    /**
     * 懒加载
     */
    @Override
    public void loadData() {
        loadTradeDetails();
    }

    /**
     * This returns early if createView has not yet bound the views. Otherwise it shows the list
     * when there are rows and the empty text when there are none.
     */
    public final void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        if (trades.size() > 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            // A height of 0 means the empty view has not been laid out yet. Its height parameter
            // is then set to the height of the window's decor view.
            if (emptyView.getHeight() == 0) {
                //使emptyText在整个横屏内均居中
                ViewGroup.LayoutParams params = emptyView.getLayoutParams();
                params.height = host.getWindow().getDecorView().getHeight();
            }
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载股票交易明细数据
     */
    public void loadTradeDetails() {
        // The gate is closed before the request is sent, so repeated calls do nothing until a
        // scroll opens it again.
        if (!loading)
            return;
        loading = false;

        ApiRequest<StockDetailApi> apiRequest = new ApiRequest<>();
        apiRequest.load(host, StockDetailApi.class, 1);
        // The request sends lastTid, or "" when it is null. The count is 50 only when lastTid is
        // set and loadNewer is true; in every other case it is -50. For example, the first load,
        // with lastTid null, sends ("", -50). The call is subscribed on the io scheduler.
        apiRequest.execute(new HttpCallback<QueryTradeDetailBean>() {
            @Override
            public void onSuccess(QueryTradeDetailBean item) {
                if (item != null) {
                    if (item.data != null && item.data.size() > 0) {
                        // The head merge keeps the largest tid at index 0. The batch's last row is
                        // compared with the current head. If both have tid 100, the head is
                        // removed and the batch is inserted at 0, so 100 appears once. If the
                        // batch's last row is 120, the whole batch is inserted. If it is 90, the
                        // batch is dropped.
                        if (loadNewer) {
                            TradeDetailBean firstTradeDetail = null;
                            if (trades.size() > 0) {
                                firstTradeDetail = trades.get(0);
                            }
                            TradeDetailBean lastPostData = item.data.get(item.data.size() - 1);
                            if (firstTradeDetail == null) {
                                trades.addAll(item.data);
                            } else {
                                if (firstTradeDetail.getLong("tid") == lastPostData.getLong("tid")) {
                                    trades.remove(0);
                                    trades.addAll(0, item.data);
                                } else if (firstTradeDetail.getLong("tid") < lastPostData.getLong("tid")) {
                                    trades.addAll(0, item.data);
                                }
                            }
                            if (trades.size() > 0) {
                                // After a newer-rows merge, lastTid follows the head row. It is
                                // cleared when the list is empty.
                                lastTid = trades.get(0).getString("tid");
                            } else {
                                lastTid = null;
                            }

                        } else {
                            loading = false;
                            TradeDetailBean firstPostData = item.data.get(0);
                            TradeDetailBean lastTradeDetail = null;
                            if (trades.size() > 0) {
                                lastTradeDetail = trades.get(trades.size() - 1);
                            }

                            if (lastTradeDetail == null) {
                                trades.addAll(item.data);
                            } else {
                                // The tail merge drops the current last row when it has the same
                                // tid as the batch's first row, so the overlap appears once.
                                // Otherwise it appends everything; unlike the head branch, there
                                // is no ordering check.
                                if (lastTradeDetail.getLong("tid") == firstPostData.getLong("tid")) {
                                    trades.remove(trades.size() - 1);
                                    trades.addAll(item.data);
                                } else {
                                    trades.addAll(item.data);
                                }
                            }
                        }
                        if (trades.size() > 0) {
                            // The adapter already holds this same list object, so this call passes
                            // in the merged contents.
                            adapter.setDetails(trades);
                        }
                        pageTab = true;
                    }
                }
                // This also runs when the item is null or its data is empty, so the empty text
                // appears when there are no rows.
                updateEmptyView();
            }

            @Override
            public void onError(final String errorType, final String errorMsg) {
                updateEmptyView();
            }

            @Override
            public void onComplete() {
            }
        }, apiRequest.getResult().getTradeDetail(stockCode, lastTid == null ? "" : lastTid, (lastTid != null && loadNewer) ? 50 : -50).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }


    /**
     * These keys must match the ones readArguments reads: "digitStr", "isLandscape" and
     * "stockCode".
     */
    public static TradeDetailFragment newInstance(String digits, boolean isLandscape, String stockCode) {

        Bundle args = new Bundle();
        args.putString("digitStr", digits);
        args.putBoolean("isLandscape", isLandscape);
        args.putString("stockCode", stockCode);
        TradeDetailFragment fragment = new TradeDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public void readArguments(Bundle args) {
        if (args != null) {
            this.digits = args.getString("digitStr");
            this.landscape = args.getBoolean("isLandscape");
            this.stockCode = args.getString("stockCode");
        }
    }

    /**
     * This takes effect only if it is called before createView, because the listener is handed to
     * the list only there.
     */
    public void setTouchListener(ChartStateListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_chart_min_detail, container, false);
        emptyView = (TextView) view.findViewById(ViewIds.emptyText);
        listView = (MeasureListView) view.findViewById(ViewIds.recyclerView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging is checked only when scrolling has fully stopped, not on every scroll
                // step.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (listView.getFirstVisiblePosition() == 0) {
                        // At the top, the request is anchored at the head tid, or loads the newest
                        // rows when the list is empty.
                        loading = true;
                        loadNewer = true;
                        lastTid = trades.size() > 0 ? trades.get(0).getString("tid") : null;
                        loadTradeDetails();
                    } else if (trades != null && trades.size() > 0 && listView.getLastVisiblePosition() == trades.size() - 1) {
                        loadNewer = false;
                        loading = true;
                        lastTid = trades.get(trades.size() - 1).getString("tid");
                        loadTradeDetails();
                    } else {
                        // In the middle of the list the gate is closed, so no request is made.
                        loading = false;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        if (touchListener != null) {
            listView.setOnTradeDetailTouchListener(touchListener);
        }
        // An anti-aliased paint with the 11 text-size dimension is passed to the adapter together
        // with the digits and the landscape flag.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getResources().getDimension(ChartResDimens.chart_text_size_11));
        // The adapter is given the same trades list that the load callback changes.
        adapter = new TradeDetailAdapter(host, trades, digits, landscape, paint);
        listView.setAdapter(adapter);
        return view;
    }


}
