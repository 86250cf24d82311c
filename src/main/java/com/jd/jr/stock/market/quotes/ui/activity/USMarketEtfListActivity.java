/*
 * Shows a paged, sortable list of US ETFs that can be narrowed by category through a filter popup.
 * On create it requests the category data and the first page of the list. Header order clicks,
 * adapter sort toggles, pull-to-refresh, load-more, the placeholder's reload and filter selections
 * all end in requestStockList, which cancels the previous list request and sends the current page,
 * categoryId, subCategoryKey and sortType. Those fields are shared state read when a request is
 * built, so callers set them before calling it. Category results land in categoryBean, which the
 * filter button needs before it opens the popup, and both kinds of request report status so the
 * refresh spinner stops.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.market.detail.us.bean.USMarketStockChangeTopListBean;
import com.jd.jr.stock.market.quotes.bean.USEtfCategoryBean;
import com.jd.jr.stock.market.quotes.ui.view.ChangeTopHeaderView;

import app.net.callback.StatusListener;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.dialog.common.StatePlaceholder;
import app.common.util.PageHelper;
import app.common.util.StringUtils;
import app.base.ui.BaseActivity;
import app.titlebar.ui.TitleBarImageButton;
import app.titlebar.ui.TitleBarText;
import app.resources.ChartResDimens;
import app.resources.Drawable2;
import app.resources.LayoutRes;
import app.resources.StringResources;
import app.resources.ViewIds;
import h.g.a.b.e.market.adapter.UsTopListAdapter;
import h.g.a.b.e.u.usetf.request.USEtfCategoryRequest;
import h.g.a.b.e.u.usetf.request.USEtfFundListRequest;
import app.market.etf.filter.FilterPopupWindow;
import app.market.etf.filter.EtfFilterView.OnFilterItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class USMarketEtfListActivity extends BaseActivity implements StatePlaceholder.ReloadListener, StatusListener {
    public MySwipeRefreshLayout swipeRefreshLayout;
    public CustomRecyclerView recyclerView;
    public UsTopListAdapter adapter;
    public StatePlaceholder noDataView;
    public ChangeTopHeaderView headerView;
    /**
     * Order code sent with each list request; it starts at 4, and onSortChanged maps 3 and 4 to 5
     * and 6 for index 1 and maps them back for any other index.
     */
    public int sortType = 4;
    /**
     * Selected sort column, set by header clicks and adapter sort changes and passed to the
     * header's title mode.
     */
    public int sortIndex = 0;
    /**
     * Filter fields set only by filterListener; null in both means the list is requested without a
     * category.
     */
    public String categoryId;
    public String subCategoryKey;
    /**
     * Guards requestCategories. It is set before each category request and cleared when that
     * request stops executing.
     */
    public boolean isRequesting;
    /**
     * Latest list request, kept so the next call can cancel it before starting another.
     */
    public USEtfFundListRequest stockListTask;
    public USEtfCategoryRequest categoryTask;
    public FilterPopupWindow filterPopup;
    /**
     * Last category response, null until the first success; read by the filter button,
     * filterListener and getCategoryData.
     */
    public USEtfCategoryBean categoryBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_market_change_top_industry);
        pageTag = "美股ETF列表";
        initView();
        initData();
    }

    public final void initData() {
        // Both requests show the loading view on first entry; the list starts unfiltered with
        // sortType 4.
        requestCategories(true);
        requestStockList(true, false);
    }

    public final void initView() {
        //设置标题
        TitleBarText titleBar = new TitleBarText(this, "ETF", getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size));
        addTitleMiddle(titleBar);

        // 添加筛选按钮
        final TitleBarImageButton filterButton = new TitleBarImageButton(this, Drawable2.filter_icon, new TitleBarImageButton.ImageClickListener() {
            @Override
            public void onClick(View view) {
                // With no categories yet, the user is told to wait and a new request is started;
                // the isRequesting guard turns repeated taps into a single request.
                if (categoryBean == null || categoryBean.data == null || categoryBean.data.size() == 0) {
                    PageHelper.showMessage(USMarketEtfListActivity.this, "正在请求分类数据，请稍候~");
                    requestCategories(true);
                    return;
                }

                // The popup is built once and reused, so each later tap toggles the same window.
                if (filterPopup == null) {
                    filterPopup = new FilterPopupWindow(USMarketEtfListActivity.this, filterListener);
                }
                if (!filterPopup.isShowing()) {
                    filterPopup.showAsDropDown(titleLayout);
                } else {
                    filterPopup.dismiss();
                }
            }
        });
        addTitleRight(filterButton);

        headerView = findViewById(ViewIds.header_view);
        headerView.applyOrderType(sortType);
        headerView.setOnOrderItemClickListener(new ChangeTopHeaderView.OnOrderItemClickListener() {
            @Override
            public void onOrderItemClick(int orderType, int index) {
                // A header click stores the new order, syncs the adapter and reloads from page 1
                // without the loading view.
                sortType = orderType;
                sortIndex = index;
                adapter.setSortOrder(sortType);
                requestStockList(false, false);
                applySort(orderType);
            }
        });

        swipeRefreshLayout = findViewById(ViewIds.srl_market_change_top_industry_detail);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts paging at the first page.
                recyclerView.setPageNum(1);
                requestStockList(false, false);
            }
        });
        recyclerView = (CustomRecyclerView) findViewById(ViewIds.recVi_market_top_industry_detail);
        noDataView = new StatePlaceholder(this, swipeRefreshLayout);

        noDataView.setEmptyImage(Drawable2.ic_common_no_data);
        noDataView.setMessage(getResources().getString(StringResources.us_market_etf_no_data));

        // Tapping reload on the placeholder calls reload(), which refetches page 1 with the
        // loading view.
        noDataView.setReloadListener(this);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        adapter = new UsTopListAdapter(this, new UsTopListAdapter.OnSortChangeListener() {
            @Override
            public void onSortChanged(int index) {
                // Trace: sortType 4 with index 1 becomes 6, and a later index 0 turns it back to
                // 4; likewise 3 becomes 5 and back. Any other sortType is left unchanged.
                sortIndex = index;
                if (index == 1) {
                    if (sortType == 3) {
                        sortType = 5;
                    } else if (sortType == 4) {
                        sortType = 6;
                    }
                } else {
                    // 计算sortType
                    if (sortType == 5) {
                        sortType = 3;
                    } else if (sortType == 6) {
                        sortType = 4;
                    }
                }
                // The header title mode follows the index so the header and the adapter show the
                // same column.
                headerView.setTitleMode(sortIndex);
                adapter.setSortOrder(sortType);
                requestStockList(false, false);
                onPageChanged();
            }
        }, UsTopListAdapter.TYPE_FUND);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new AbstractRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Scrolling to the end asks for the next page, which is appended rather than
                // replacing rows.
                requestStockList(false, true);
            }
        });
    }

    public OnFilterItemClickListener filterListener = new OnFilterItemClickListener() {
        @Override
        public void onFilterSelected(int mainIndex, int subIndex) {
            // A mainIndex past the end of data leaves firstCategory null, so both filter fields
            // are cleared. So are they when the category has no children or its id is empty or
            // "-1".
            USEtfCategoryBean.FirstCategory firstCategory = null;
            List<USEtfCategoryBean.SecondaryCategory> secondaryCategoryList = null;
            if (categoryBean.data != null && categoryBean.data.size() > mainIndex) {
                firstCategory = categoryBean.data.get(mainIndex);
                secondaryCategoryList = firstCategory.children;
            }
            if (secondaryCategoryList == null || TextUtils.isEmpty(firstCategory.id) || "-1".equals(firstCategory.id)) {
                categoryId = null;
                subCategoryKey = null;
            } else {
                categoryId = firstCategory.id;
                // A negative subIndex selects the main category alone, with no subcategory key.
                // Trace: mainIndex 2 with id "10" and subIndex -1 gives categoryId "10" and
                // subCategoryKey null, so the check below returns without reloading.
                subCategoryKey = subIndex >= 0 ? secondaryCategoryList.get(subIndex).key : null;
            }

            // 选了主分类但没有选二级分类时不刷新列表
            if (!StringUtils.isBlank(categoryId) && !"-1".equals(categoryId) && (subCategoryKey == null || "-1".equals(subCategoryKey))) {
                return;
            }

            // Clearing the filter or picking a concrete subcategory reloads from page 1.
            requestStockList(false, false);
        }
    };

    public final void onPageChanged() {
    }

    @Override
    public void reload(View view) {
        requestStockList(true, false);
    }

    /**
     * Load-more adds one to the recycler's page number before the request, for example page 3
     * becomes 4; any other call resets it to 1.
     */
    public final void requestStockList(final boolean needLoadingView, final boolean isLoadMore) {
        if (stockListTask != null) {
            stockListTask.execCancel(true);
        }
        if (isLoadMore) {
            recyclerView.setPageNum(recyclerView.getPageNum() + 1);
        } else {
            recyclerView.setPageNum(1);
        }
        // Page, filters and sort are captured when the request is built, so changing the fields
        // later affects only the next request.
        stockListTask = new USEtfFundListRequest(this, needLoadingView, recyclerView.getPageNum(), categoryId, subCategoryKey, sortType) {
            @Override
            public void onExecSuccess(USMarketStockChangeTopListBean usMarketStockChangeTopListBean) {
                super.onExecSuccess(usMarketStockChangeTopListBean);
                List<USMarketStockChangeTopListBean.Item> tempData = null;
                if (usMarketStockChangeTopListBean != null && usMarketStockChangeTopListBean.data != null) {
                    tempData = usMarketStockChangeTopListBean.data.result;
                    // A missing result list becomes empty, so a refresh clears the rows and an
                    // append adds nothing. The header is still shown and the placeholder restored.
                    if (tempData == null) {
                        tempData = new ArrayList<>();
                    }
                    if (isLoadMore) {
                        adapter.appendToList(tempData);
                    } else {
                        adapter.refresh(tempData);
                    }
                    headerView.setVisibility(View.VISIBLE);
                    noDataView.restoreOriginalView();
                    return;
                }
                // A null response or null data shows the empty placeholder and hides the header,
                // but only for a fresh load. On load-more the rows already shown are kept.
                if (!isLoadMore) {
                    headerView.setVisibility(View.GONE);
                    noDataView.showEmptyDefault();
                    adapter.clear();
                }
            }
        };
        stockListTask.setEmptyView(noDataView, isLoadMore);
        stockListTask.setOnTaskExecStateListener(this);
        stockListTask.exec();
    }

    public final void requestCategories(final boolean needLoadingView) {
        // 多个地方发起分类数据请求，所以这里用一个标示，防止多次请求
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        if (categoryTask != null) {
            categoryTask.execCancel(true);
        }
        categoryTask = new USEtfCategoryRequest(this, needLoadingView) {

            @Override
            public void onExecSuccess(USEtfCategoryBean etfCategoryBean) {
                super.onExecSuccess(etfCategoryBean);
                // The response is stored even if its data is empty. An open popup is updated so it
                // picks up the new categories.
                categoryBean = etfCategoryBean;
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.update();
                }
                isRequesting = false;
            }
        };
        // The wrapper clears the guard when the request stops and forwards to the activity's own
        // status handler, so category requests also stop the spinner.
        categoryTask.setOnTaskExecStateListener(new StatusListener() {
            @Override
            public void onStatusChanged(boolean isExecuting) {
                if (!isExecuting) {
                    isRequesting = false;
                }
                USMarketEtfListActivity.this.onStatusChanged(isExecuting);
            }
        });
        categoryTask.exec();
    }

    public final void applySort(int sortType) {
    }

    @Override
    public void onStatusChanged(boolean isExecuting) {
        // Any request that stops executing ends the refresh animation, even if another request is
        // still running.
        if (!isExecuting) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Returns the last stored category response, which is null before the first success.
     */
    public USEtfCategoryBean getCategoryData() {
        return categoryBean;
    }
}
