/*
 * Shows a market-type-specific list in a pull-to-refresh RecyclerView whose adapter also holds
 * separate head data, both fetched from MarketApi. newInstance stores the market type in the
 * arguments, and onCreate reads it back. onCreateView builds the views and adapter before starting
 * both requests, so the callbacks always find an adapter. Each successful response refreshes the
 * adapter and passes the framework's current time through updateTime to an optional listener.
 * Errors are ignored and leave the previous content on screen.
 */
package app.fundflow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.market.bean.HSHKBean;
import com.jd.jr.stock.market.bean.HSHKHeadBean;
import com.jd.jr.stock.market.ui.activity.HSHKTongActivity;
import com.jd.jr.stock.market.ui.activity.HistoryFundsActivity;

import app.base.ui.BaseFragment;
import net.callback.HttpCallback;
import app.market.adapter.HshkAdapter;
import app.net.callback.StatusListener;
import app.net.request.ApiRequest;
import app.resources.ChartResDimens;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.analytics.StatisticsTracker;
import market.api2.MarketApi;

import h.g.a.b.b.decoration.InsetDividerDecoration;

import app.net.core.helper.FrameworkHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HshkTongFragment extends BaseFragment implements StatusListener {

    public MySwipeRefreshLayout refreshLayout;
    public CustomRecyclerView recyclerView;
    /**
     * Receives each update time; if it is set after data has arrived, the earlier updates are not
     * replayed to it.
     */
    public HSHKTongActivity.UpdateTimeListener tongListener;
    /**
     * Time of the most recent successful load, 0 until one succeeds.
     */
    public long lastTime = 0;
    /**
     * Empty until onCreate runs; it becomes null if the arguments exist but lack the marketType
     * key.
     */
    public String marketType = "";
    public HshkAdapter adapter;
    public View.OnClickListener moreClickListener;

    public static HshkTongFragment newInstance(String marketType) {
        HshkTongFragment fragment = new HshkTongFragment();
        Bundle bundle = new Bundle();
        bundle.putString("marketType", marketType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has no arguments and keeps the empty market type.
        if (getArguments() != null) {
            this.marketType = getArguments().getString("marketType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.shhxj_market_fragment_h_s_hk_tong, null);
        initViews(view);
        refreshData();
        return view;
    }

    /**
     * Starts the list and head requests together; they finish independently and in either order,
     * and each calls notifyDataSetChanged on its own success.
     */
    public void refreshData() {
        loadListData(marketType, true);
        loadHeadData(marketType, false);
    }

    public void loadHeadData(String marketType, boolean isShowLoading) {
        ApiRequest api = new ApiRequest();
        api.load(getActivity(), MarketApi.class, 1);
        HttpCallback httpCallback = new HttpCallback<HSHKHeadBean.Data>() {
            @Override
            public void onError(String errorType, String message) {

            }

            @Override
            public void onSuccess(HSHKHeadBean.Data data) {
                if (data != null) {
                    adapter.setHeadData(data);
                    adapter.notifyDataSetChanged();
                    long time = FrameworkHelper.getInstance().getCurrentTime(getContext());
                    updateTime(time);
                }

            }

            @Override
            public void onComplete() {

            }
        };
        // The Observable is subscribed on the RxJava IO scheduler, so the network call runs off
        // the main thread.
        api.execute(httpCallback, ((MarketApi) api.getResult()).getMarketGraph(marketType).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    public void initViews(View view) {
        // Captures the market type once, so the refresh and more-button handlers keep the value
        // that was present when the views were built.
        String type = marketType;
        refreshLayout = view.findViewById(ViewIds.fragment_h_s_hk_swiperefresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped immediately, before the requests are even sent, not when
                // they finish.
                refreshLayout.setRefreshing(false);
                loadListData(type, false);
                loadHeadData(type, false);
            }
        });

        moreClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks from views with any other id are ignored.
                if (v.getId() == ViewIds.iv_hs_hk_more_button) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("marketType", type);
                    // Opens the history screen with the captured market type under the key
                    // marketType, then records the click.
                    HistoryFundsActivity.launch(host, 0, params);
                    StatisticsTracker.create().reportClick("hsgt", "jdgp_shszhk_funds_click");
                }
            }
        };
        adapter = new HshkAdapter(host, moreClickListener, type);
        recyclerView = (CustomRecyclerView) view.findViewById(ViewIds.fragment_h_s_hk_custom_recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        int paddingHorizontal = ChartResDimens.shhxj_padding_15dp;
        recyclerView.addItemDecoration(new InsetDividerDecoration(host, paddingHorizontal, paddingHorizontal));
        LinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(host);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }


    public void setTongListener(HSHKTongActivity.UpdateTimeListener tongListener) {
        this.tongListener = tongListener;
    }

    public void loadListData(String marketType, boolean showLoading) {
        ApiRequest api = new ApiRequest();
        api.load(getActivity(), MarketApi.class, 1);
        HttpCallback httpCallback = new HttpCallback<List<HSHKBean.DataBean>>() {
            @Override
            public void onError(String errorType, String message) {

            }

            @Override
            public void onSuccess(List<HSHKBean.DataBean> stockInfoBeans) {
                // A null or empty list is treated like a failure: the old rows stay and the time
                // is not updated.
                if (stockInfoBeans != null && stockInfoBeans.size() != 0) {
                    adapter.refresh(stockInfoBeans);
                    adapter.notifyDataSetChanged();
                    long time = FrameworkHelper.getInstance().getCurrentTime(getContext());
                    updateTime(time);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        api.execute(httpCallback, ((MarketApi) api.getResult()).getTopTenActive(marketType).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }


    /**
     * Records the time even when no listener is set, so lastTime stays current.
     */
    public void updateTime(long time) {
        lastTime = time;
        if (tongListener != null) {
            tongListener.onUpdateTime(time);
        }
    }


    @Override
    public void onStatusChanged(boolean isActive) {
        // Only deactivation acts, stopping a spinner that is still showing; activation triggers no
        // reload.
        if (!isActive) {
            refreshLayout.setRefreshing(false);
        }
    }
}
