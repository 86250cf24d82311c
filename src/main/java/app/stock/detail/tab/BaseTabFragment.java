/*
 * Base class for stock-detail tabs that show a list of rows in one TabListAdapter. onCreate reads
 * the "code" argument, and createView inflates the list layout, creates the adapter, tags it with
 * the subclass's getType through bindAdapter and attaches it. onReady calls loadData(), which
 * forwards to loadData(false). Subclasses supply loadData(boolean) and getType. The empty-view
 * reload listener calls onReady again, so a retry goes through the same path as the first load.
 */
package app.stock.detail.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;

import app.base.ui.LazyFragment;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;

public abstract class BaseTabFragment extends LazyFragment {

    /**
     * Holds the base class name even in subclasses, because it uses BaseTabFragment.class and not
     * getClass().
     */
    public final String tag = BaseTabFragment.class.getName();


    public CustomRecyclerView recyclerView;
    public TabListAdapter adapter;

    public String code;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.shhxj_maket_fragment_tab_list, container, false);
        initViews(rootView);
        return rootView;
    }

    public final void initViews(View rootView) {
        recyclerView = (CustomRecyclerView) rootView.findViewById(ViewIds.rlvData);
        recyclerView.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.VERTICAL,
                false));
        adapter = new TabListAdapter(host);
        // Must run after the adapter is created; bindAdapter does nothing while adapter is null.
        bindAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnEmptyReloadListener(new AbstractRecyclerAdapter.OnEmptyReloadListener() {
            @Override
            public void onEmptyReload() {
                onReady();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public void onReady() {
        loadData();
    }

    @Override
    public void loadData() {
        // Every first load and every retry passes false as the refresh flag.
        loadData(false);
    }

    public abstract void loadData(boolean isRefresh);

    public final void readArguments() {
        if (getArguments() != null) {
            code = getArguments().getString("code");
        }
    }

    public void bindAdapter() {
        // Guards against an override or early call that runs before initViews has created the
        // adapter.
        if (adapter != null) {
            adapter.setStockType(getType());
        }

    }

    public abstract String getType();


}
