/*
 * A lazily loaded fragment that lists the introduction of one US index, identified by the "code"
 * argument. onCreate reads the code. createView inflates the list and builds the adapter, but only
 * when a code exists. onReady and loadData run the intro request, whose callbacks either refresh
 * the adapter with zero or one item or put it in its empty state. The empty state's reload hook
 * reruns the same request.
 */
package app.stock.usindex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.market.detail.us.bean.USStockIndexIntroBean;

import app.base.ui.LazyFragment;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.detail.adapter.IndexIntroAdapter;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.usstock.detail.request.UsStockIndexIntroRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 美股指数简介页
 */
public class IntroPage extends LazyFragment {

    /**
     * 指数简介 RecyclerView
     */
    private CustomRecyclerView recyclerView;
    /**
     * 指数简介 适配器
     */
    private IndexIntroAdapter adapter;
    /**
     * code
     */
    private String stockCode;

    /**
     * 指数简介 Task
     */
    private UsStockIndexIntroRequest introTask;

    public IntroPage() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // stockCode must be set before initRecyclerView runs, because a null code there leaves
        // adapter null and turns every load into a no-op.
        readArguments();
    }

    @Override
    public void onReady() {
        loadData();
    }

    @Override
    public void loadData() {
        loadIntroData();
    }

    /**
     * 加载 指数简介
     */
    private void loadIntroData() {
        // The callbacks use adapter, which initRecyclerView creates only when stockCode is set.
        if (adapter == null) {
            return;
        }
        // Each call builds a new request and replaces introTask.
        introTask = new UsStockIndexIntroRequest(host, false, stockCode) {
            @Override
            public void onExecSuccess(USStockIndexIntroBean usStockIndexIntroBean) {
                // pageTab is set only on success; the fault path leaves it unchanged.
                IntroPage.this.pageTab = true;
                List<USStockIndexIntroBean> beans = new ArrayList<>();
                // A null response or null data yields an empty list, so refresh still runs with
                // zero items instead of triggering the empty state used on failure.
                if (null != usStockIndexIntroBean&& usStockIndexIntroBean.data!=null ) {
                    beans.add(usStockIndexIntroBean);
                }
                IntroPage.this.adapter.refresh(beans);
            }

            @Override
            public void onExecFault(String failMsg) {
                super.onExecFault(failMsg);
                // On failure the adapter shows its empty state, whose reload listener calls
                // loadIntroData again.
                IntroPage.this.adapter.notifyEmpty();
            }

        };
        introTask.exec(true);
    }

    private void readArguments() {
        if (getArguments() != null) {
            // Bundle.getString returns null when there is no "code" entry, so stockCode stays null
            // and no list or request is set up.
            stockCode = getArguments().getString("code");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Inflated with no parent, so the root's layout params are left to whichever container
        // adds the returned view.
        View contentView = inflater.inflate(LayoutRes.fragment_stock_detail_extra, null);
        initRecyclerView(contentView);
        return contentView;
    }

    /**
     * 初始化数据列表
     *
     * @param contentView
     */
    public void initRecyclerView(View contentView) {
        // Without a code, no adapter is created, and loadIntroData treats that as the signal to
        // skip the request.
        if (stockCode == null) {
            return;
        }

        recyclerView = (CustomRecyclerView) contentView.findViewById(ViewIds.rv_stock_detail_list);
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions,
        // which spares a full relayout on each refresh.
        recyclerView.setHasFixedSize(true);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(host);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IndexIntroAdapter(host);
        adapter.setOnEmptyReloadListener(new AbstractRecyclerAdapter.OnEmptyReloadListener() {
            @Override
            public void onEmptyReload() {
                // Reload from the empty state repeats the request for the same stockCode,
                // replacing introTask with a new request.
                IntroPage.this.loadIntroData();
            }
        });
        recyclerView.setAdapter(adapter);
    }


}
