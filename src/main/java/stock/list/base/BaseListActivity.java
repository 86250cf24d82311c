/*
 * Gives list screens a common skeleton: a title bar, a pull-to-refresh wrapper and a vertical
 * recycler whose adapter forwards its hooks back to overridable methods of the activity. onCreate
 * sets the layout, builds the views, then calls loadData for the first page; pull-to-refresh,
 * load-more and a tap on the empty view also call loadData, each with different flags. Subclasses
 * supply rows through createItemViewHolder and bindItemView and hand results back through
 * updateList, which replaces or extends the adapter list and then updates paging and the divider.
 */
package stock.list.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;

import app.base.ui.BaseActivity;
import app.color.ThemeColors;
import app.net.callback.StatusListener;
import app.res.ids.ColorRes2;
import app.res.ids.DimenRes2;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.titlebar.ui.TitleBarText;
import app.ui.recycler.AbstractRecyclerAdapter;

import java.util.List;

/**
 * description: 列表基类
 */
public abstract class BaseListActivity<T> extends BaseActivity implements StatusListener {

    /**
     * Created in initView; the methods below that use the adapter or recyclerView assume initView
     * has already run.
     */
    public AbstractRecyclerAdapter<T> adapter;
    public CustomRecyclerView recyclerView;
    public MySwipeRefreshLayout swipeRefreshLayout;

    public RecyclerView.ItemDecoration itemDecoration;

    /**
     * Chosen empty-state style; null selects TAG_EXCEPTION when the empty holder is created.
     */
    public EmptyNewView.EmptyViewType emptyViewType = null;

    /**
     * Reads through the adapter, so it is only usable after initView has created it.
     */
    public List<T> getList() {
        return adapter.getList();
    }

    public int getLayoutId() {
        return LayoutRes.layout_24h_hot_list;
    }

    public void initTitleBar5() {
        addTitleMiddle(new TitleBarText(this, getListTitle(), getResources().getDimension(DimenRes2.stock_title_bar_middle_font_size)));
        setTitleLineColor(ThemeColors.getColor(this, ColorRes2.shhxj_color_line));
    }

    /**
     * When inNet is false the refresh spinner is stopped; true changes nothing here.
     */
    @Override
    public void onStatusChanged(boolean inNet) {
        if (!inNet) {
            hideRefresh();
        }
    }

    public void initView() {
        initTitleBar5();
        LinearLayout contentPanel = (LinearLayout) findViewById(ViewIds.container_ll);

        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(ViewIds.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, and loadData(false, false) runs as a plain
                // refresh, which resets the page number to 1.
                swipeRefreshLayout.setRefreshing(false);
                loadData(false, false);
            }
        });


        //绑定RecycleView
        recyclerView = (CustomRecyclerView) findViewById(ViewIds.recycler_view);
        final LinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        //设置分割线
        itemDecoration = createItemDecoration();
        // Subclasses opt into dividers by returning one from createItemDecoration; updateList
        // later removes or re-adds it depending on list size.
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }

        adapter = createAdapter();
        // The load-more listener is attached only when the subclass enables hasLoadMore, and the
        // null check allows a subclass that returns no adapter.
        if (hasLoadMore() && null != adapter) {
            //在LinearLayoutManager最后一行可见时，自动加载下一页
            adapter.setOnLoadMoreListener(new AbstractRecyclerAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadData(true, false);
                }
            });
        }

        recyclerView.setAdapter(adapter);
    }

    /**
     * 是否带加载更多项
     *
     * @return
     */
    public boolean hasLoadMore() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before loadData because the base loadData calls setPageNum on
        // recyclerView; pageTag is set from the title only after the first load has started.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        loadData(false, true);
        pageTag = getListTitle();
    }

    //创建列表适配器
    public AbstractRecyclerAdapter<T> createAdapter() {
        return new AbstractRecyclerAdapter<T>() {
            @Override
            public void bindView(RecyclerView.ViewHolder viewHolder, int realPosition) {
                bindItemView(viewHolder, realPosition);
            }

            @Override
            public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
                return createItemViewHolder(parent, viewType);
            }

            @Override
            public int getItemViewType(int position) {
                // Only positions the base adapter reports as type 3 are passed to
                // getCustomItemViewType; other types pass through unchanged. The default hook
                // returns -10, so a subclass that relies on this path must override it.
                int type = super.getItemViewType(position);
                if (3 == type) {
                    int customType = getCustomItemViewType(position);
                    return customType;
                }
                return type;
            }

            @Override
            public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent) {
                return createEmptyViewHolder(parent);
            }

            @Override
            public int getItemCount() {
                // A count of 0 or more replaces the adapter's own count outright, so a custom 0
                // hides all rows; the default -10 falls back to the base count.
                int customItemCount = getCustomItemCount();
                if (customItemCount >= 0) {
                    return customItemCount;
                }
                return super.getItemCount();
            }

            @Override
            public T getItemAtPosition(int position) {
                return super.getItemAtPosition(position);
            }

            @Override
            public RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
                // A null header holder from the activity falls back to the base adapter's header.
                RecyclerView.ViewHolder headerViewHolder = createHeaderViewHolder(parent);
                if (headerViewHolder != null) {
                    return headerViewHolder;
                }
                return super.getHeaderViewHolder(parent);
            }

            @Override
            public boolean hasHeader() {
                return hasHeaderView();
            }

            @Override
            public boolean hasEmptyView() {
                return true;
            }
        };
    }

    public RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent) {
        EmptyNewView emptyNewView = new EmptyNewView(this);
        // emptyViewType is read each time an empty holder is created, so setting it before the
        // list becomes empty decides which empty state appears.
        if (emptyViewType == null) {
            emptyNewView.setEmptyViewType(EmptyNewView.EmptyViewType.TAG_EXCEPTION);
        } else {
            emptyNewView.setEmptyViewType(emptyViewType);
        }

        return new EmptyViewHolder(emptyNewView);
    }

    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);

            ImageView iv = (ImageView) itemView.findViewById(ViewIds.empty_iv);
            TextView tv = (TextView) itemView.findViewById(ViewIds.empty_tv);
            // Tapping the empty image repeats the initial load with isInit true, which also resets
            // paging to page 1.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(false, true);
                }
            });
            tv.setText(getEmptyText());
        }
    }

    //是否支持head布局
    public boolean hasHeaderView() {
        return false;
    }

    /**
     * -10 is a sentinel; any negative value tells the adapter to use its own count.
     */
    public int getCustomItemCount() {
        return -10;
    }

    public int getCustomItemViewType(int position) {
        return -10;
    }

    /**
     * 子类创建ITEM视图
     *
     * @param parent
     * @param viewType
     * @return
     */
    public abstract RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, int viewType);

    /**
     * 子类卡数据到对应的viewHolder项
     *
     * @param viewHolder 展示缓存
     * @param position   真实的item索引
     */
    public abstract void bindItemView(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * 数据加载，刷新也是调用此接口
     *
     * @param isLoadMore 本次请求是否分页
     * @param isInit     是不是初始化查询
     */
    public void loadData(boolean isLoadMore, boolean isInit) {
        // Only the page reset happens here: a refresh or initial load restarts paging at page 1,
        // while load-more keeps the current page.
        if (!isLoadMore) {
            //刷新
            recyclerView.setPageNum(1);
        }
    }


    public void hideRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public abstract String getListTitle();

    /**
     * 无数据时的提示
     *
     * @return
     */
    public abstract String getEmptyText();

    /**
     * 更新列表
     *
     * @param list
     * @param isPageDown 是本次是否使用分页显示
     */
    public void updateList(List<T> list, boolean isPageDown) {
        // isPageDown appends to the rows already shown; otherwise the list is replaced, and a null
        // list clears it.
        if (isPageDown) {
            adapter.appendToList(list);
        } else {
            //不翻页，是刷新
            if (list != null) {
                adapter.refresh(list);
            } else {
                adapter.clear();
            }
        }

        if (hasLoadMore()) {

            // A null list counts as zero rows, so the paging check receives 0.
            int size =0;
            if(list !=null){
                size = list.size();
            }

            adapter.setHasMore(recyclerView.shouldAdvancePage(size));
        }

        //设置Item分割线（高度）
        if (itemDecoration != null) {
            // Removing before adding keeps the decoration attached only once across repeated
            // updates; when there are no rows it is removed, so no dividers are drawn.
            if (adapter.getListSize() > 0) {
                recyclerView.removeItemDecoration(itemDecoration);
                recyclerView.addItemDecoration(itemDecoration);
            } else {
                recyclerView.removeItemDecoration(itemDecoration);
            }
        }
    }

    //创建列表分割线
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null means no divider, and initView and updateList then skip decoration
        // handling.
        return null;
    }
}
