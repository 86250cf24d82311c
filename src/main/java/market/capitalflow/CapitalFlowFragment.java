/*
 * Shows one stock's capital-flow detail in a list. onCreate reads the code and title arguments,
 * and createView inflates the layout and builds the adapter through initViews. onReady then calls
 * loadData, which calls loadCapitalFlow. That method fetches the detail for code on an IO thread.
 * A success result reaches the adapter as a list of at most one item, and an error shows the
 * adapter's empty view. The callbacks use adapter, so createView must have run before any request
 * finishes.
 */
package market.capitalflow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ui.LazyFragment;
import app.base.ui.SlidingTabFragment;
import app.common.util.AppStatus;
import app.net.request.ApiRequest;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.detail.adapter.FundFlowAdapter;
import app.ui.recycler.AbstractRecyclerAdapter;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.market.detail.bean.DetailZj;

import market.api2.StockDetailApi;
import net.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股资金流
 */

public class CapitalFlowFragment extends LazyFragment {
   
    public CustomRecyclerView recyclerView;
    public FundFlowAdapter adapter;
    public String title;
    public String code;
    /**
     * Set to true only after a successful response while host is still alive; this file never
     * reads it.
     */
    public boolean loaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title_name");
            code = getArguments().getString("code");
        }
    }
    @Override
    public void onUserShown() {
        super.onUserShown();
    }

    @Override
    public void onReady() {
        loadData();
    }

    @Override
    public void loadData() {
        loadCapitalFlow();
    }

    public final void loadCapitalFlow() {
        ApiRequest request = new ApiRequest<>();
        request.load(host, StockDetailApi.class, 1);
        request.setLoadingCancelable(true);
        request.execute(new HttpCallback<DetailZj>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(DetailZj stockZj) {
                // Returns early when AppStatus.checkContextAlive rejects host, leaving loaded
                // false and the adapter unchanged.
                if (!AppStatus.checkContextAlive(host, true)) {
                    return;
                }
                loaded = true;
                // A null response becomes an empty list, so refresh gets size 0 and not null.
                List<DetailZj> list = new ArrayList<>();
                if (stockZj != null) {
                    list.add(stockZj);
                }
                adapter.refresh(list);
                // The parent pager is refreshed only while this tab is visible and the parent is a
                // SlidingTabFragment; any other parent is left alone.
                if (getUserVisibleHint() && getParentFragment() instanceof SlidingTabFragment) {
                    ((SlidingTabFragment)getParentFragment()).refreshPager();
                }
            }

            @Override
            public void onError(String code, String message) {
                // The empty view's reload listener, set in initViews, calls loadCapitalFlow again.
                adapter.notifyEmpty();
            }
        }, ((StockDetailApi) request.getService()).getCapitalFlow(code).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    public final void initViews(View view) {
        recyclerView = view.findViewById(ViewIds.rv_stock_detail_list);
        recyclerView.setHasFixedSize(true);

        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(host);
        recyclerView.setLayoutManager(layoutManager);

        // Receives code and title from the arguments, so onCreate must run before initViews.
        adapter = new FundFlowAdapter(host, code, title);
        adapter.setOnEmptyReloadListener(new AbstractRecyclerAdapter.OnEmptyReloadListener() {
            @Override
            public void onEmptyReload() {
                loadCapitalFlow();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
        // Inflated with a null parent, so the root takes no layout params from the container.
        View view = inflater.inflate(LayoutRes.fragment_stock_detail_extra, null);
        initViews(view);

        return view;
    }
}
