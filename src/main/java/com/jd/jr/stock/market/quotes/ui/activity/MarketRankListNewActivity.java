/*
 * Shows a sortable table of quote rankings whose rows are loaded page by page as the user scrolls.
 * parseSkipParam reads the route parameters and a RankingSortConfig into fields, and initViews2
 * depends on those fields, so they must be set before the views are built. onCreate builds the
 * title, the sortable header and the list, then calls reload for the first page. Rows are kept in
 * two SparseArrays keyed by absolute list position: showRankData replaces them, and appendRankData
 * patches in the window fetched after each idle scroll. Header taps change the sort field and
 * direction, refetch from position 0, and reset the previously selected header cell.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jd.jr.stock.core.bean.stock.BaseInfoBean;
import com.jd.jr.stock.frame.utils.LogUtils;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.frame.widget.ObserverView.ObserverHScrollView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.market.bean.MarketRankingListBean;
import com.weldezo.sk.widget.stocksortview.StockSortView;

import app.net.request.ApiRequest;
import net.callback.HttpCallback;
import app.base.ui.BaseActivity;
import app.stock.analytics.StatisticsTracker;
import app.titlebar.ui.TitleBarText;
import app.common.util.DeviceInfo2;
import app.common.util.JsonUtils;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.stock.lib.common.base.widget.scroll.ScrollHelper;
import app.resources.ChartResDimens;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import market.api2.StockDetailApi;
import h.g.a.b.e.market.adapter.MarketRankAdapter;
import quote.ranking.sort.RankingSortConfig;
import app.page.mapping.PageMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜页面
 */
@Route(path = "/jdRouterGroupMarket/goranklist")
public class MarketRankListNewActivity extends BaseActivity {
    public CustomRecyclerView mRecyclerView;
    public MarketRankAdapter mAdapter;
    public MySwipeRefreshLayout mSwipeRefreshLayout;
    public LinearLayoutManager mLayoutManager;
    public EmptyNewView rankEmptyView;

    /**
     * One instance is given both to the header's horizontal scroll view and to the adapter, so the
     * header and the rows share it.
     */
    public ScrollHelper mScrollSync = new ScrollHelper();

    //选择的类型
    public int mPlateType;
    //排行的类型
    public int mType;
    //被选中的列
    public int mSelectColumn = 1;
    //表头被选中的位置,使恢复原状
    public int mHeaderPosition = 1;
    //http 参数
    public int mOrder = 0;
    /**
     * Sent unchanged as a request argument on every rank call.
     */
    public int mRankMode = 2;
    /**
     * Read from the "palteCode" route parameter and sent only with getSectorRank, that is, when
     * mPlateType is not 1.
     */
    public String mPalteCode = "";
    /**
     * First position of the window fetched on the last idle scroll; -1 means none, so the next
     * idle scroll always fetches.
     */
    public int scrollStart = -1;
    /**
     * Row count for full loads. reload passes end = 20, and loadRankData asks for (20 - 0) + 1 =
     * 21 rows, while sortAndReload asks for exactly 20.
     */
    public int mPageSize = 20;
    /**
     * Total row count reported by the server, set in showRankData; it caps the scroll window and
     * is handed to the adapter.
     */
    public int mTotal;

    /**
     * Sort column code sent as the second request argument. It comes from the "column" parameter
     * and is replaced by a mColumnCodes entry on a header tap; it also picks the initial header
     * slot and indexes mRankData for the tracking info.
     */
    public int mColumnCount;

    public RankingSortConfig mRankingSortConfig;
    /**
     * Column titles; header slot i shows mRankData[extraIndexMap[i]].
     */
    public String[] mRankData;
    /**
     * Maps a header slot to its index in mRankData and mColumnCodes.
     */
    public int[] extraIndexMap;
    public List<Integer> mColumnCodes;
    public List<Integer> mBasicIndexes;
    public int mLists;
    public List<Integer> mPinnedIndexes;

    public String mRankName;

    /**
     * Header slots whose title is 最新, 最高, 最低 or 今开, filled by MarketRankHeaderHolder and passed to
     * the adapter.
     */
    public ArrayList<Integer> mColumnToColor;

    /**
     * Header slot of the 量比 column, or -1 when there is no such column.
     */
    public int volumeRatioIndex;
    // 保存列表中的SparseArray<List<String>>数据
    public SparseArray<List<String>> mListSparseArray;
    /**
     * Security info per absolute row position, kept in step with mListSparseArray.
     */
    public SparseArray<BaseInfoBean> mBaseInfoSparseArray;

    /**
     * Tapping the empty view calls reload, so both the no-data state and the error state work as a
     * retry.
     */
    public final void bindEmptyClick() {
        if (rankEmptyView != null) {
            rankEmptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
        }
    }

    /**
     * Builds the title, the header and the list. The header holder is created before the adapter
     * because the adapter takes the holder's volumeRatioIndex and highlightIndexes.
     */
    public final void initViews2() {
        addTitleMiddle(new TitleBarText(this, mRankName, getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size)));
        setTitleLineHidden(true);
        View view = findViewById(ViewIds.header_layout_id);
        rankEmptyView = findViewById(ViewIds.rank_empty_view);
        mSwipeRefreshLayout = findViewById(ViewIds.refresh_rank);
        MarketRankHeaderHolder marketRankHeaderHolder = new MarketRankHeaderHolder(view);
        volumeRatioIndex = marketRankHeaderHolder.volumeRatioIndex;
        mColumnToColor = marketRankHeaderHolder.highlightIndexes;
        mRecyclerView = findViewById(ViewIds.rcv_id);
        mLayoutManager = new CustomLinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new MarketRankAdapter(this, mScrollSync, extraIndexMap, mBasicIndexes, mLists, mColumnCodes, volumeRatioIndex, mColumnToColor, mPinnedIndexes, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstCompletelyVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                    int lastCompletelyVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    // The idle window is the visible range widened by 3 rows on each side and
                    // clamped to 0..mTotal. With rows 10–25 visible and mTotal 100, the window is
                    // 7..28, and loadRankData asks for 22 rows from 7.
                    if (firstCompletelyVisibleItemPosition - 3 < 0) {
                        firstCompletelyVisibleItemPosition = 0;
                    } else {
                        firstCompletelyVisibleItemPosition -= 3;
                    }
                    if (lastCompletelyVisibleItemPosition + 3 > mTotal) {
                        lastCompletelyVisibleItemPosition = mTotal;
                    } else {
                        lastCompletelyVisibleItemPosition += 3;
                    }
                    // An idle scroll that ends with the same first position does not refetch,
                    // while -1 forces a fetch.
                    if (firstCompletelyVisibleItemPosition != scrollStart) {
                        loadRankData(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition, false, true);
                    }
                    scrollStart = firstCompletelyVisibleItemPosition;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        // The spinner is hidden at once. init = true replaces all rows, and cancelable = false
        // keeps this loading from being cancelled.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                scrollStart = -1;
                mSwipeRefreshLayout.setRefreshing(false);
                loadRankData(0, mPageSize, true, false);
            }
        });
    }

    /**
     * Builds the sortable header cells inside the activity's header layout, recording the 量比 slot
     * and the price slots as it goes.
     */
    public class MarketRankHeaderHolder extends RecyclerView.ViewHolder {

        public ObserverHScrollView mScrollView;
        public LinearLayout container;
        public int volumeRatioIndex = -1;
        public ArrayList<Integer> highlightIndexes = new ArrayList<>();

        public MarketRankHeaderHolder(@NonNull View itemView) {
            super(itemView);
            bindHeaderViews(itemView);
        }

        /**
         * highlightIndexes is cleared first so that rebuilding the header does not add duplicate
         * slots.
         */
        public void bindHeaderViews(View view) {
            highlightIndexes.clear();
            mScrollView = view.findViewById(ViewIds.ohv_smart_select_stock_event_item);
            mScrollView.setScrollSynchronizer(mScrollSync);
            container = view.findViewById(ViewIds.ll_head_items_container);
            TextView nameView = view.findViewById(ViewIds.head_tv_name);
            if (null != container) {
                container.removeAllViews();

                // Cells are 100dp wide. With two or fewer columns, the screen width minus 42dp is
                // split across those columns plus the name column; for example, a 1080px screen at
                // density 3 with 2 columns gives (1080 − 126) / 3 = 318px per cell.
                int w = TextFormat.dpToPxInt(MarketRankListNewActivity.this, 100);
                if (mRankData != null && mRankData.length <= 2) {
                    w = (DeviceInfo2.getInstance(MarketRankListNewActivity.this).getScreenWidth() - TextFormat.dpToPxInt(MarketRankListNewActivity.this, 42)) / (mRankData.length + 1);
                }
                // -1 is MATCH_PARENT. The name view and every column cell share these params.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(w, -1);
                nameView.setLayoutParams(param);

                try {
                    // With no titles, only the name cell is shown.
                    if (mRankData == null) return;
                    for (int i = 0; i < mRankData.length; i++) {
                        StockSortView textView = new StockSortView(MarketRankListNewActivity.this);
                        textView.setSortStatus(1);
                        textView.setLayoutParams(param);
                        textView.setTitleText(mRankData[extraIndexMap[i]]);

                        //领涨股
                        if (mPlateType == 1) {
                            //领涨股列不排序
                            if ("领涨股".equals(mRankData[extraIndexMap[i]])) {
                                // The listener below also returns early for this column, so it
                                // stays unsortable even if a tap gets through.
                                textView.hideSortIcon();
                                textView.setClickable(false);
                            } else {
                                textView.showSortIcon();
                                textView.setClickable(true);
                            }
                        }

                        //量比的下标
                        if ("量比".equals(mRankData[extraIndexMap[i]])) {
                            volumeRatioIndex = i;
                        }
                        if ("最新".equals(mRankData[extraIndexMap[i]])
                                || "最高".equals(mRankData[extraIndexMap[i]])
                                || "最低".equals(mRankData[extraIndexMap[i]])
                                || "今开".equals(mRankData[extraIndexMap[i]])) {
                            //价格类列的下标
                            highlightIndexes.add(i);
                        }

                        // The sort arrow starts on slot 1 when mColumnCount is above 2, otherwise
                        // on slot mColumnCount − 1. It points down when mOrder is 0 and up
                        // otherwise.
                        if (MarketRankListNewActivity.this.mColumnCount > 2) {
                            if (i == 1) {
                                textView.setSortType(MarketRankListNewActivity.this.mOrder == 0 ? StockSortView.Companion.getSORT_DOWN() : StockSortView.Companion.getSORT_UP());
                            }
                        } else {
                            if (i == MarketRankListNewActivity.this.mColumnCount - 1) {
                                textView.setSortType(MarketRankListNewActivity.this.mOrder == 0 ? StockSortView.Companion.getSORT_DOWN() : StockSortView.Companion.getSORT_UP());
                            }
                        }
                        // Copied into a local so the listener can capture the slot of this cell.
                        int position = i;
                        textView.setOnSortTypeChangeListener(new StockSortView.OnSortTypeChangeListener() {
                            @Override
                            public void onSortTypeChanged(int type) {
                                //领涨股 点击没有任何反映
                                if (mPlateType == 1 && "领涨股".equals(mRankData[extraIndexMap[position]])) {
                                    return;
                                }
                                // The previous cell is reset before the reload. mHeaderPosition is
                                // updated only after a successful response, so the reset compares
                                // the new slot with the last slot that loaded.
                                mSelectColumn = position;
                                //非选中项恢复
                                resetSortStatus(container, mSelectColumn);

                                sortAndReload(container, textView, type);

                                // Type 0 is not reported. Type 1 is tracked as "desc" and any
                                // other nonzero type as "asc".
                                if (type != 0) {
                                    StatisticsTracker tracker = StatisticsTracker.create();
                                    tracker.setOrdId("", "", type == 1 ? "desc" : "asc");
                                    tracker.setMatId(mRankName, mRankData[extraIndexMap[position]]);
                                    tracker.addExtra("pagecode", PageMapper.getListKey(mPlateType, mType));
                                    tracker.reportClick("gp_list", "jdgp_gp_list_tab_switch");
                                }
                            }
                        });
                        container.addView(textView);
                    }
                } catch (Exception e) {
                    LogUtils.e("MarketRankListNewActivity", "initViews()出错");
                }

            }
        }

        /**
         * Type 2 maps to mOrder 1 and every other type to 0. The column code is looked up through
         * extraIndexMap; if that index falls outside mColumnCodes, the previous mColumnCount is
         * kept. The first mPageSize rows are then requested from offset 0.
         */
        public final void sortAndReload(LinearLayout container, StockSortView textView, int type) {
            if (type == 2) {
                mOrder = 1;
            } else {
                mOrder = 0;
            }

            if (extraIndexMap[mSelectColumn] < mColumnCodes.size()) {
                mColumnCount = mColumnCodes.get(extraIndexMap[mSelectColumn]);
            }

            ApiRequest request = new ApiRequest();
            request.load(MarketRankListNewActivity.this, StockDetailApi.class, 1);
            // Plate type 1 uses getPlateRank without the plate code, and other types use
            // getSectorRank with mPalteCode; subscribeOn moves the request onto the RxJava io
            // scheduler.
            request.execute(new HttpCallback<MarketRankingListBean>() {
                @Override
                public void onSuccess(MarketRankingListBean result) {
                    mHeaderPosition = mSelectColumn;
                    // Reset so the first idle scroll in the new order fetches again.
                    scrollStart = -1;
                    if (result == null || result.total == 0) {
                        showEmptyView(EmptyNewView.EmptyViewType.TAG_NO_DATA);
                    } else {
                        // The rows are replaced starting at position 0, so the list returns to the
                        // top to match.
                        mLayoutManager.scrollToPosition(0);
                        showRankData(result);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    showEmptyView(EmptyNewView.EmptyViewType.TAG_EXCEPTION);
                }

                @Override
                public void onComplete() {
                }
            }, mPlateType != 1 ? ((StockDetailApi) request.getApi()).getSectorRank(mType, mColumnCount, mOrder, mRankMode, 0, mPageSize, mPalteCode).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    : ((StockDetailApi) request.getApi()).getPlateRank(mType, mColumnCount, mOrder, mRankMode, 0, mPageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
        }

        /**
         * 恢复未选中排序状态
         */
        public final void resetSortStatus(LinearLayout container, int position) {
            // Clears only the cell at mHeaderPosition, and only when a different slot was tapped;
            // tapping the same slot keeps its toggled state.
            if (container != null && container.getChildAt(mHeaderPosition) != null) {
                //二次点击跟头一个不是选中的时，恢复
                if (container.getChildAt(mHeaderPosition) instanceof StockSortView && position != mHeaderPosition) {
                    ((StockSortView) container.getChildAt(mHeaderPosition)).resetSort();
                }
            }
        }
    }

    /**
     * The views are bound first, then the empty-view retry, then the first load, because reload
     * uses mAdapter and the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.shhxj_market_ranklist_activity_layout);

        initViews2();
        bindEmptyClick();

        reload();
    }

    /**
     * Resets scrollStart so the first idle scroll after this load fetches, and makes the loading
     * cancelable.
     */
    public void reload() {
        scrollStart = -1;
        loadRankData(0, mPageSize, true, true);
    }

    /**
     * 加载排行榜的数据
     * @param start 分页起始位置
     * @param end 分页结束位置
     * @param init 是否为刷新数据刷新
     * @param cancelable 加载数据是否可以中断
     */
    public void loadRankData(final int start, final int end, final boolean init, final boolean cancelable) {
        ApiRequest request = new ApiRequest();
        request.load(this, StockDetailApi.class, 1);
        // Only full loads that also pass cancelable let the user cancel the loading.
        request.setLoadingCancelable(init && cancelable);
        request.execute(new HttpCallback<MarketRankingListBean>() {
            @Override
            public void onSuccess(MarketRankingListBean result) {
                // A full load replaces everything and shows no-data for an empty result. A window
                // load only patches positions, and a null result is ignored.
                if (init) {
                    //刷新数据
                    if (result == null || result.total == 0) {
                        showEmptyView(EmptyNewView.EmptyViewType.TAG_NO_DATA);
                    } else {
                        showRankData(result);
                    }
                } else {
                    //追加数据
                    if (result != null) {
                        appendRankData(result, start, end);
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Any error, including one during a scroll append, replaces the list with the
                // exception view.
                showEmptyView(EmptyNewView.EmptyViewType.TAG_EXCEPTION);
            }

            @Override
            public void onComplete() {

            }
        }, mPlateType != 1 ? ((StockDetailApi) request.getApi()).getSectorRank(mType, mColumnCount, mOrder, mRankMode, start, (end - start) + 1, mPalteCode).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                : ((StockDetailApi) request.getApi()).getPlateRank(mType, mColumnCount, mOrder, mRankMode, start, (end - start) + 1).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    /**
     * Row i of the response is stored at start + i. For example, with start 7 and 22 rows,
     * positions 7..28 are filled and notifyItemRangeChanged(7, 22) is sent. Positions beyond the
     * length of secInfos keep their old base info.
     */
    public final void appendRankData(MarketRankingListBean result, int start, int end) {
        // The arrays are created by showRankData, so appends arriving before the first full load
        // are dropped, as are answers without rows.
        if (mListSparseArray == null || mBaseInfoSparseArray == null || result.data == null) return;
        List<List<String>> lists = result.data;
        List<BaseInfoBean> baseInfoBeanList = result.secInfos;
        try {
            for (int i = 0; i <= lists.size() - 1; i++) {
                mListSparseArray.put(start + i, lists.get(i));
                if (baseInfoBeanList != null && i < baseInfoBeanList.size()) {
                    mBaseInfoSparseArray.put(start + i, baseInfoBeanList.get(i));
                }
            }

            // mColumnCount is used as an index into mRankData only when it is in range.
            if (mRankData != null && mColumnCount <= mRankData.length - 1) {
                mAdapter.setTrackInfo(mRankName, mRankData[mColumnCount], PageMapper.getListKey(mPlateType, mType));
            }

            mAdapter.setData(mListSparseArray, mBaseInfoSparseArray, mTotal);
            mAdapter.notifyItemRangeChanged(start, lists.size());
        } catch (Exception e) {
        }
    }

    /**
     * 显示排行榜列表
     *
     * @param result
     */
    public final void showRankData(MarketRankingListBean result) {
        if (rankEmptyView != null)
            rankEmptyView.setVisibility(View.GONE);
        if (mRecyclerView != null)
            mRecyclerView.setVisibility(View.VISIBLE);
        List<List<String>> lists = result.data;
        List<BaseInfoBean> baseInfoBeanList = result.secInfos;
        mTotal = result.total;
        // The arrays are created once with capacity mTotal, then cleared on every full load, so a
        // new sort or a refresh drops rows from the previous order.
        if (mListSparseArray == null) {
            mListSparseArray = new SparseArray<>(mTotal);
        }
        if (mBaseInfoSparseArray == null) {
            mBaseInfoSparseArray = new SparseArray<>(mTotal);
        }
        mListSparseArray.clear();
        mBaseInfoSparseArray.clear();
        try {
            for (int i = 0; i < lists.size(); i++) {
                mListSparseArray.put(i, lists.get(i));
                if (baseInfoBeanList != null && i < baseInfoBeanList.size()) {
                    mBaseInfoSparseArray.put(i, baseInfoBeanList.get(i));
                }

            }
            if (mRankData != null && mColumnCount <= mRankData.length - 1) {
                mAdapter.setTrackInfo(mRankName, mRankData[mColumnCount], PageMapper.getListKey(mPlateType, mType));
            }
            mAdapter.setData(mListSparseArray, mBaseInfoSparseArray, mTotal);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing when there is no empty view; otherwise it shows that view and hides the list.
     */
    public final void showEmptyView(EmptyNewView.EmptyViewType emptyViewType) {
        if (rankEmptyView == null) {
            return;
        }
        rankEmptyView.setVisibility(View.VISIBLE);
        rankEmptyView.setEmptyViewType(emptyViewType);
        if (mRecyclerView != null)
            mRecyclerView.setVisibility(View.GONE);
    }


    /**
     * Reads the route parameters into the sort and config fields; missing pageParams finishes the
     * activity.
     */
    @Override
    public void parseSkipParam() {
        super.parseSkipParam();
        if (pageParams == null) {
            finish();
            return;
        }
        mPlateType = JsonUtils.getInt(pageParams, "plateType");
        mType = JsonUtils.getInt(pageParams, "type");
        mColumnCount = JsonUtils.getInt(pageParams, "column");
        // A column of 0, including a missing one, becomes 1.
        if (mColumnCount == 0) {
            mColumnCount = 1;
        }
        mPalteCode = JsonUtils.getString(pageParams, "palteCode");

        String order = JsonUtils.getString(pageParams, "order");
        if (StringUtils.isBlank(order)) {
            mOrder = 0;
        } else {
            // A non-blank order that is not a number makes Integer.parseInt throw
            // NumberFormatException.
            mOrder = Integer.parseInt(order);
        }

        // The initial selected slot is 0 for plate type 1 and 1 for other types when the column is
        // above 2, and column − 1 otherwise; for example, column 2 selects slot 1.
        if (mColumnCount > 2) {
            if (mPlateType == 1) {
                mSelectColumn = 0;
                mHeaderPosition = 0;
            } else {
                mSelectColumn = 1;
                mHeaderPosition = 1;
            }
        } else {
            mSelectColumn = mColumnCount - 1;
            mHeaderPosition = mColumnCount - 1;

        }
        // The config built from type, column and plate type supplies the titles, the slot order,
        // the column codes and the adapter's index lists.
        mRankingSortConfig = new RankingSortConfig(mType, mColumnCount, mPlateType);
        mRankName = mRankingSortConfig.categoryName;
        mRankData = mRankingSortConfig.getColumnTitles();
        extraIndexMap = mRankingSortConfig.getColumnOrder();
        mColumnCodes = mRankingSortConfig.getExtendedCodes();
        mBasicIndexes = mRankingSortConfig.getBasicIndexes();
        mLists = mRankingSortConfig.getDefaultColumn();
        mPinnedIndexes = mRankingSortConfig.getPinnedIndexes();
        if (StringUtils.isBlank(mRankName)) {
            mRankName = "排行榜";
        }
    }

}
