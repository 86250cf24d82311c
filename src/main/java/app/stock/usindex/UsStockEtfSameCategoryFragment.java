/*
 * Lists the ETFs in the same category as the given code and opens a tapped item as a fund. Unlike
 * the neighbouring fragments, arguments are parsed and the list is built in onViewCreated, while
 * createView only inflates the layout. onReady calls loadData, which sends
 * UsStockEtfSameCategoryRequest and refreshes the adapter with the returned list. The adapter's
 * empty-reload callback calls the request method directly. There is no check for a missing code or
 * a null adapter, so a load must come after onViewCreated has run initView.
 */
package app.stock.usindex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ui.LazyFragment;
import app.jump2.StockJumpManager;
import app.res.config.Constants;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.us.detail.list.EtfAdapter;
import app.usstock.detail.request.UsStockEtfSameCategoryRequest;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.market.detail.us.bean.USStockETFSameCategoryBean;

import java.util.ArrayList;

public class UsStockEtfSameCategoryFragment extends LazyFragment {

    public CustomRecyclerView recyclerView;
    public EtfAdapter adapter;
    public String stockCode;
    /**
     * Holds the latest request; each call to requestSameCategory replaces it.
     */
    public UsStockEtfSameCategoryRequest etfRequest;

    /**
     * Read from the title_name argument and handed to EtfAdapter with the code.
     */
    public String titleName;

    /**
     * Only delegates to the base class; arguments are read later, in onViewCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // parseArguments has to come before initView, because the adapter is built with stockCode
        // and titleName.
        super.onViewCreated(view, savedInstanceState);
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
        // No null-adapter guard here, unlike the other fragments in this package; the adapter must
        // already exist.
        requestSameCategory();
    }

    public final void requestSameCategory() {
        etfRequest = new UsStockEtfSameCategoryRequest(host, false, stockCode) {
            @Override
            public void onExecSuccess(USStockETFSameCategoryBean etfSameCategoryBean) {
                pageTab = true;
                // The data list is used as the rows directly; a null bean or null data refreshes
                // with a new empty list so old rows are cleared.
                if (etfSameCategoryBean != null && etfSameCategoryBean.data != null) {
                    adapter.refresh(etfSameCategoryBean.data);
                } else {
                    ArrayList<USStockETFSameCategoryBean.DataBean> list = new ArrayList<>();
                    adapter.refresh(list);
                }
            }

            @Override
            public void onExecFault(String errorNo) {
                super.onExecFault(errorNo);
                // After the inherited fault handling, the list shows its empty state, from which
                // the user can trigger a reload.
                adapter.notifyEmpty();
            }
        };

        etfRequest.exec(true);
    }

    /**
     * get bundle data
     */
    public final void parseArguments() {
        if (getArguments() != null) {
            stockCode = getArguments().getString("code");
            // Both values are null when their keys are absent.
            titleName = getArguments().getString("title_name");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so layout parameters on the inflated root are not applied.
        return inflater.inflate(LayoutRes.fragment_stock_detail_extra, null);
    }

    public final void initView(View view) {
        recyclerView = view.findViewById(ViewIds.rv_stock_detail_list);
        recyclerView.setHasFixedSize(true);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(host);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EtfAdapter(host, stockCode,titleName);
        adapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current list, so it refers to rows from the
                // last refresh.
                USStockETFSameCategoryBean.DataBean bean = adapter.getList().get(position);
                // Opens the tapped ETF with the fund category value and the row's unique code.
                StockJumpManager.getInstance().openStock(host, 0, Constants.StockCategory.FUND.getValue(), bean.getUniqueCode());
            }
        });
        adapter.setOnEmptyReloadListener(new AbstractRecyclerAdapter.OnEmptyReloadListener() {
            @Override
            public void onEmptyReload() {
                // Calls the request directly rather than loadData, which has the same effect here.
                requestSameCategory();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
