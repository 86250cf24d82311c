/*
 * Shows one vertical list with pull-to-refresh, driven by an adapter whose every hook calls an
 * overridable method of the activity. onCreate sets the layout, builds the title, swipe layout,
 * recycler, optional decoration, adapter and optional load-more listener in initView, then starts
 * the first load with loadData(false, true). Subclasses fetch data in loadData and hand results to
 * updateList, which replaces or appends rows and works out from the recycler's paging whether
 * another page exists. onStatusChanged hides the refresh spinner once the status turns false.
 */
package frame.list;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.ui.BaseActivity;
import app.net.callback.StatusListener;
import app.res.ids.ColorRes2;
import app.res.ids.DimenRes2;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.titlebar.ui.TitleBarText;
import app.color.ThemeUtils;
import app.ui.recycler.AbstractRecyclerAdapter;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity<T> extends BaseActivity implements StatusListener {

    public MySwipeRefreshLayout swipeRefreshLayout;
    public CustomRecyclerView recyclerView;

    public AbstractRecyclerAdapter<T> adapter;
    public RecyclerView.ItemDecoration itemDecoration;

    public int getLayoutResId() {
        return LayoutRes.layout_custom_list;
    }

    /**
     * Gives the adapter's own list when there is one, so edits reach the adapter; otherwise a new
     * empty list, so callers never get null, but edits to that fallback are lost.
     */
    public List<T> getItems() {
        if (null != adapter && null != adapter.getList()) {
            return adapter.getList();
        }
        return new ArrayList<>();
    }

    /**
     * Before initView has set recyclerView the first page, 1, is assumed; getPageSize falls back
     * to 10 in the same way.
     */
    public int getPageNum() {
        if (recyclerView != null) {
            return recyclerView.getPageNum();
        }
        return 1;
    }

    public int getPageSize() {
        if (recyclerView != null) {
            return recyclerView.getPageSize();
        }
        return 10;
    }

    /**
     * Needs initView to have run first, since swipeRefreshLayout is only set there.
     */
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void initTitleText() {
        this.addTitleMiddle(new TitleBarText(this, getTitleText(),
                getResources().getDimension(DimenRes2.stock_title_bar_middle_font_size)));
        this.setTitleLineColor(ThemeUtils.getColor(this, ColorRes2.shhxj_color_line));
    }

    /**
     * The base version only resets paging: a fresh load (loadingMore false) puts the page back to
     * 1, so an override keeps that reset only by calling super.
     */
    public void loadData(boolean loadingMore, boolean showLoading) {
        if (!loadingMore && recyclerView != null) {
            recyclerView.setPageNum(1);
        }
    }

    @Override
    public void onStatusChanged(boolean refreshStatus) {
        if (!refreshStatus) {
            stopRefreshing();
        }
    }

    public void initView() {
        initTitleText();
        LinearLayout container = findViewById(ViewIds.container_ll);
        swipeRefreshLayout = findViewById(ViewIds.swipe_refresh_layout);
        // The swipe spinner is hidden at once and a fresh first-page load starts with showLoading
        // false, so no second loading indicator appears.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                loadData(false, false);
            }
        });
        recyclerView = (CustomRecyclerView) findViewById(ViewIds.recycler_view);
        LinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A null decoration from createItemDecoration means no decoration is added here or touched
        // later in updateList.
        itemDecoration = createItemDecoration();
        if(itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        adapter = createAdapter();
        // The load-more listener is only set when supportsLoadMore is true and an adapter exists;
        // each trigger asks for an appending load with no loading indicator.
        if (supportsLoadMore() && adapter != null) {
            adapter.setOnLoadMoreListener(new AbstractRecyclerAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadData(true, false);
                }
            });
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView looks up its views, and loadData runs after
        // initView so the page reset reaches an existing recyclerView.
        setContentView(getLayoutResId());
        initView();
        loadData(false, true);
        pageName = getTitleText();
    }

    public abstract String getTitleText();

    /**
     * Header and empty-view hooks fall back to the adapter's own holders when the activity returns
     * null; footer and item hooks pass the activity's result straight through.
     */
    public AbstractRecyclerAdapter<T> createAdapter() {
        return new AbstractRecyclerAdapter<T>() {

            @Override
            public RecyclerView.ViewHolder getHeaderViewHolder(final ViewGroup parent) {
                RecyclerView.ViewHolder headerHolder = createHeaderViewHolder(parent);
                if (headerHolder != null) {
                    return headerHolder;
                }
                return super.getHeaderViewHolder(parent);
            }

            @Override
            public RecyclerView.ViewHolder getCustomFooterViewHolder(final ViewGroup parent) {
                return createCustomFooterViewHolder(parent);
            }

            @Override
            public RecyclerView.ViewHolder getItemViewHolder(final ViewGroup parent, final int viewType) {
                return createItemViewHolder(parent, viewType);
            }

            @Override
            public RecyclerView.ViewHolder getEmptyViewHolder(final ViewGroup parent) {
                RecyclerView.ViewHolder emptyHolder = createEmptyViewHolder(parent);
                if (emptyHolder != null) {
                    return emptyHolder;
                }
                return super.getEmptyViewHolder(parent);
            }

            @Override
            public RecyclerView.ViewHolder getFooterLoadingViewHolder(final ViewGroup parent) {
                return super.getFooterLoadingViewHolder(parent);
            }

            @Override
            public void bindView(final RecyclerView.ViewHolder holder, final int position) {
                bindItemView(holder, position);
            }

            @Override
            public boolean hasEmptyView() {
                return supportsEmptyView();
            }

            @Override
            public boolean hasFooterLoading() {
                return supportsFooterLoading();
            }

            @Override
            public boolean hasCustomFooter() {
                return supportsCustomFooter();
            }

            @Override
            public T getItemAtPosition(int position) {
                return super.getItemAtPosition(position);
            }

            @Override
            public int getItemViewType(int position) {
                int viewType = super.getItemViewType(position);
                // plain item rows (type 3) let the subclass pick their view type
                if (3 == viewType) {
                    return getCustomItemViewType(position);
                }
                return viewType;
            }

            @Override
            public boolean hasHeader() {
                return supportsHeader();
            }

            @Override
            public int getItemCount() {
                int count = getCustomItemCount();
                // Any count of zero or more replaces the adapter's count, so returning 0 hides
                // every row; the default -10 keeps the adapter's own count.
                if (count >= 0) {
                    return count;
                }
                return super.getItemCount();
            }
        };
    }

    /**
     * A negative value keeps the adapter's own item count.
     */
    public int getCustomItemCount() {
        return -10;
    }

    public boolean supportsEmptyView() {
        return true;
    }

    public boolean supportsLoadMore() {
        return false;
    }

    public boolean supportsFooterLoading() {
        return false;
    }

    public boolean supportsCustomFooter() {
        return false;
    }

    public boolean supportsHeader() {
        return false;
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType);

    /**
     * Does nothing before initView. append adds items, a non-null list replaces the rows, and null
     * clears them; with load-more on, a null list counts as size 0 when asking shouldAdvancePage
     * whether another page exists.
     */
    public void updateList(List<T> items, boolean append) {
        if(recyclerView == null) {
            return;
        }
        if (append) {
            adapter.appendToList(items);
        } else if (items != null) {
            adapter.refresh(items);
        } else {
            adapter.clear();
        }
        if (supportsLoadMore()) {
            int dataSize = items == null ? 0 : items.size();
            boolean hasMore = recyclerView.shouldAdvancePage(dataSize);
            adapter.setHasMore(hasMore);
        }
        if(itemDecoration != null) {
            // The decoration is removed before being added again so it is present only once,
            // because addItemDecoration would add a second copy; an empty list shows no
            // decoration.
            if (adapter.getListSize() > 0) {
                recyclerView.removeItemDecoration(itemDecoration);
                recyclerView.addItemDecoration(itemDecoration);
            } else {
                recyclerView.removeItemDecoration(itemDecoration);
            }
        }

    }

    public RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Needs the adapter from initView; the type picks which empty view the adapter shows.
     */
    public void showEmptyState(EmptyNewView.EmptyViewType emptyViewType) {
        adapter.notifyEmpty(emptyViewType);
    }

    public abstract void bindItemView(final RecyclerView.ViewHolder holder, final int position);

    /**
     * By default every plain item row gets type -10, which is the viewType createItemViewHolder
     * receives unless this is overridden.
     */
    public int getCustomItemViewType(int position) {
        return -10;
    }

    /**
     * Returned to the adapter as is, with no fallback, when supportsCustomFooter is true.
     */
    public RecyclerView.ViewHolder createCustomFooterViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * null makes the adapter use its own header holder when supportsHeader is true.
     */
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

}
