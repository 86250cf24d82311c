/*
 * Shows position data for a stock, index or ETF code as a list of at most one row. onCreate reads
 * the code argument, createView builds the list only when the code exists, and onReady, loadData
 * and the empty-reload callback all call requestFundInfo. That method holds the null-adapter check
 * itself, so every load path is covered by it. A response counts as having content only when its
 * info list is non-empty.
 */
package app.stock.usindex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ui.LazyFragment;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.detail.adapter.USStockFundAdapter;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.usstock.detail.request.UsStockFundRequest;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.market.detail.us.bean.USStockDetailFundBean;

import java.util.ArrayList;
import java.util.List;

public class UsStockFundFragment extends LazyFragment {

    public CustomRecyclerView recyclerView;
    //列表布局
    public USStockFundAdapter adapter;
    //股票代码
    public String stockCode;
    
    /**
     * Holds the latest request; replaced each time requestFundInfo gets past its guard.
     */
    public UsStockFundRequest fundRequest;


    /**
     * 获取扩展参数信息-股票代码
     */
    public final void parseArguments() {
        // Must run before createView, because initView returns early on a null stockCode.
        if (getArguments() != null) {
            stockCode = getArguments().getString("code");
        }
    }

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
        // Without a code the adapter is never created, so requestFundInfo returns at its guard.
        if (stockCode == null) {
            return;
        }

        recyclerView = view.findViewById(ViewIds.rv_stock_detail_list);
        recyclerView.setHasFixedSize(true);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(host);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new USStockFundAdapter(host);
        adapter.setOnEmptyReloadListener(new AbstractRecyclerAdapter.OnEmptyReloadListener() {
            @Override
            public void onEmptyReload() {
                // Calls requestFundInfo directly; its own guard makes that equivalent to going
                // through loadData.
                requestFundInfo();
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
     * Only delegates to the base class.
     */
    @Override
    public void onUserShown() {
        super.onUserShown();
    }

    @Override
    public void onReady() {
        requestFundInfo();
    }

    /**
     * 向服务端发送获取持仓数据请求
     */
    @Override
    public void loadData() {
        requestFundInfo();
    }

    public final void requestFundInfo() {
        // The guard lives here rather than in loadData, so onReady, loadData and reload all pass
        // through it.
        if (adapter == null) {
            return;
        }
        fundRequest = new UsStockFundRequest(host, false, stockCode) {
            @Override
            public void onExecSuccess(USStockDetailFundBean fundBean) {
                pageTab = true;
                List<USStockDetailFundBean> fundBeans = new ArrayList<>();
                // All four checks must pass: for example, data present but info an empty list
                // gives zero rows, just as a null bean does.
                if (fundBean != null && fundBean.data != null && fundBean.data.info != null && fundBean.data.info.size() > 0 ) {
                    fundBeans.add(fundBean);
                }
                adapter.refresh(fundBeans);
            }

            @Override
            public void onExecFault(String errorNo) {
                super.onExecFault(errorNo);
                adapter.notifyEmpty();
            }
        };

        // Unlike the other requests in this package, this one is started through the no-argument
        // exec.
        fundRequest.exec();
    }
}
