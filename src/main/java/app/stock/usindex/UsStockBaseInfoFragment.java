/*
 * Shows one stock's base information as a list of at most one row. The code argument is read in
 * onCreate, createView then builds the list and adapter only when that code is present, and
 * onReady or the adapter's empty-reload callback both go through loadData. loadData sends a
 * UsStockBaseInfoRequest whose callbacks refresh the adapter or mark it empty. The adapter field
 * is the shared state: it stays null when no code was given, and loadData checks it before any
 * request is made.
 */
package app.stock.usindex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ui.LazyFragment;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.detail.adapter.UsBaseInfoAdapter;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.usstock.detail.request.UsStockBaseInfoRequest;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.market.detail.us.bean.USStockDetailBaseInfoBean;

import java.util.ArrayList;
import java.util.List;

public class UsStockBaseInfoFragment extends LazyFragment {

    public CustomRecyclerView recyclerView;
    //列表布局
    public UsBaseInfoAdapter adapter;
    //股票代码
    public String stockCode;

    /**
     * Holds the most recent request; each call to requestBaseInfo replaces it with a new anonymous
     * instance.
     */
    public UsStockBaseInfoRequest baseInfoRequest;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so layout parameters on the root element of the inflated layout are
        // not applied.
        View view = inflater.inflate(LayoutRes.fragment_stock_detail_extra, null);
        initView(view);
        return view;
    }

    /**
     * 初始化列表
     */
    public void initView(View view) {
        // Without a code there is nothing to request, so the list is not built and adapter stays
        // null, which makes loadData do nothing.
        if (stockCode == null) {
            return;
        }
        recyclerView = view.findViewById(ViewIds.rv_stock_detail_list);
        recyclerView.setHasFixedSize(true);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(host);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UsBaseInfoAdapter(host);
        // Tapping reload on the empty state reruns the same load path, including its null-adapter
        // check.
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

    @Override
    public void onReady() {
        loadData();
    }

    //股票基本信息
    @Override
    public void loadData() {
        // adapter is null when initView returned early for a missing code; stopping here keeps the
        // request callbacks from using a null adapter.
        if (adapter == null) {
            return;
        }
        requestBaseInfo();
    }

    /**
     * 请求股票基本信息
     */
    public final void requestBaseInfo() {
        // The callbacks read the adapter field, so this must only run after initView has created
        // it.
        baseInfoRequest = new UsStockBaseInfoRequest(host, false, stockCode) {
            @Override
            public void onExecSuccess(USStockDetailBaseInfoBean baseInfoBean) {
                pageTab = true;
                List<USStockDetailBaseInfoBean> baseBeans = new ArrayList<>();
                // The whole response bean becomes the single row: a bean with data gives a list of
                // one, while a null bean or null data gives an empty list.
                if (baseInfoBean != null && baseInfoBean.data != null) {
                    baseBeans.add(baseInfoBean);
                }
                adapter.refresh(baseBeans);
            }

            @Override
            public void onExecFault(String errorNo) {
                adapter.notifyEmpty();
            }
        };

        baseInfoRequest.exec(true);
    }


    /**
     * 获取扩展参数信息-股票代码
     */
    public final void parseArguments() {
        // Must run before createView, because initView checks stockCode; getString yields null
        // when the code key is absent.
        if (getArguments() != null) {
            stockCode = getArguments().getString("code");
        }
    }
}
