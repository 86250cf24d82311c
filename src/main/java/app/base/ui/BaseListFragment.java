/*
 * Abstract list fragment that wires a swipe-refresh layout, a vertical recycler view and a
 * subclass-supplied adapter, with pull-to-refresh and load-more both routed to the subclass's
 * loadData under different flags. onViewCreated runs onInitData and then initView, which calls
 * onPreInitView first and creates the adapter before attaching it. On each onUserShown,
 * loadData(false, true) runs while loaded is false; this class never sets loaded to true, so a
 * subclass has to set it to stop the reload. Hiding or pausing the fragment stops the refresh
 * spinner.
 */
package app.base.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;

import app.res.ids.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T> extends BaseFragment {

      public EmptyNewView.EmptyViewType emptyState;
      public AbstractRecyclerAdapter<T> adapter;
      public MySwipeRefreshLayout refreshLayout;
      public CustomRecyclerView recyclerView;
      public boolean loaded = false;

      /**
       * The adapter must already exist, so call this only after initView.
       */
      public void setEmptyState(EmptyNewView.EmptyViewType type) {
            this.emptyState = type;
            adapter.notifyEmpty(type);
      }

      @Override
      public void onUserHidden() {
            super.onUserHidden();
            if (refreshLayout != null) {
                  refreshLayout.setRefreshing(false);
            }
      }

      @Override
      public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
      }

      @Override
      public void onPause() {
            super.onPause();
            if (refreshLayout != null) refreshLayout.setRefreshing(false);
      }

      public abstract boolean hasLoadMore();

      /**
       * 创建Adapter
       */
      public abstract AbstractRecyclerAdapter<T> createAdapter();

      public abstract RecyclerView.ItemDecoration createLayoutManager();

      public boolean isRefreshEnabled() {
            return true;
      }

      /**
       * Hook that runs before any view lookup in initView.
       */
      public void onPreInitView() {
      }

      /**
       * 初始化布局
       */
      public final void initView(View rootView) {
            onPreInitView();
            LinearLayout ll_container = rootView.findViewById(ViewIds.container_ll);
            refreshLayout = rootView.findViewById(ViewIds.swipe_refresh_layout);
            refreshLayout.setEnabled(isRefreshEnabled());
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                  @Override
                  public void onRefresh() {
                        // Refresh is a first-page load without the cache check, and the spinner is
                        // hidden right away instead of waiting for the load.
                        BaseListFragment.this.loadData(false, false);
                        refreshLayout.setRefreshing(false);
                  }
            });
            recyclerView = rootView.findViewById(ViewIds.recycler_view);
            LinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity());
            layoutManager.setOrientation(1);
            recyclerView.setLayoutManager(layoutManager);
            createLayoutManager();
            this.adapter = createAdapter();
            // Load-more is wired only when the subclass enables it and supplied an adapter; it
            // asks for the next page with isLoadMore true.
            if (hasLoadMore() && adapter != null) {
                  adapter.setOnLoadMoreListener(new AbstractRecyclerAdapter.OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                              loadData(true, false);
                        }
                  });
            }
            recyclerView.setAdapter(this.adapter);
      }

      /**
       * 设置列表每页条数
       */
      public void setPageSize(int size) {
            if (recyclerView != null) {
                  recyclerView.setPageSize(size);
            }
      }

      /**
       * With no adapter or list a new empty list is returned, so adding to it does not change what
       * is shown.
       */
      public List<T> getListData() {
            if (adapter != null && adapter.getList() != null) {
                  return adapter.getList();
            } else {
                  return new ArrayList<>();
            }
      }

      /**
       * 返回列表每页条数
       */
      public int getPageSize() {
            if (recyclerView != null) {
                  return recyclerView.getPageSize();
            }
            // Default page size before initView has found the recycler view.
            return 10;
      }

      public void bindClickListener(View.OnClickListener listener) {

      }

      /**
       * 加载数据
       */
      public abstract void loadData(boolean isLoadMore, boolean checkCache);

      @Override
      public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // onInitData runs before initView, so data prepared there is ready when createAdapter
            // is called.
            onInitData();
            initView(view);
      }

      public void onInitData() {

      }

      /**
       * 停止刷新
       */
      public void stopRefresh() {
            if (refreshLayout != null) refreshLayout.setRefreshing(false);
      }

      @Override
      public void onUserShown() {
            super.onUserShown();
            if (!loaded) {
                  loadData(false, true);
            }
      }
}
