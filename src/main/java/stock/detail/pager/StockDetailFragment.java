/*
 * Shows one stock's detail page inside the pager. When the view is created, the fragment resolves
 * its position from saved state or arguments and fetches its info bean from the container
 * activity. It then either builds the views directly or first loads security info over the
 * network. initViews sets up the tab manager, then initControllers wires the chart helper,
 * pull-to-refresh, app bar, quote header, trade tabs and bottom bar, registers them as
 * sub-controllers and requests the ad banner. The adapter supplies selectedPosition, which decides
 * whether timer events refresh this page's chart and whether chart-setting events from elsewhere
 * apply. The touching, collapsed and touchInChart flags, updated by touch and app bar listeners,
 * gate automatic and pull-to-refresh.
 */
package stock.detail.pager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.jd.jr.stock.core.bean.AdItemBean;
import com.jd.jr.stock.core.bean.stock.BaseInfoBean;
import com.jd.jr.stock.frame.utils.LogUtils;
import com.jd.jr.stock.frame.widget.CustomCollapseingToolbarLayout;
import com.jd.jr.stock.frame.widget.CustomCoordinatorLayout;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.market.detail.bean.QtBean;
import com.jd.jr.stock.market.detail.bean.SecInfos;
import com.jd.jr.stock.market.detail.bean.WtBean;
import com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity;

import app.base.ui.BaseFragment;
import app.appbar.state.AppBarStateListener;
import app.event.message.TimedRefreshEvent;
import app.cache.StockLocalSettings;
import app.common.util.EventBusHelper;
import app.common.util.PageHelper;
import app.common.util.StringUtils;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.detail.tabs.DetailTabManager;
import app.stock.detail.chart.StockBottomBar;
import app.stock.detail.chart.StockChartHelper;
import app.stock.detail.chart.StockDetailPagerView;
import app.stock.detail.chart.StockDetailTitleBar;
import app.stock.detail.chart.StockSummaryView;
import app.stock.event.ChartParamsEvent;
import detail.callback.DetailPageView;
import detail.callback.ItemCallback;
import detail.callback.QuoteLoadedCallback;
import detail.callback.ValueListener;
import detail.state.DetailState;

import market.api2.StockDetailApi;

import app.net.request.ApiRequest;
import net.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockDetailFragment extends BaseFragment implements QuoteLoadedCallback, DetailPageView {

    //控制器
    public StockSummaryView quoteHeader;
    public StockChartHelper chartController;
    public StockDetailPagerView tradeController;
    /**
     * Receives pull-to-refresh notifications through notifyChildren. It may hold null entries when
     * a controller was not created.
     */
    public List<ItemCallback> subControllers = new ArrayList<>(); //控制器

    public View rootView;
    public DetailTabManager detailData;
    public BaseInfoBean info;
    public QtBean quote;
    //listeners
    public ValueListener stockListener;
    public StockDetailTitleBar pageListener;
    public MySwipeRefreshLayout refreshLayout;
    public AppBarLayout appBar;
    public EmptyNewView emptyView;
    public CustomCollapseingToolbarLayout collapsingLayout;
    public CustomCoordinatorLayout coordinatorLayout;
    /**
     * True while the coordinator layout is being touched. It blocks timed chart refresh and is
     * cleared after a pull-to-refresh.
     */
    public boolean touching = false;
    /**
     * Set only while the app bar is fully collapsed. It blocks timed chart refresh.
     */
    public boolean collapsed = false;
    public boolean touchInChart = false;            //k线图正在接收touch
    public int position;
    /**
     * Index of the page currently shown in the pager, set through selectTab.
     */
    public int selectedPosition;
    public String market;
    public String stockCode;
    public String stockType;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // chartController is assigned only in initControllers, which runs after the view is
        // created, so on a new instance this call is skipped.
        if (chartController != null) chartController.initChart(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent passed, the inflated root's own layout params are ignored.
        rootView = inflater.inflate(LayoutRes.fragment_stock_detail, null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeControllers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimedRefreshEvent event) {
        // Timed refreshes redraw the chart only when the user is not touching the page, the app
        // bar is not collapsed, trading is enabled in local settings and this page is the selected
        // one.
        final boolean canRefresh = !touching && !collapsed && StockLocalSettings.isAnyTradeEnabled(host);
        if (canRefresh && selectedPosition == position) {
            refreshChart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events are received only between onResume and onPause, so timer and chart-parameter
        // events sent while paused are missed.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusHelper.register(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onViewCreated recover the same index after recreation.
        outState.putInt("detail_position", position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceStat) {
        super.onViewCreated(view, savedInstanceStat);
        detailData = new DetailTabManager();
        // Saved state wins over arguments; if neither has the key, position stays 0.
        if (savedInstanceStat != null && savedInstanceStat.containsKey("detail_position")) {
            position = savedInstanceStat.getInt("detail_position");
        } else if (getArguments() != null && getArguments().containsKey("detail_position")) {
            position = getArguments().getInt("detail_position");
        }
        // Requires the host activity to be a StockDetailContainerActivity.
        info = ((StockDetailContainerActivity) getActivity()).getInfoBean(position);
        if (info == null) {
            host.finish();
            return;
        }
        // A bean with more than one field is shown directly. A bean with exactly one field is
        // first completed by loadStockInfo, which always ends in initViews. An empty bean leaves
        // the page blank.
        if (info.size() > 1) {
            initViews();
        } else if (info.size() == 1) {
            loadStockInfo();
        }
    }

    //广告banner
    public final void requestAds() {
        // Fetches the stock_detail_banner adverts on the io scheduler and hands them to detailData
        // for display. Failures are only logged.
        ApiRequest<StockDetailApi> request = new ApiRequest<>();
        request.load(host, StockDetailApi.class, 2);
        request.execute(new HttpCallback<List<AdItemBean>>() {
            @Override
            public void onSuccess(List<AdItemBean> data) {
                detailData.showAdBanner(host, rootView, data);
            }

            @Override
            public void onError(String code, String message) {
                LogUtils.d(message);
            }

            @Override
            public void onComplete() {

            }
        }, request.getResult().getAdverts("stock_detail_banner").subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    /**
     * 显示股票信息,初始化控制器
     */
    public final void initViews() {
        emptyView = (EmptyNewView) rootView.findViewById(ViewIds.empty_view);
        emptyView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying reloads the info, which calls initViews again.
                loadStockInfo();
            }
        });
        // Without a main type the page cannot be built, so the exception empty view is shown and
        // no controllers are created.
        if (StringUtils.isBlank(info.getString("mainType"))) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setEmptyViewType(EmptyNewView.EmptyViewType.TAG_EXCEPTION);
            return;
        }
        emptyView.setVisibility(View.GONE);
        detailData.setStockInfo(host, getArguments(), info, position);
        // detailData is never null at this point, so only a missing stock info ends the page, and
        // the host is finished.
        if (detailData.getStockInfo() == null) {
            if (host != null) host.finish();
            return;
        }
        if (detailData == null) return;
        // Cached for matching incoming ChartParamsEvent keys and values.
        market = detailData.getStockInfo().getMarket();
        stockCode = detailData.getStockInfo().getOwnerCode();
        stockType = detailData.getStockInfo().getCode();
        initControllers();
        // Must follow initControllers, which assigns appBar and refreshLayout; bindAppBarListener
        // dereferences both.
        bindAppBarListener();
    }

    public final void bindAppBarListener() {
        appBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, ScrollState state) {
                // collapsed is reset on every state change and set again only in COLLAPSED.
                // Pull-to-refresh is enabled only when the bar is fully expanded and the chart is
                // not being touched.
                collapsed = false;
                if (state == ScrollState.EXPANDED) {
                    refreshLayout.setEnabled(!touchInChart);
                } else if (state == ScrollState.COLLAPSED) {
                    collapsed = true;
                    refreshLayout.setEnabled(false);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onOffsetUpdated(int offset) {
                super.onOffsetUpdated(offset);
                if (quoteHeader == null || detailData == null) return;
                // On each offset change, the title bar switches mode depending on whether the
                // quote header is still fully visible.
                pageListener.toggleChangeMode(detailData.getStockInfo(), quote, quoteHeader.isFullyVisible());
            }
        });
    }

    public final void initControllers() {
        // Gives the chart the current detail state and the activity's stock array string, or an
        // empty string once the fragment is detached.
        chartController = new StockChartHelper(host, rootView, getChildFragmentManager(), new StockChartHelper.ChartDataSource() {
            @Override
            public DetailState getDetailState() {
                if (detailData != null) {
                    return detailData.getStockInfo();
                }
                return null;
            }

            @Override
            public String getDetailBaseData() {
                if (getActivity() != null)
                    return ((StockDetailContainerActivity) getActivity()).getStockArray();
                return "";
            }
        });
        chartController.setChartListener(this);
        chartController.setStateListener(new StockChartHelper.ChartStateListener() {
            @Override
            public void onChartStateChanged(boolean isTouch) {
                setTouchInChart(isTouch);
            }
        });
        refreshLayout = rootView.findViewById(ViewIds.refresh_layout);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sends type 0 with no value to every sub-controller, then hides the spinner at
                // once and clears both gating flags.
                notifyChildren(0, null);
                refreshLayout.setRefreshing(false);
                touching = false;
                collapsed = false;
            }
        });
        appBar = (AppBarLayout) rootView.findViewById(ViewIds.ab_asset);
        coordinatorLayout = (CustomCoordinatorLayout) rootView.findViewById(ViewIds.coordinator_layout);
        coordinatorLayout.setOnCoordinatorLayoutTouchListener(new CustomCoordinatorLayout.TouchStateListener() {
            @Override
            public void onTouchStateChanged(boolean isTouched) {
                // Touch on the coordinator also toggles the chart overlay.
                touching = isTouched;
                if (chartController != null) chartController.setOverlayEnabled(isTouched);
            }
        });
        collapsingLayout = (CustomCollapseingToolbarLayout) rootView.findViewById(ViewIds.collapse_toolbar_layout);

        quoteHeader = detailData.createDetailPage(host, rootView);
        // A null header means the stock type has no supported page, so a message is shown and the
        // host is finished.
        if (quoteHeader == null) {
            PageHelper.showMessage(host.getApplicationContext(), "股票类型不支持");
            host.finish();
            return;
        }
        quoteHeader.setCallback(this);
        tradeController = detailData.createPageTabs(host, rootView, getChildFragmentManager(), getMainHandler());
        new StockBottomBar(host, detailData.getStockInfo(), rootView);
        // Runs after all three controllers exist, so the list holds their current instances.
        addControllers();
        //请求广告
        requestAds();
    }

    public final void refreshChart() {
        if (chartController == null) return;
        chartController.refreshChart();
    }

    public final void loadStockInfo() {
        List<String> codes = new ArrayList<String>();
        codes.add(info.getString("code"));
        ApiRequest<StockDetailApi> request = new ApiRequest<>();
        request.load(host, StockDetailApi.class, 1);
        // Only the visible page's loading indicator can be cancelled.
        request.setLoadingCancelable(position == selectedPosition);
        request.execute(new HttpCallback<SecInfos>() {
            @Override
            public void onSuccess(SecInfos data) {
                if (data != null && data.getSecInfos() != null && data.getSecInfos().size() > 0) {
                    // Replaces info with the first returned bean. On an empty result or an error,
                    // the old info is kept, and initViews then shows the exception view if
                    // mainType is still blank.
                    info = (BaseInfoBean) data.getSecInfos().get(0);
                }
                initViews();
            }

            @Override
            public void onError(String code, String message) {
                initViews();
            }

            @Override
            public void onComplete() {
            }
        }, request.getResult().getSecInfos(codes).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    public final void addControllers() {
        subControllers.add(quoteHeader);
        subControllers.add(chartController);
        subControllers.add(tradeController);
    }

    public final void removeControllers() {
        // List.remove drops only the first equal entry for each controller.
        subControllers.remove(quoteHeader);
        subControllers.remove(chartController);
        subControllers.remove(tradeController);
    }

    /**
     * Fragment构造函数
     */
    public static StockDetailFragment newInstance(int position) {
        StockDetailFragment instance = new StockDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("detail_position", position);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * 外层刷新函数
     */
    @Override
    public void refresh() {
        if (pageListener != null && detailData != null) {
            // Updates only the title bar, using the latest quote and info.
            pageListener.updateTitle(detailData.getStockInfo(), quote, info);
        }
    }

    /**
     * 图表触摸状态回调
     */
    public void setTouchInChart(boolean isTouch) {
        touchInChart = isTouch;
        // Touching the chart disables pull-to-refresh. Releasing does not re-enable it here; only
        // the app bar's next EXPANDED state does that.
        if (touchInChart) refreshLayout.setEnabled(false);
        coordinatorLayout.setIsTouchInChart(touchInChart);
        collapsingLayout.setIsTouchInChart(touchInChart);
        if (stockListener != null) stockListener.onToggled(touchInChart);
    }

    /**
     * ViewPager回调
     */
    @Override
    public void showLoading() {
        // Called by the adapter's saveStateAt. It copies header expansion, chart indices, chart
        // mode, line type and the selected trade tab into the settings, then persists them with
        // the host.
        if (detailData != null && detailData.getStockInfo() != null) {
            DetailState.DetailSettings settings = detailData.getStockInfo().getSettings();
            if (quoteHeader != null) settings.setFlag(quoteHeader.isExpanded());
            if (chartController != null) {
                settings.setColumns(chartController.getChartTimeIndex());
                settings.setRows(chartController.getChartSubIndex());
                settings.setStartIndex(chartController.getChartMainIndex());
                settings.setEndIndex(chartController.getChartMode());
                settings.setPageSize(chartController.getChartLineType());
            }
            if (tradeController != null) {
                settings.setSelectedIndex(tradeController.getCurrentPage());
            }
            detailData.getStockInfo().saveSettings(host, settings);
        }
    }

    @Override
    public DetailState getDetailState() {
        if (detailData != null) return detailData.getStockInfo();
        return null;
    }

    @Override
    public void selectTab(int position) {
        selectedPosition = position;
    }

    /**
     * EventBus回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChartParamsEvent event) {
        // Only pages that are not selected and whose market and stockCode match the event key and
        // value take the new settings, so background pages for the same stock follow changes made
        // elsewhere.
        if (position != selectedPosition && market != null && market.equals(event.key) && stockCode.equals(event.value)) {
            //收到更新事件
            updateData(market, stockCode, event.source);
        }
    }

    /**
     * 设定监听器
     */
    public void setListeners(ValueListener listener, StockDetailTitleBar listener1) {
        stockListener = listener;
        pageListener = listener1;
    }
    /**
     * 更新图表设置
     */
    public void updateData(String market, String stockCode, DetailState.DetailSettings settings) {
        if (detailData != null && chartController != null) {
            //更新数据
            detailData.getStockInfo().saveSettings(host, settings);
            detailData.getStockInfo().setSettings(settings);
            if (chartController != null) {
                chartController.updateStock(market, stockCode, detailData.getStockInfo());
            }
        }
    }

    /**
     * 通知所有子页面
     */
    public final void notifyChildren(int type, Object value) {
        for (ItemCallback c : subControllers) {
            // Null entries, such as a missing trade controller, are skipped.
            if (c != null) c.onItemUpdated(type, value);
        }
    }

    /**
     * 数据回调
     */
    @Override
    public void onQuoteLoaded(QtBean quote, List<WtBean> order, String aliases) {
        // Stores the quote and aliases, fills missing info fields, then updates the header, the
        // listener and finally the chart with the quote and order list.
        if (detailData == null || quote == null) return;
        this.quote = quote;
        detailData.getStockInfo().setAliases(quote.getString("name"), aliases);
        updateQuote(quote);
        if (quoteHeader != null) quoteHeader.updateQuote(quote);
        if (stockListener != null && detailData != null) {
            stockListener.onTextChanged(detailData.getStockInfo().getCode());
        }
        //刷新图表
        if (chartController != null) chartController.updateQuote(quote, order);
    }

    public void updateQuote(QtBean quote) {
        if (info == null || quote == null) return;
        //补全缺失的名称和类型
        if (StringUtils.isBlank(info.getString("name"))) info.setString("name", quote.getString("name"));
        if (StringUtils.isBlank(info.getString("mainType"))) info.setString("mainType", quote.getString("mtype"));
        // Only the selected page redraws its title.
        if (position == selectedPosition) refresh();
    }
}
