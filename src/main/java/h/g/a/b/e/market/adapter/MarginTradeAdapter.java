/*
 * Binds a RecyclerView of margin trading rows below one header that holds a market total view, a
 * date picker and a line chart of a trend series. The setters only store the totals and trend
 * lists, which are read when the header is bound, so they must be set before the header is bound
 * or rebound. The rows and the header all share one ScrollSynchronizer, which ties their
 * horizontal scroll views together. Each row also carries its bean as a view tag, so a tap can
 * open the detail route with stat params. The chartHidden flag chooses between filling the chart
 * and stretching an empty page below the date picker.
 */
package h.g.a.b.e.market.adapter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jd.jr.stock.frame.widget.ObserverView.ObserverHScrollView;
import com.jd.jr.stock.market.quotes.bean.MarginTradeItemBean;
import com.jd.jr.stock.market.quotes.bean.MarginTradeMarketTotalBean;
import com.jd.jr.stock.market.quotes.bean.MarginTradeTrendItemBean;
import com.jd.jr.stock.market.quotes.ui.view.MarginTradeTotalView;

import app.ui.recycler.AbstractRecyclerAdapter;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.resources.DrawableIds2;
import app.resources.ColorRes2;
import app.color.ThemeColors;
import app.chart.format.EmptyAxisFormatter;
import app.navigation.StatParams;
import app.navigation.RouterBuilder;
import h.g.a.b.b.router.table.RouteTable;
import app.stock.core.module.frame.widget.scroll.ScrollSynchronizer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 融资融券adapter，头部包含走势图
 */
public class MarginTradeAdapter extends AbstractRecyclerAdapter<MarginTradeItemBean> {

    private Context context;
    private List<MarginTradeMarketTotalBean> marketTotals;
    private List<MarginTradeTrendItemBean> trendItems;
    private View.OnClickListener clickListener;
    /** 当前日期字符串 */
    public String emptyText;
    /**
     * Set to true by the constructor. While true, bindHeaderView hides the empty page and fills
     * the totals and the chart; while false, it shows the empty page instead.
     */
    public boolean chartHidden;
    /** Header布局 */
    public LinearLayout headerLayout = null;
    public boolean pendingRefresh = false;
    public boolean footerVisible;

    /** 同步器 */
    public ScrollSynchronizer scrollSynchronizer = new ScrollSynchronizer();

    public MarginTradeAdapter(Context context, View.OnClickListener clickListener) {
        super();
        chartHidden = true;
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Only stores the list, and updateChart reads it on the next header bind. A non-null list with
     * fewer than nine items draws nothing (see markInterval).
     */
    public void setTrendItems(List<MarginTradeTrendItemBean> trendItems) {
        this.trendItems = trendItems;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            bindItemView(itemViewHolder, position);

        }
        // This is a second check rather than an else, and a holder of any other type is left
        // untouched by bindView.
        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            bindHeaderView(headerViewHolder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.margin_trading_header, parent, false);
        return new HeaderViewHolder(itemView);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(LayoutRes.margin_trade_list_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(v);
        return holder;
    }

    @Override
    public boolean hasEmptyView() {
        return false;
    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    /**
     * The loading footer is only offered once the list has at least one row; with hasEmptyView
     * false, an empty list shows the header alone.
     */
    @Override
    public boolean hasFooterLoading() {
        return getListSize() != 0;
    }

    /**
     * Stored only; it reaches totalView.setContent on the next header bind, and only when it is
     * non-null.
     */
    public void setMarketTotals(List<MarginTradeMarketTotalBean> marketTotals) {
        this.marketTotals = marketTotals;
    }

    public void bindHeaderView(HeaderViewHolder headerViewHolder, int position) {
        // The public field is refreshed with the header's layout each time the header is bound.
        this.headerLayout = headerViewHolder.headerLayout;
        if (chartHidden) {
            headerViewHolder.emptyLayout.setVisibility(View.INVISIBLE);
            headerViewHolder.emptyLayout.setMinimumHeight(0);
            // A null totals or trend list skips that part, leaving whatever those views last
            // showed.
            if (marketTotals != null) {
                headerViewHolder.totalView.setContent(marketTotals);
            }
            if (trendItems != null) {
                updateChart(headerViewHolder);
            }

        } else {
            headerViewHolder.emptyLayout.setVisibility(View.VISIBLE);
            // Screen size comes from the default display; if the context or display is missing,
            // outSize stays at 0,0.
            Point outSize = new Point();
            if (context != null) {
                WindowManager wm = (WindowManager) context
                        .getSystemService(Context.WINDOW_SERVICE);
                if (wm != null && wm.getDefaultDisplay() != null) {
                    wm.getDefaultDisplay().getSize(outSize);
                }
            }
            // The empty page gets enough minimum height to reach from the bottom of the date
            // picker to the screen's bottom edge, then is moved to start right under the picker.
            // For example, a 1920 px screen with the picker at Y 300 and 100 px tall gives 1920 -
            // 300 - 100 = 1520.
            headerViewHolder.emptyLayout.setMinimumHeight(
                    (int) ((outSize.y - headerViewHolder.datePickerLayout.getY())) - headerViewHolder.datePickerLayout.getHeight());
            headerViewHolder.emptyLayout.setY(headerViewHolder.datePickerLayout.getY() + headerViewHolder.datePickerLayout.getHeight());
        }
        // Both texts are set in either branch: the date text comes from emptyText and the tip text
        // is fixed.
        headerViewHolder.tradeDateText.setText(emptyText);
        headerViewHolder.tipsText.setText("暂无数据");
    }

    public void bindItemView(ItemViewHolder holder, int position) {
        holder.balanceR1R2Text.setText(this.mList.get(position).balanceR1R2);
        holder.balanceR1Text.setText(this.mList.get(position).balanceR1);
        holder.balanceR2Text.setText(this.mList.get(position).balanceR2);
        holder.backR1Text.setText(this.mList.get(position).backR1);
        holder.backR2Text.setText(this.mList.get(position).backR2);
        holder.buyR1Text.setText(this.mList.get(position).buyR1);
        holder.codeText.setText(this.mList.get(position).code);
        holder.nameText.setText(this.mList.get(position).name);
        holder.remainR2Text.setText(this.mList.get(position).remainR2);
        holder.dateText.setText(this.mList.get(position).tradeDate);
        holder.sellR2Text.setText(this.mList.get(position).sellR2);
        // Passes the synchronizer's own current horizontal offset back into it, with the other
        // arguments zero. This lets the rows it tracks, this rebound one included, take that
        // offset.
        scrollSynchronizer.onScrollChanged(scrollSynchronizer.getScrollX(), 0, 0, 0);
        // The bean is tagged on both the row and its scroll view, because ItemClickListener reads
        // it from whichever of the two was clicked or tapped.
        holder.rowLayout.setTag(this.mList.get(position));
        holder.scrollView.setTag(this.mList.get(position));
    }

    /**
     * Builds the chart from trendItems in two passes. First, every item becomes an Entry whose x
     * index is its list position, and the spot where the part of td before the first dash changes
     * is remembered. Then, with at least nine items, the full series is plotted, five spaced dates
     * are laid out as TextViews under the chart, and a mark is placed at the remembered change if
     * there is one.
     */
    public void updateChart(HeaderViewHolder headerViewHolder) {
        Entry markEntry = new Entry(0, 0);
        String markDate = "";
        boolean marked = false;
        LineChart trendChart = headerViewHolder.trendChart;
        List<Entry> yValue = new ArrayList<>();
        List<String> xValue = new ArrayList<>();
        for (int i = 0; i < trendItems.size(); i++) {
            // A null "to" counts as zero. The value is divided by 100000000 so the series is in 亿
            // units, e.g. 1234500000 becomes 12.345. Dividing by this power of ten always gives a
            // finite decimal, so the unscaled divide cannot throw.
            BigDecimal value = trendItems.get(i).to != null ? new BigDecimal(trendItems.get(i).to) : new BigDecimal("0");
            Entry entry = new Entry(value.divide(new BigDecimal(100000000)).floatValue(), i);
            yValue.add(entry);
            // When items i and i+1 differ in the part of td before the first dash, the entry at i
            // and the td of i+1 are kept. The check stops at the second-to-last index to stay in
            // range, and a later change overwrites an earlier one, so only the last change is
            // marked. td must be non-null here.
            if (i < trendItems.size() - 1 && !trendItems.get(i).td.split("-")[0].equals(trendItems.get(i + 1).td.split("-")[0])) {
                markDate = trendItems.get(i + 1).td;
                markEntry = entry;
                marked = true;
            }
            xValue.add(trendItems.get(i).td);
        }
        // One more than markInterval is the step between the first four sampled points, and
        // markInterval is positive only for nine or more items. For example, 21 items give
        // (21-5)/4 = 4, a step of 5, indices 0, 5, 10, 15 plus the last, 20. Nine items give
        // indices 0, 2, 4, 6, 8. With eight or fewer, nothing below runs and the chart keeps its
        // earlier state.
        int markInterval = (trendItems.size() - 5) / 4;
        List<Entry> simplifyYValue = new ArrayList<>();
        List<String> simplifyXValue = new ArrayList<>();
        if (markInterval > 0) {
            for (int i = 0; i <= 3; i++) {
                simplifyYValue.add(yValue.get(i * (markInterval + 1)));
                simplifyXValue.add(xValue.get(i * (markInterval + 1)));
            }
            simplifyYValue.add(yValue.get(trendItems.size() - 1));
            simplifyXValue.add(xValue.get(trendItems.size() - 1));
            LineDataSet set1;
            // The data set holds every point, not only the five sampled ones, which are used only
            // to place the date labels.
            set1 = new LineDataSet(yValue, "融资融券走势");
            set1.setDrawFilled(true);
            set1.setFillDrawable(ThemeColors.getDrawable(context, DrawableIds2.margin_trade_linchart_gradient));
            set1.setColor(ThemeColors.getColor(context, ColorRes2.chart_line_blue_darker_color));
            set1.setLineWidth(0.3f);
            set1.setDrawCircles(false);
            set1.setDrawValues(false);
            // 设置y轴，不显示轴线
            YAxis leftAxis = trendChart.getAxisLeft();
            leftAxis.setDrawAxisLine(false);
            leftAxis.setDrawGridLines(true);
            leftAxis.setGridColor(ThemeColors.getColor(context, ColorRes2.gray_line_chart));
            leftAxis.setValueFormatter(new EmptyAxisFormatter() {
                @Override
                public String getFormattedValue(float value, YAxis yAxis) {
                    // Zero reads as a bare "0"; other values round to two decimals with 亿
                    // appended. For example, 12.3456 gives Math.round(1234.56) = 1235, then
                    // 12.35亿.
                    if (value == 0.00f) {
                        return "0";
                    }
                    return Math.round(value * 100) / 100f + "亿";
                }
            });
            leftAxis.setTextColor(ThemeColors.getColor(context, ColorRes2.common_color_hint));
            // No padding above or below, five evenly spaced labels forced, and no pinning at zero,
            // so the axis spans the data's own range.
            leftAxis.setSpaceBottom(0f);
            leftAxis.setSpaceTop(0);
            leftAxis.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_three));
            leftAxis.setTextSize(9f);
            leftAxis.setLabelCount(5, true);
            leftAxis.setStartAtZero(false);

            // 设置x轴
            XAxis xAxis = trendChart.getXAxis();
            xAxis.setDrawAxisLine(true);
            xAxis.setAxisLineColor(ThemeColors.getColor(context, ColorRes2.gray_line_chart));
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // The x axis draws its line but no labels; the five TextViews set below take the place
            // of its labels.
            xAxis.setDrawLabels(false);


            // 创建数据集合
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            Legend legend = trendChart.getLegend();
            legend.setEnabled(false);
            // The x values are the full td list, so their indexes match the entries' x positions.
            LineData data = new LineData(xValue, dataSets);
            trendChart.setData(data);
            trendChart.invalidate();

            // Pixel positions are looked up only after setData, so they are mapped against the
            // newly loaded data.
            List<PointF> targetPoints = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                targetPoints.add(trendChart.getPosition(simplifyYValue.get(i), YAxis.AxisDependency.LEFT));
            }
            // substring(5) drops the first five characters of each td. The first label starts at
            // its point, labels two to four are centred on theirs, and the fifth ends at its
            // point, so the end labels stay within the chart. All five sit on the chart's bottom
            // edge.
            headerViewHolder.axisLabel1Text.setText(simplifyXValue.get(0).substring(5));
            headerViewHolder.axisLabel1Text.setX(targetPoints.get(0).x);
            headerViewHolder.axisLabel1Text.setY(trendChart.getBottom() - headerViewHolder.axisLabel1Text.getHeight());
            headerViewHolder.axisLabel1Text.setVisibility(View.VISIBLE);

            headerViewHolder.axisLabel2Text.setText(simplifyXValue.get(1).substring(5));
            headerViewHolder.axisLabel2Text.setX((targetPoints.get(1).x - headerViewHolder.axisLabel2Text.getWidth() / 2));
            headerViewHolder.axisLabel2Text.setY(trendChart.getBottom() - headerViewHolder.axisLabel2Text.getHeight());
            headerViewHolder.axisLabel2Text.setVisibility(View.VISIBLE);

            headerViewHolder.axisLabel3Text.setText(simplifyXValue.get(2).substring(5));
            headerViewHolder.axisLabel3Text.setX((targetPoints.get(2).x - headerViewHolder.axisLabel3Text.getWidth() / 2));
            headerViewHolder.axisLabel3Text.setY(trendChart.getBottom() - headerViewHolder.axisLabel3Text.getHeight());
            headerViewHolder.axisLabel3Text.setVisibility(View.VISIBLE);

            headerViewHolder.axisLabel4Text.setText(simplifyXValue.get(3).substring(5));
            headerViewHolder.axisLabel4Text.setX((targetPoints.get(3).x - headerViewHolder.axisLabel4Text.getWidth() / 2));
            headerViewHolder.axisLabel4Text.setY(trendChart.getBottom() - headerViewHolder.axisLabel4Text.getHeight());
            headerViewHolder.axisLabel4Text.setVisibility(View.VISIBLE);

            headerViewHolder.axisLabel5Text.setText(simplifyXValue.get(4).substring(5));
            headerViewHolder.axisLabel5Text.setX((targetPoints.get(4).x - headerViewHolder.axisLabel5Text.getWidth()));
            headerViewHolder.axisLabel5Text.setY(trendChart.getBottom() - headerViewHolder.axisLabel5Text.getHeight());
            headerViewHolder.axisLabel5Text.setVisibility(View.VISIBLE);
            // The mark's x is nudged off any label it would overlap. Near label one it moves 2 px
            // past label one's right edge, and near label five it moves 2 px left of label five.
            // Otherwise it is checked against labels two, three and four in turn, so a shift out
            // of one label can be shifted again by the next.
            if (marked) {
                PointF markPoint = trendChart.getPosition(markEntry, YAxis.AxisDependency.LEFT);
                float markLeft = markPoint.x;
                if (markLeft >= targetPoints.get(0).x && markLeft <= headerViewHolder.axisLabel1Text.getX() + 1 + headerViewHolder.axisLabel1Text.getWidth()) {
                    markLeft = headerViewHolder.axisLabel1Text.getX() + 2 + headerViewHolder.axisLabel1Text.getWidth();
                } else if (markLeft >= headerViewHolder.axisLabel5Text.getX() - 1 && markLeft <= headerViewHolder.axisLabel5Text.getX() + 1 + headerViewHolder.axisLabel5Text.getWidth()) {
                    markLeft = headerViewHolder.axisLabel5Text.getX() - 2;
                } else {
                    markLeft = clampLabelX(markLeft, headerViewHolder.axisLabel2Text);
                    markLeft = clampLabelX(markLeft, headerViewHolder.axisLabel3Text);
                    markLeft = clampLabelX(markLeft, headerViewHolder.axisLabel4Text);
                }
                // The mark layout is then centred on that x and shows the part of the new date
                // before its first dash. It sits at the bottom of the chart's content area, which
                // is the top offset plus the content height.
                markLeft -= headerViewHolder.markLayout.getWidth() / 2;
                headerViewHolder.markText.setText(markDate.split("-")[0]);
                headerViewHolder.markLayout.setX(markLeft);
                headerViewHolder.markLayout.setY(trendChart.getViewPortHandler().contentHeight()
                        + trendChart.getViewPortHandler().offsetTop());
                headerViewHolder.markLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns x unchanged unless it lies strictly within 1 px of the view's span; then it moves x
     * 2 px beyond the nearer edge, judged by the view's midpoint. For example, a view at X 100
     * with width 40 spans 99 to 141 exclusive: 125 is past the midpoint 120 and becomes 142, 110
     * becomes 98, and 150 stays. The width is halved in integer arithmetic.
     */
    public float clampLabelX(float label1X, TextView textView) {
        float newLabel1X;
        if (label1X > textView.getX() - 1 && label1X < textView.getX() + textView.getWidth() + 1) {
            if (label1X > textView.getX() + textView.getWidth() / 2) {
                newLabel1X = textView.getX() + textView.getWidth() + 2;
            } else {
                newLabel1X = textView.getX() - 2;
            }
        } else {
            newLabel1X = label1X;
        }
        return newLabel1X;
    }

    /**
     * Holds one list row. Construction finds the views, joins the row's scroll view and shadow
     * image to the adapter's shared synchronizer, and then wires click and touch handling. This
     * order matters because the listeners need scrollView and rowLayout.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView codeText;
        private TextView dateText;
        private TextView balanceR1R2Text;
        private TextView remainR2Text;
        public ObserverHScrollView scrollView;
        private TextView balanceR1Text;
        private TextView balanceR2Text;
        private TextView backR1Text;
        private TextView backR2Text;
        private TextView buyR1Text;
        private TextView sellR2Text;
        private LinearLayout rowLayout;
        private ImageView shadowImage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            setupListeners();
        }

        public void bindViews(View itemView) {
            scrollView = itemView.findViewById(ViewIds.ohv_margin_trade_event_item);
            scrollView.setScrollSynchronizer(scrollSynchronizer);
            rowLayout = itemView.findViewById(ViewIds.ll_margin_quotation_item);
            shadowImage = itemView.findViewById(ViewIds.iv_margin_trade_list_shadow);
            // Each created holder registers its own shadow image with the synchronizer.
            scrollSynchronizer.addShadowView(shadowImage);
            nameText = itemView.findViewById(ViewIds.tv_trade_list_item_name);
            codeText = itemView.findViewById(ViewIds.tv_trade_list_item_code);
            dateText = itemView.findViewById(ViewIds.tv_margin_header_item_datetime);
            balanceR1R2Text = itemView.findViewById(ViewIds.tv_margin_header_item_balance_r1r2);
            balanceR1Text = itemView.findViewById(ViewIds.tv_margin_header_item_balance_r1);
            buyR1Text = itemView.findViewById(ViewIds.tv_margin_header_item_buy_r1);
            backR1Text = itemView.findViewById(ViewIds.tv_margin_header_item_back_r1);
            balanceR2Text = itemView.findViewById(ViewIds.tv_margin_header_item_balance_r2);
            remainR2Text = itemView.findViewById(ViewIds.tv_margin_header_item_remain_r2);
            sellR2Text = itemView.findViewById(ViewIds.tv_margin_header_item_sell_r2);
            backR2Text = itemView.findViewById(ViewIds.tv_margin_header_item_back_r2);
        }

        /**
         * Opens the detail page for the bean tagged on the clicked view; a view with no tag does
         * nothing. The object from StatParams.getInstance is reset and filled within this call,
         * then serialized to JSON. That JSON is passed as key_skip_param on the route looked up
         * for gorzrqdetail.
         */
        public class ItemClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                MarginTradeItemBean marginTradeItemBean = (MarginTradeItemBean) v.getTag();
                if (marginTradeItemBean != null) {

                    StatParams instance = StatParams.getInstance();
                    instance.reset();
                    instance.setType("gorzrqdetail");
                    instance.setPage(marginTradeItemBean.code);
                    instance.setName(marginTradeItemBean.name);
                    String skipStatParams = instance.toJsonString();

                    RouterBuilder builder = RouterBuilder.getInstance();
                    builder.setPath(RouteTable.lookupPath("gorzrqdetail"));
                    builder.withParam("key_skip_param", skipStatParams);
                    builder.navigate();
                }
            }
        }

        public void setupListeners() {
            ItemClickListener listener = new ItemClickListener();
            // Taps on the horizontal scroll view are detected here, not by a click listener, by
            // comparing the up position with the down position. downx lives in this listener, so
            // there is one per holder.
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                private float downx;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downx = event.getX();
                            event.getY();
                            rowLayout.setPressed(true);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // Movement under 10 px counts as a tap rather than a horizontal
                            // scroll. CANCEL only clears the pressed state and never opens the detail.
                            if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(downx - event.getX()) < 10) {
                                listener.onClick(v);
                            }
                            rowLayout.setPressed(false);
                            break;
                    }
                    // Returning false lets the scroll view still handle the event, so the row
                    // keeps scrolling horizontally.
                    return false;
                }
            });
            // Clicks on the row itself go through the same listener and read the tag set in
            // bindItemView.
            rowLayout.setOnClickListener(listener);
        }
    }

    /**
     * Holds the header views. bindViews runs once at construction: it configures the chart, links
     * the header's scroll view to the same synchronizer as the rows, and makes the date picker
     * forward clicks to the listener given to the adapter.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout headerLayout;
        private LinearLayout datePickerLayout;
        private TextView tradeDateText;
        private MarginTradeTotalView totalView;
        private ObserverHScrollView scrollView;
        private LineChart trendChart;
        private LinearLayout emptyLayout;
        private LinearLayout markLayout;
        private TextView markText;
        private TextView axisLabel1Text;
        private TextView axisLabel2Text;
        private TextView axisLabel3Text;
        private TextView axisLabel4Text;
        private TextView axisLabel5Text;
        private TextView tipsText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        /**
         * Fixed chart settings: the right axis is disabled, touch and pinch zoom are off, and the
         * no-data text shows until updateChart sets data.
         */
        public void setupChart(View itemView) {
            trendChart = itemView.findViewById(ViewIds.margin_trading_history_line_chart);
            trendChart.setNoDataText("正在加载数据...");
            trendChart.setDescription("");
            trendChart.setPinchZoom(false);
            trendChart.setDrawBorders(false);
            YAxis leftAxis = trendChart.getAxisRight();
            leftAxis.setEnabled(false);
            trendChart.setTouchEnabled(false);
        }

        public void bindViews(View itemView) {
            headerLayout = itemView.findViewById(ViewIds.margin_header_layout_id);
            tipsText = itemView.findViewById(ViewIds.tv_margin_header_tips);
            emptyLayout = itemView.findViewById(ViewIds.ll_margin_trade_empty_page);
            markLayout = itemView.findViewById(ViewIds.ll_margin_trade_mark);
            axisLabel1Text = itemView.findViewById(ViewIds.tv_margin_trade_label_x1);
            axisLabel2Text = itemView.findViewById(ViewIds.tv_margin_trade_label_x2);
            axisLabel3Text = itemView.findViewById(ViewIds.tv_margin_trade_label_x3);
            axisLabel4Text = itemView.findViewById(ViewIds.tv_margin_trade_label_x4);
            axisLabel5Text = itemView.findViewById(ViewIds.tv_margin_trade_label_x5);
            markText = itemView.findViewById(ViewIds.tv_margin_trade_mark);
            setupChart(itemView);
            // datePickerLayout's position and height are what bindHeaderView uses to size and
            // place the empty page.
            datePickerLayout = itemView.findViewById(ViewIds.ll_margin_trade_date_picker);
            tradeDateText = itemView.findViewById(ViewIds.tv_trade_date);

            totalView = itemView.findViewById(ViewIds.margin_header_total_view);
            scrollView = itemView.findViewById(ViewIds.ohv_margin_trade_event_item);
            scrollView.setScrollSynchronizer(scrollSynchronizer);
            datePickerLayout.setOnClickListener(clickListener);
        }
    }
}
