/*
 * Fragment showing a paged list of news items, with an optional horizontal row of column tabs
 * above it. It is driven by a FlashNewsPresenter, which reports back through showFlashNews and
 * refreshTabs. loadData2 starts each load: when pageFrom is 1 it requests tabs, and otherwise it
 * requests news directly. channelCode holds the paging cursor returned by the presenter and is
 * cleared before each first-page load. The fragment subscribes to EventBus for FlashEventFlag,
 * which recolors the sticky headers; it registers in onViewCreated and unregisters in onDestroy.
 */
package flash.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.core.bean.stock.BaseInfoBean;
import com.jd.jr.stock.core.flashnews.bean.FlashBean;
import com.jd.jr.stock.core.flashnews.bean.FlashNewsDataBean;
import com.jd.jr.stock.core.flashnews.bean.StockBean;
import com.jd.jr.stock.core.newcommunity.bean.CommunityTabBean;
import com.jd.jr.stock.core.view.nestedlist.ChildRecyclerView;
import com.jd.jr.stock.frame.widget.EmptyNewView;

import app.color.ThemeColors;
import app.common.util.DeviceInfo2;
import app.common.util.EventBusHelper;
import app.common.util.TextFormat;
import app.fragment.base.mvp.BaseMvpListFragment;
import app.net.core.helper.FrameworkHelper;
import app.jump2.StockJumpManager;
import app.res.config.AppConfig;
import app.res.ids.ColorRes2;
import app.res.ids.DrawableIds;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.stock.adapter.FlashNewsAdapter;
import app.stock.analytics.StatisticsTracker;
import app.ui.recycler.AbstractRecyclerAdapter;
import community.channel.ChannelPage;
import flash.model.FlashEventFlag;
import flash.news.decor.FlashNewsView;
import flash.news.decor.StickyHeaderDecoration;
import flash.news.presenter.FlashNewsPresenter;
import flash.news.share.ShareImageUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 快讯
 */

public class NestedNewsFlashFragment extends BaseMvpListFragment<FlashNewsPresenter, FlashNewsDataBean> implements FlashNewsView {

    /**
     * Last hasMore value handed over by showFlashNews; refreshList passes the negation of this
     * field to the adapter's setHasMore.
     */
    public boolean hasMore;
    /**
     * Cursor sent with next-page requests. showFlashNews overwrites it with each contentId it
     * receives, and resetChannel empties it before any first-page load.
     */
    public String channelCode = "";
    /**
     * Name of the last tapped column tab, sent with stock-click statistics; it stays empty until a
     * tab is tapped.
     */
    public String channelTitle = "";
    public FlashNewsAdapter flashAdapter;
    /**
     * Created in createLayoutManager. refreshList attaches it only while the list holds items, and
     * FlashEventFlag events switch its colors.
     */
    public StickyHeaderDecoration itemDecoration;
    public ChildRecyclerView childRecyclerView;
    public RecyclerView columnRecyclerView;
    public ColumnAdapter columnAdapter;
    /**
     * Both positions are updated only when the matching list stops scrolling and its layout
     * manager is a LinearLayoutManager.
     */
    public int lastVisibleColumnPosition;
    public int lastVisiblePosition;
    /**
     * Read from the page_from argument. A value of 1 makes first-page loads request tabs, and a
     * value of 2 makes readArguments also read sceneId.
     */
    public int pageFrom;
    /**
     * Scene used for direct news loads; it stays 0 unless pageFrom is 2.
     */
    public int sceneId;

    /**
     * Scene of the selected column tab. refreshTabs sets it from the first tab and a tab tap sets
     * it from that tab; tab loads and the error retry send it.
     */
    public int columnSceneId;

    /**
     * from bundle arguments
     */
    public final void readArguments() {
        // Without arguments, pageFrom and sceneId keep their default of 0, so loadData2 takes the
        // direct-news path with scene 0.
        Bundle args = getArguments();
        if (null != args) {
            pageFrom = args.getInt("page_from");
            if (pageFrom == 2) {
                sceneId = args.getInt("sence_id");
            }
        }
    }

    /**
     * 重置channel
     */
    public final void resetChannel() {
        // Called before every first-page load in loadData2 and on each tab tap, so those requests
        // carry no cursor from an earlier page.
        channelCode = "";
    }

    public final void addScrollListeners() {
        // Must run after initViews, because columnRecyclerView is assigned there and would be null
        // before.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                }
            }
        });
        columnRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleColumnPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to container; the framework adds the returned view itself.
        LayoutInflater inflat = LayoutInflater.from(getContext());
        return inflat.inflate(LayoutRes.fragment_nested_news_flash, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated, so a destroyed fragment no longer
        // receives FlashEventFlag events.
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onEventMainThread(FlashEventFlag eventBase) {
        // Events that arrive before the list exists are ignored. TYPE_DEFAULT selects one color
        // set for the headers and any other flag selects the other, then the decorations are
        // redrawn.
        if (recyclerView != null && null != eventBase) {
            itemDecoration.updateColors(eventBase.flag == FlashEventFlag.TYPE_DEFAULT);
            recyclerView.invalidateItemDecorations();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View container, Bundle savedInstanceState) {
        super.onViewCreated(container, savedInstanceState);
        LayoutInflater.from(host);
        // Page size 20 is sent as the request size on every load through getPageSize.
        setPageSize(20);
        // initViews must come before addScrollListeners, which attaches a listener to
        // columnRecyclerView.
        initViews(container);
        // Sets pageFrom and sceneId, which every loadData2 call branches on.
        readArguments();
        addScrollListeners();

        ////注册EventBus
        EventBusHelper.register(this);
    }

    @Override
    public void onReady() {
        super.onReady();
        // First load: hasMore false requests a first page, which fetches tabs when pageFrom is 1.
        loadData2(false, false);
    }

    @Override
    public AbstractRecyclerAdapter<FlashNewsDataBean> createAdapter() {
        // The adapter gets three handlers: a stock tap, a share tap and a reload from the empty
        // view.
        flashAdapter = new FlashNewsAdapter(host);
        flashAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only views whose flash_new_bean tag is a StockBean react to the tap; any
                    // other tag does nothing.
                    if (null != v.getTag(ViewIds.flash_new_bean) && v.getTag(ViewIds.flash_new_bean) instanceof StockBean) {
                        StockBean followInfo = (StockBean) v.getTag(ViewIds.flash_new_bean);
                        if (null == followInfo) {
                            return;
                        }

                        BaseInfoBean jsonArray = followInfo.getStockInfo();
                        if (null != jsonArray) {
                            // Opens the stock page by the code field of the stock info. The click
                            // report below is sent only when both the position tag and the title
                            // tag are present.
                            StockJumpManager.openStockDetailByCode(host, jsonArray.getString("code"));

                            ///个股点击统计
                            if (v.getTag(ViewIds.flash_news_pos) != null && v.getTag(ViewIds.flash_new_title) != null) {
                                // The position tag must hold an Integer; a tag of another type
                                // throws, and the catch below absorbs it.
                                int position = (Integer) v.getTag(ViewIds.flash_news_pos);
                                String title = (String) v.getTag(ViewIds.flash_new_title);
                                StatisticsTracker actionCollector = StatisticsTracker.create();
                                actionCollector.setOrdId("", "", position + "");
                                actionCollector.setSkuId(jsonArray.getString("code"));
                                actionCollector.setMatId(channelTitle, title);
                                actionCollector.reportClick("zx_brief", "jdgp_zx_brief_stockclick");
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the tap handling is swallowed, and the stack trace is printed
                    // only while AppConfig.enableCache is set.
                    if (AppConfig.enableCache) {
                        e.printStackTrace();
                    }
                }
            }
        });

        flashAdapter.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share needs a FlashBean as the plain view tag. The image is built at screen
                // width, and its time text is the publish time formatted against the current time.
                if (v.getTag() != null && v.getTag() instanceof FlashBean) {
                    FlashBean bean = (FlashBean) v.getTag();
                    int width = DeviceInfo2.getInstance(host).getScreenWidth();
                    long publishTime = TextFormat.parseLongSafe(String.valueOf(bean.getPublishTime()));
                    String timeString = TextFormat.formatSmartTime(FrameworkHelper.getInstance().getCurrentTime(host), publishTime);
                    ShareImageUtils.createShareImage(host.getExternalFilesDir(null), host.getResources(), width, bean.getContent(), timeString);
                    String contentId = bean.getContentId();
                }
            }
        });
        flashAdapter.setOnEmptyReloadListener(new AbstractRecyclerAdapter.OnEmptyReloadListener() {
            @Override
            public void onEmptyReload() {
                // The empty-view reload asks for a fresh first page, with isAuto true.
                loadData(false, true);
            }
        });
        return flashAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration createLayoutManager() {
        // Kept in itemDecoration so that refreshList and the FlashEventFlag handler can reach the
        // same instance.
        itemDecoration = new StickyHeaderDecoration(host);
        return itemDecoration;
    }

    @Override
    public FlashNewsPresenter createPresenter() {
        return new FlashNewsPresenter();
    }

    @Override
    public void refreshTabs() {
        // Does nothing before initViews has created the tab row. It resets the selection and
        // scroll to the first tab, and takes that tab's scene only when the presenter has at least
        // one tab.
        if (null != columnAdapter && columnRecyclerView != null) {
            columnAdapter.setSelectedPosition(0);
            columnRecyclerView.scrollToPosition(0);

            if (getPresenter().tabs != null && getPresenter().tabs.size() > 0) {
                if (getPresenter().tabs != null) {
                    columnSceneId = getPresenter().tabs.get(0).getSceneId();
                }
            }
        }
    }

    @Override
    public boolean hasContent() {
        // True as soon as the list holds at least one item.
        return getListData().size() > 0;
    }

    private void initViews(View container) {
        // The tab row uses a horizontal LinearLayoutManager, which its scroll listener requires in
        // order to record positions.
        hideTitleLayout();
        childRecyclerView = (ChildRecyclerView) container.findViewById(ViewIds.recycler_view);
        columnRecyclerView = (RecyclerView) container.findViewById(ViewIds.rlv_column);
        LinearLayoutManager layoutManager = new LinearLayoutManager(host);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        columnRecyclerView.setLayoutManager(layoutManager);
        columnAdapter = new ColumnAdapter();
        columnRecyclerView.setAdapter(columnAdapter);
    }

    @Override
    public void loadData(boolean hasMore, boolean isAuto) {
        loadData2(hasMore, isAuto);
    }

    @Override
    public void showFlashNews(List<FlashNewsDataBean> listDatas, String contentId, List<CommunityTabBean> tabs, boolean isNext, boolean hasMore) {
        // The tab row is hidden when tabs is null or empty. Otherwise it is shown and fully
        // rebound, because ColumnAdapter reads the presenter's tabs directly.
        if (null == tabs || tabs.size() < 1) {
            columnRecyclerView.setVisibility(View.GONE);
        } else {
            columnRecyclerView.setVisibility(View.VISIBLE);
            columnAdapter.notifyDataSetChanged();
        }
        int size = listDatas.size();
        // The contentId becomes the cursor that loadData2 sends with the next-page request.
        channelCode = contentId;
        this.channelCode = contentId;
        this.hasMore = hasMore;
        // isNext true appends the items; false replaces the list and scrolls back to the top.
        refreshList(listDatas, isNext);
        if (!isNext) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void loadData2(boolean hasMore, boolean isAuto) {
        // hasMore true requests the next page with the stored cursor and sceneId. false clears the
        // cursor, then loads tabs with columnSceneId when pageFrom is 1, or loads news with
        // sceneId otherwise. Example: pageFrom 1 with hasMore false calls loadTabs with an empty
        // cursor.
        if (hasMore) {
            if (getPresenter() != null) {
                getPresenter().loadFlashNews(host, channelCode, sceneId, true, isAuto, getPageSize());
            }

        } else {
            resetChannel();
            if (getPresenter() != null) {
                if (pageFrom == 1) {
                    getPresenter().loadTabs(host, channelCode, columnSceneId, false, isAuto, getPageSize(), ChannelPage.FLASH_NEWS.getId());
                } else {
                    getPresenter().loadFlashNews(host, channelCode, sceneId, false, isAuto, getPageSize());
                }
            }
        }
        // stopRefresh runs on every call, right after the request is issued.
        stopRefresh();
    }

    public void refreshList(List<FlashNewsDataBean> list, boolean isMore) {
        // isMore true appends the items; otherwise a null list clears the adapter and a non-null
        // list replaces its contents.
        if (isMore) {
            adapter.appendToList(list);
        } else {
            if (list != null) {
                adapter.refresh(list);
            } else {
                adapter.clear();
            }
        }
        // hasLoadMore always returns true here, so the adapter's flag is set after every refresh
        // from the negation of the hasMore field.
        if (hasLoadMore()) {
            int size = 0;
            if (list != null) {
                size = list.size();
            }
            adapter.setHasMore(!hasMore);
        }
        if (itemDecoration != null) {
            // Removing before adding keeps a single copy of the decoration attached instead of
            // stacking duplicates; an empty list leaves no decoration at all.
            if (adapter.getListSize() > 0) {
                recyclerView.removeItemDecoration(itemDecoration);
                recyclerView.addItemDecoration(itemDecoration);
            } else {
                recyclerView.removeItemDecoration(itemDecoration);
            }
        }
    }

    @Override
    public boolean hasLoadMore() {
        // Paging is always enabled for this list.
        return true;
    }

    @Override
    public void showError(EmptyNewView.EmptyViewType viewType, String msg) {
        super.showError(viewType, msg);
        // Retry requests a first page of news directly with columnSceneId and the current cursor,
        // bypassing loadData2 and its reset of the cursor.
        bindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadFlashNews(host, channelCode, columnSceneId, false, true, getPageSize());
            }
        });
    }

    /**
     * Keeps no list of its own: it reads the presenter's tabs on every call, so it must be
     * notified whenever those tabs change. Selection starts at index 0.
     */
    public class ColumnAdapter extends RecyclerView.Adapter<ColumnViewHolder> {
        public int selectedPosition = 0;

        @Override
        public int getItemCount() {
            return getPresenter().tabs == null ? 0 : getPresenter().tabs.size();
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @NonNull
        @Override
        public ColumnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(host);
            View view = inflater.inflate(LayoutRes.item_column, parent, false);
            return new ColumnViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ColumnViewHolder holder, final int position) {

            // A null tab entry returns without binding the row.
            final CommunityTabBean tab = getPresenter().tabs.get(position);
            if (tab == null) {
                return;
            }
            holder.titleView.setText(tab.getTabName());
            //看是不是选中了
            if (selectedPosition == position) {
                if (getActivity() != null) {
                    holder.titleView.setTextColor(ThemeColors.getColor(getActivity(), ColorRes2.shhxj_color_blue));
                    holder.titleView.setBackgroundResource(DrawableIds.shhxj_common_tab_bg_press);
                }
                holder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                if (getActivity() != null) {
                    holder.titleView.setTextColor(ThemeColors.getColor(getActivity(), ColorRes2.shhxj_color_level_two));
                    holder.titleView.setBackgroundResource(DrawableIds.shhxj_common_tab_bg_normol);
                }
                holder.titleView.setTypeface(Typeface.DEFAULT);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stores the tab's scene and name, moves the highlight by rebinding all rows,
                    // and loads a first page with an empty cursor. It then reports the click with
                    // the tab index and name.
                    columnSceneId = tab.getSceneId();
                    channelTitle = tab.getTabName();
                    setSelectedPosition(position);
                    resetChannel();
                    notifyDataSetChanged();
                    getPresenter().loadFlashNews(host, "", columnSceneId, false, false, getPageSize());

                    ///针对频道做点击统计
                    StatisticsTracker actionCollector = StatisticsTracker.create();
                    actionCollector.setOrdId("", "", String.valueOf(position));
                    actionCollector.setMatId("", tab.getTabName());
                    actionCollector.reportClick("zx_brief", "jdgp_news_724_filterclick");
                }
            });

        }
    }

    public class ColumnViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.tv_column);
        }
    }
}
