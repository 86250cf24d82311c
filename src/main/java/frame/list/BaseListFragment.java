/*
 * Shows a list in a fixed layout for a fragment, with the adapter created lazily by getAdapter on
 * first use, so initViews, updateList and refreshEmpty all share one instance. onCreateView
 * inflates the layout, tags the root with the tab position from the arguments, and then initViews
 * attaches the recycler and adapter. updateList replaces or appends rows, sets whether more pages
 * exist, and asks a visible SlidingTabFragment parent to refresh its pager.
 */
package frame.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.ui.BaseFragment;
import app.base.ui.SlidingTabFragment;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;

import java.util.List;

public abstract class BaseListFragment extends BaseFragment {

    public CustomRecyclerView recyclerView;

    public AbstractRecyclerAdapter adapter;

    public void updateList(List<?> list, boolean append) {
        if (null == getAdapter()) {
            return;
        }
        // A null or empty result clears the rows only on a fresh load; an empty appended page
        // keeps the current rows, and hasMore is worked out from a size of 0.
        if (null == list || list.size() <= 0) {
            if (!append) {
                getAdapter().refresh(null);
            }
            // Needs recyclerView from initViews, since it is used directly here.
            getAdapter().setHasMore(recyclerView.shouldAdvancePage(0));
        } else {
            if (!append) {
                getAdapter().refresh(list);
            } else {
                getAdapter().appendToList(list);
            }
            getAdapter().setHasMore(recyclerView.shouldAdvancePage(list.size()));
        }
        // let the parent fragment refresh
        if (getUserVisibleHint() && getParentFragment() instanceof SlidingTabFragment) {
            ((SlidingTabFragment) getParentFragment()).refreshPager();
        }
    }

    public void initViews(View view) {
        TextView title = view.findViewById(ViewIds.tv_title_view);
        recyclerView = view.findViewById(ViewIds.rv_stock_detail_list);
        recyclerView.setHasFixedSize(true);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(host);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getAdapter());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.layout_custom_simple_list, container, false);
        // The tab position travels with the root view as a tag under a view-id key, and only when
        // the arguments hold it.
        if (null != getArguments() && getArguments().containsKey("page_tab_pos")) {
            rootView.setTag(ViewIds.shhxj_page_tab_pos, getArguments().getInt("page_tab_pos"));
        }
        initViews(rootView);
        return rootView;
    }

    public abstract AbstractRecyclerAdapter createAdapter();

    /**
     * If createAdapter returns null, it is called again on every later call.
     */
    public AbstractRecyclerAdapter getAdapter() {
        if (adapter == null) {
            adapter = createAdapter();
        }
        return adapter;
    }

    public void refreshEmpty() {
        if (null == getAdapter()) {
            return;
        }
        getAdapter().notifyEmpty();
    }
}
