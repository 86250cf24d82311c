/*
 * Loads a stock's investment-notice detail and shows it as the single item of a recycler view.
 * onCreate reads the "code" argument, and createView inflates the layout and, only when a code is
 * present, sets up the recycler view and an adapter whose empty-view reload repeats the request.
 * loadData calls loadInvestmentNotice, which subscribes getTzxzDetail on the io scheduler. On
 * success it returns early if the host is gone, otherwise marks the page loaded, refreshes the
 * adapter and, when visible, refreshes a SlidingTabFragment parent's pager. Errors show the
 * adapter's empty view.
 */
package app.stock.detail.tzxz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.market.detail.bean.DetailTzxz;

import app.base.ui.LazyFragment;
import app.base.ui.SlidingTabFragment;
import app.common.util.AppStatus;
import app.net.request.ApiRequest;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.detail.adapter.InvestmentNoticeAdapter;
import app.ui.recycler.AbstractRecyclerAdapter;
import market.api2.StockDetailApi;
import net.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class StockTzxzFragment extends LazyFragment {

    public CustomRecyclerView recyclerView;
    public String code;
    public InvestmentNoticeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before createView, so initViews already sees the code read from the arguments.
        readArguments();
    }

    @Override
    public void loadData() {
        loadInvestmentNotice();
    }

    /**
     * 投资须知接口
     */
    public final void loadInvestmentNotice() {
        ApiRequest<StockDetailApi> request = new ApiRequest<>();
        request.load(host, StockDetailApi.class, 1);
        // Loading is not cancelable here, while StockExtraFragment's trade request is.
        request.setLoadingCancelable(false);
        request.execute(new HttpCallback<DetailTzxz>() {
            @Override
            public void onSuccess(DetailTzxz result) {
                // Skips the adapter and the pageTab update once the host context is no longer
                // alive.
                if (!AppStatus.checkContextAlive(host, true)) {
                    return;
                }
                pageTab = true;
                // The single response object becomes a one-element list for the adapter.
                List<DetailTzxz> list = new ArrayList<>();
                list.add(result);
                adapter.refresh(list);
                // instanceof is false for a null parent, so the pager refresh needs both
                // visibility and a SlidingTabFragment parent.
                if (getUserVisibleHint() && getParentFragment() instanceof SlidingTabFragment){
                    ((SlidingTabFragment)getParentFragment()).refreshPager();
                }
            }

            @Override
            public void onError(String errCode, String errMsg) {
                // Uses the adapter's default empty view, not the typed views chosen by the tab
                // fragments.
                adapter.notifyEmpty();
            }

            @Override
            public void onComplete() {

            }
        }, request.getResult().getTzxzDetail(code).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    public final void readArguments() {
        if (getArguments() != null) {
            code = getArguments().getString("code");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root LayoutParams are not applied against
        // the container.
        View view = inflater.inflate(LayoutRes.fragment_stock_detail_extra, null);
        initViews(view);
        return view;
    }

    public void initViews(View view) {
        // Without a code, none of the views are set up, so recyclerView and adapter stay null.
        if (this.code == null) return;
        recyclerView = (CustomRecyclerView) view.findViewById(ViewIds.rv_stock_detail_list);
        recyclerView.setHasFixedSize(true);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(host);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new InvestmentNoticeAdapter(host);
        // Retrying from the empty view calls the request again on the same adapter.
        adapter.setOnEmptyReloadListener(new AbstractRecyclerAdapter.OnEmptyReloadListener() {
            @Override
            public void onEmptyReload() {
                loadInvestmentNotice();
            }
        });
        recyclerView.setAdapter(adapter);
    }

}
