/*
 * Shows a stock's financial information as a list of at most one row. onCreate reads the code
 * argument, createView builds the list and adapter only if that code is present, and onReady or
 * the empty-reload callback call loadData. loadData sends a UsStockFinanceInfoRequest, whose
 * success refreshes the adapter with the response and whose failure marks the adapter empty. When
 * no code was passed the adapter stays null and loadData does nothing.
 */
package app.stock.usindex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ui.LazyFragment;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.detail.adapter.UsFinanceInfoAdapter;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.usstock.detail.request.UsStockFinanceInfoRequest;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.market.detail.us.bean.USStockFinanceInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务数据
 */
public class UsStockFinanceInfoFragment extends LazyFragment {

    public CustomRecyclerView recyclerView;
    //列表布局
    public UsFinanceInfoAdapter adapter;
    //股票代码
    public String stockCode;

    /**
     * Holds the most recent request; replaced on each call to requestFinanceInfo.
     */
    public UsStockFinanceInfoRequest financeInfoRequest;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_stock_detail_extra, null);
        initView(view);
        return view;
    }

    /**
     * 初始化列表
     */
    public void initView(View view) {
        // With no code the view is returned without list setup, leaving adapter null.
        if (stockCode == null) {
            return;
        }

        recyclerView = view.findViewById(ViewIds.rv_stock_detail_list);
        recyclerView.setHasFixedSize(true);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(host);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UsFinanceInfoAdapter(host);
        // Reload goes through loadData, so the null-adapter guard still applies.
        adapter.setOnEmptyReloadListener(new AbstractRecyclerAdapter.OnEmptyReloadListener() {
            @Override
            public void onEmptyReload() {
                loadData();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
    }

    /**
     * Only delegates to the base class; loading is driven by onReady.
     */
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
        // A null adapter means initView skipped setup; returning avoids callbacks that would use
        // it.
        if (adapter == null) {
            return;
        }
        requestFinanceInfo();
    }

    /**
     * 请求财务信息
     */
    public final void requestFinanceInfo() {
        // This request constructor takes no dialog flag; the request class always passes false to
        // its parent.
        financeInfoRequest = new UsStockFinanceInfoRequest(host,  stockCode) {
            @Override
            public void onExecSuccess(USStockFinanceInfoBean financeInfoBean) {
                pageTab = true;
                List<USStockFinanceInfoBean> financeBeans = new ArrayList<>();
                // The full bean is the single row when it has data; otherwise the adapter gets an
                // empty list, e.g. a null bean yields zero rows.
                if (financeInfoBean != null && financeInfoBean.data != null) {
                    financeBeans.add(financeInfoBean);
                }
                adapter.refresh(financeBeans);
            }

            @Override
            public void onExecFault(String errorNo) {
                // Inherited fault handling runs before the list shows its empty state.
                super.onExecFault(errorNo);
                adapter.notifyEmpty();
            }
        };

        financeInfoRequest.exec(true);
    }


    /**
     * 获取扩展参数信息-股票代码
     */
    public final void parseArguments() {
        // Called from onCreate, so stockCode is set before initView checks it.
        if (getArguments() != null) {
            stockCode = getArguments().getString("code");
        }
    }
}
