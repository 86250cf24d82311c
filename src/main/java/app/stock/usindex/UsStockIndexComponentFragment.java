/*
 * Lists the component stocks of an index and opens a tapped one as a stock. Arguments are read and
 * the list is built in onViewCreated, after createView has inflated a layout of its own. onReady
 * calls loadData, which sends StockListByMRequest for the code and refreshes the adapter with its
 * data list. The empty-reload callback calls the request method directly. Nothing checks for a
 * missing code or a null adapter, so loads must follow initView.
 */
package app.stock.usindex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ui.LazyFragment;
import detail.request.StockListByMRequest;
import app.jump2.StockJumpManager;
import app.res.config.Constants;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.us.detail.list.IndexAdapter;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.market.detail.custom.bean.MarketStockListByMBean;

import java.util.ArrayList;

public class UsStockIndexComponentFragment extends LazyFragment {

    public CustomRecyclerView recyclerView;
    //列表布局
    public IndexAdapter adapter;
    //标题name
    public String titleName;
    //股票代码
    public String stockCode;

    /**
     * Holds the latest request; replaced on each call to requestStockList.
     */
    public StockListByMRequest marketRequest = null;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments first, since initView passes stockCode and titleName into IndexAdapter.
        parseArguments();
        initView(view);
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
        // No adapter guard; this relies on initView having already run.
        requestStockList();
    }

    /**
     * 请求股票列表
     */
    public final void requestStockList() {
        // stockCode goes to the request together with the fixed value 4.
        marketRequest = new StockListByMRequest(host, false, stockCode, 4) {
            @Override
            public void onExecSuccess(MarketStockListByMBean stockListByMBean) {
                pageTab = true;
                // The data list is used as the rows directly; a null bean or null data refreshes
                // with an empty list so earlier rows are cleared.
                if (stockListByMBean != null && stockListByMBean.data != null) {
                    adapter.refresh(stockListByMBean.data);
                } else {
                    adapter.refresh(new ArrayList<MarketStockListByMBean.DataBean>());
                }
            }

            @Override
            public void onExecFault(String errorNo) {
                super.onExecFault(errorNo);
                // After the inherited fault handling, the list shows its empty state.
                adapter.notifyEmpty();
            }
        };

        marketRequest.exec(true);
    }


    /**
     * 获取扩展参数信息-股票代码
     */
    public final void parseArguments() {
        if (getArguments() != null) {
            stockCode = getArguments().getString("code");
            // Each value is null when its key is missing from the arguments.
            titleName = getArguments().getString("title_name");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container with attach false applies the parent's layout parameters without
        // adding the view to it.
        return inflater.inflate(LayoutRes.fragment_usstock_index_component, container, false);
    }


    public final void initView(View view) {
        recyclerView = view.findViewById(ViewIds.usstock_index_component_list);
        recyclerView.setHasFixedSize(true);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(host);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IndexAdapter(host, stockCode,titleName);
        adapter.setOnEmptyReloadListener(new AbstractRecyclerAdapter.OnEmptyReloadListener() {
            @Override
            public void onEmptyReload() {
                requestStockList();
            }
        });
        adapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current list from the last refresh.
                MarketStockListByMBean.DataBean bean = adapter.getList().get(position);
                // Opens the tapped component with the base stock category value and the row's
                // unique code.
                StockJumpManager.getInstance().openStock(host, 0, Constants.StockCategory.BASE.getValue(), bean.uniqueCode);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
