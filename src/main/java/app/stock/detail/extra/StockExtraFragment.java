/*
 * Loads one stock's trade information and shows it in a recycler view. onCreate reads the "code"
 * argument, createView inflates the layout and builds the adapter, and onReady calls loadData,
 * which calls loadTradeInfo. The request runs on the RxJava io scheduler. A successful response is
 * wrapped as the single item of a list for the adapter, marks the page as loaded and, when this
 * tab is visible, asks a SlidingTabFragment parent to refresh its pager.
 */
package app.stock.detail.extra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;

import app.base.ui.LazyFragment;
import app.base.ui.SlidingTabFragment;
import app.common.util.AppStatus;
import app.net.request.ApiRequest;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.detail.adapter.TradeInfoAdapter;
import app.ui.recycler.AbstractRecyclerAdapter;
import market.api2.StockDetailApi;
import net.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易信息
 */
public class StockExtraFragment extends LazyFragment {

    public String code;
    public TradeInfoAdapter adapter;
    public CustomRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments bundle, code stays null and is still passed to getIndexTable.
        if (getArguments() != null) {
            code = getArguments().getString("code");
        }
    }

    @Override
    public void onReady() {
        loadData();
    }

    @Override
    public void loadData() {
        loadTradeInfo();
    }

    /**
     * 交易信息接口
     */
    public final void loadTradeInfo() {
        ApiRequest<StockDetailApi> request = new ApiRequest<>();
        request.load(host, StockDetailApi.class, 1);
        // Unlike the tab fragments below, this request marks its loading state as cancelable.
        request.setLoadingCancelable(true);
        request.execute(new HttpCallback<List<List<String>>>() {
            @Override
            public void onSuccess(List<List<String>> result) {
                // Stops before touching the adapter or pageTab once the host context is no longer
                // alive.
                if (!AppStatus.checkContextAlive(host, true)) {
                    return;
                }
                //更新已加载
                pageTab = true;
                // The whole response becomes one adapter item: a table of rows such as [[a, b],
                // [c, d]] is refreshed as a list of size 1 that holds that table.
                ArrayList<List<List<String>>> list = new ArrayList<>();
                list.add(result);
                adapter.refresh(list);
                // instanceof is false for a null parent, so a fragment shown outside a
                // SlidingTabFragment, or not visible to the user, skips the pager refresh.
                if (getUserVisibleHint() && getParentFragment() instanceof SlidingTabFragment){
                    ((SlidingTabFragment)getParentFragment()).refreshPager();
                }
            }

            @Override
            public void onError(String errCode, String errMsg) {
                // Errors show the adapter's empty view. Its reload listener calls loadTradeInfo again.
                adapter.notifyEmpty();
            }

            @Override
            public void onComplete() {

            }
        }, request.getResult().getIndexTable(code).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.fragment_stock_detail_extra, container, false);
        initViews(rootView);
        return rootView;
    }

    public final void initViews(View rootView) {
        recyclerView = (CustomRecyclerView) rootView.findViewById(ViewIds.rv_stock_detail_list);
        // setHasFixedSize tells the RecyclerView that adapter changes do not resize the view
        // itself.
        recyclerView.setHasFixedSize(true);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(host);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is only assigned here, so loadTradeInfo and its callbacks depend on createView
        // having run first.
        adapter = new TradeInfoAdapter(host);
        // Retrying from the empty view reruns the same request path and does not rebuild the
        // adapter.
        adapter.setOnEmptyReloadListener(new AbstractRecyclerAdapter.OnEmptyReloadListener() {
            @Override
            public void onEmptyReload() {
                loadTradeInfo();
            }
        });
        recyclerView.setAdapter(adapter);
    }

}
