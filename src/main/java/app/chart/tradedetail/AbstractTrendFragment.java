/*
 * Base for trend-line chart tabs: bindView wires a TrendLineChartView to a new TrendLineAdapter,
 * forwards drag and selection events to the inherited updateChart and refreshTabLayout, and hands
 * the selected point to the subclass through showTrendInfo. Subclasses feed data through
 * updateTrendLines, which prepends each batch in front of what the adapter already holds. bindView
 * must run before updateTrendLines, which does nothing while chartView is null. A lingering
 * crosshair is removed by resetChart, either on resume or three seconds after the user stops
 * touching.
 */
package app.chart.tradedetail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.jd.jr.stock.kchart.inter.entity.ITrendLine;
import com.jd.jr.stock.market.chart.view.TrendLineChartView;

import java.util.ArrayList;
import java.util.List;

import app.chart.adapter.TrendLineAdapter;
import app.chart.format2.ChartDateFormatter;
import app.chart.listener.ChartListener;
import app.common.util.AppStatus;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.analytics.StatisticsTracker;
import kchart.view.base.BaseChartView;
import stock.detail.track.StockDetailTrack;

/**
 * 分时基类fragment
 */
public abstract class AbstractTrendFragment extends ChartTabFragment {

    public TrendLineChartView chartView; // 分时view
    public ImageView landscapeButton; // 切换横屏的按钮
    public TrendLineAdapter adapter;

    public String stockCode;

    List<ITrendLine> list = new ArrayList<>();

    /**
     * 是否有数据
     */
    public boolean hasData;

    @Override
    public void bindView(View rootView) {

        chartView = (TrendLineChartView) rootView.findViewById(ViewIds.linechart_view);
        adapter = new TrendLineAdapter();
        chartView.setAdapter(adapter);
        landscapeButton = (ImageView) rootView.findViewById(ViewIds.iv_landscape);
        // The button shows only while selected is false; subclasses set selected from the
        // landscape argument, and it also drives the h or v direction reported below.
        landscapeButton.setVisibility(selected ? View.GONE : View.VISIBLE);
        landscapeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The controller's chart-touch state is cleared before the orientation handler
                // runs; a missing controller is skipped.
                if (chartController!=null){
                    chartController.onChartTouch(null);
                }
                toggleLandscape();
            }
        });

        // 设置需要格式化的数据
        chartView.setDateTimeFormatter(new ChartDateFormatter());

        if (chartView.getChartAttr() != null) {
            chartView.getChartAttr().setLastVisibleIndex(4);
        }

        chartView.setOnChartTouchEventListener(new ChartListener() {

            // A refresh request and the start of a drag both call updateChart(true), while
            // clearSelection below calls it with false.
            @Override
            public void refresh() {
                updateChart(true);
            }

            @Override
            public void onDragStart() {
                updateChart(true);
            }

            @Override
            public void onDragEnd() {

            }

            /**
             * 取消长按状态时，更新控件状态
             */
            @Override
            public void clearSelection() {
                if (chartView != null && AppStatus.isContextAlive(getContext())) {
                    // Only a selection that outlives the touch is scheduled for removal; while the
                    // finger is still down nothing is posted.
                    boolean shouldHandle = (chartView.hasSelection() && !chartView.isTouching());
                    if (shouldHandle) {
                        ((Activity) getContext()).getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again when the delayed task runs, because the activity
                                // may have gone or the user may have touched the chart during the
                                // 3000 ms; a renewed touch leaves the selection in place.
                                if(!AppStatus.isContextAlive(getContext())){
                                    return;
                                }
                                if (!chartView.isTouching())
                                    refreshChart(AbstractTrendFragment.this);
                            }
                        }, 3 * 1000);
                    }
                    // Runs whether or not a delayed reset was posted.
                    updateChart(false);
                }
            }

            @Override
            public void notifyItemSelected(BaseChartView chartView, Object selectedItem, int selectIndex) {
                // A null selection is ignored, so the tab layout and info row keep their last
                // state.
                if (selectedItem == null) {
                    return;
                }
                // The tab layout enters its selection state while the crosshair comes from either
                // a long press or a tap.
                refreshTabLayout(AbstractTrendFragment.this.chartView.longPressed||AbstractTrendFragment.this.chartView.tapSelected);

                ITrendLine entity = (ITrendLine) selectedItem;
                // Values become strings by concatenation, in the order day, current value,
                // absolute change, change ratio, which is how subclasses receive them in
                // showTrendInfo.
                showTrendInfo(entity.getDay(), "" + entity.getCv(), "" + entity.getChange(), "" + entity.getChangeRange());
                // Here chartView is the callback parameter, not the field used above; only tap
                // selections are reported.
                if (chartView.tapSelected) {
                    StatisticsTracker tracker = new StatisticsTracker();
                    tracker.setMatId("","净值");
                    tracker.addExtra("screendirec", selected?"h":"v");
                    tracker.addExtra("stocktype", StockDetailTrack.getTrackCode(getMarket(),getSecurityType()));
                    tracker.reportClick(StockDetailTrack.stockDetail,StockDetailTrack.picClick);
                }
            }

            @Override
            public boolean isScrollable() {
                return true;
            }

            @Override
            public boolean isZoomable() {
                return true;
            }

        });

        // 布局完成后再定位横屏按钮
        chartView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every global layout pass, so the button follows the chart's main
                // rectangle: its right edge meets the rectangle's right side and it is raised by
                // its own width above the main area's bottom.
                chartView.updateScrollPosition();
                landscapeButton.setX(chartView.getChartAttr().getMainRect().right - landscapeButton.getWidth());
                landscapeButton.setY(chartView.getChartAttr().getMainBottom() - landscapeButton.getWidth());
            }
        });

    }

    /**
     * Prepends a batch into the adapter. An empty batch turns load-more off; a null batch or
     * missing adapter clears the no-data text instead. Example: a 20-item batch goes ahead of the
     * existing items and load-more stays on.
     */
    public void updateTrendLines(List<ITrendLine> dataList) {
        if (chartView == null)
            return;
        if (adapter != null && dataList != null) {
            adapter.prependItems(dataList);
            chartView.setLoadMoreEnabled(dataList.size() > 0);
        } else {
            chartView.clearNoDataText();
        }
    }


    /**
     * Static so the delayed task in clearSelection can reset the fragment it captured.
     */
    public static void refreshChart(AbstractTrendFragment fragment) {
        fragment.resetChart();
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        // The layout must contain linechart_view and iv_landscape, which bindView casts to
        // TrendLineChartView and ImageView.
        return inflater.inflate(LayoutRes.fragment_stock_detail_trend_line, null,false);
    }



    /**
     * 重置叉叉，刷新数据
     */
    public final void resetChart() {
        // Drops the crosshair and the tab layout's selection state; the updateChart(false) redraw
        // runs even when the view is not bound yet.
        if (chartView != null) {
            refreshTabLayout(false);
            chartView.clearSelection();
        }
        updateChart(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A crosshair left from before the pause is cleared when the fragment comes back.
        resetChart();
    }

    /**
     * 横竖屏切换
     */
    public abstract void toggleLandscape();


    /**
     * 显示十字线时顶部信息
     *
     * @param day           时间
     * @param currentPrice  最新价
     * @param changeRate    涨跌额
     * @param amplitudeRate 涨跌幅
     */
    public abstract void showTrendInfo(String day, String currentPrice, String changeRate, String amplitudeRate);

}
