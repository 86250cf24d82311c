/*
 * Shows Stock Connect fund-flow data in a RecyclerView: a header with the latest inflow, remaining
 * and total figures over a line chart, followed by one row per stock. setHeadData stores the
 * header data, and bindView sends each holder to bindHeader or bindItem by its class. bindHeader
 * fills the figures and calls drawChart only when chart points exist. drawChart lifts every value
 * by a shift so that negative and positive flows sit between 0 and twice the shift, and the y-axis
 * formatter subtracts the shift again. The marketType given at construction picks the screen title
 * that ItemClickListener passes on when a row is tapped.
 */
package app.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chart.format.EmptyAxisFormatter;
import app.chart.marker.ChartMarkerView;
import app.color.ThemeColors;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.quote.display.StockUtils2;
import app.resources.ColorRes;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.analytics.StatisticsTracker;
import app.ui.recycler.AbstractRecyclerAdapter;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.jd.jr.stock.core.chart.MarkViewLineChart;
import com.jd.jr.stock.market.bean.HSHKBean;
import com.jd.jr.stock.market.bean.HSHKHeadBean;
import com.jd.jr.stock.market.ui.activity.StockTradeDataActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HshkAdapter extends AbstractRecyclerAdapter<HSHKBean.DataBean> {
    public Context context;
    public View.OnClickListener clickListener;
    public String marketType;
    /**
     * Stays null until setHeadData is called, and both bindHeader and drawChart do nothing while
     * it is null. setHeadData only stores the value, so the header shows it the next time it is
     * bound.
     */
    public HSHKHeadBean.Data headData = null;

    public HshkAdapter(Context context, View.OnClickListener clickListener, String marketType) {
        this.context = context;
        this.clickListener = clickListener;
        this.marketType = marketType;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.element_header_hshk_item, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.element_item_hshk_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not view type, so a holder of any other class is left
        // unbound.
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder);
        } else if (holder instanceof ItemViewHolder) {
            bindItem((ItemViewHolder) holder, position);
        }
    }

    public void setHeadData(HSHKHeadBean.Data headData) {
        this.headData = headData;
    }

    public void drawChart(HeaderViewHolder headerViewHolder) {
        if (headData == null) {
            return;
        }
        // The marker gets the whole raw chart list, including a first point that the loop below
        // may skip.
        ChartMarkerView markerView = new ChartMarkerView(context, LayoutRes.mark_view_hshk, (ArrayList<HSHKHeadBean.Data.Chart>) headData.chart);
        MarkViewLineChart chart = headerViewHolder.chartView;
        chart.setMarkerView(markerView);
        List<Entry> originList = new ArrayList<>();
        List<Entry> valuesList = new ArrayList<>();
        List<String> xVals = new ArrayList<>();
        float max = 0;
        if (headData.chart != null) {
            // Forces an odd number of plotted points. For example, 20 points plot indices 1 to 19,
            // which is 19 points, while 19 points plot all of them. The odd count lets the x-axis
            // labels fall on the first, middle and last points.
            int startIndex = headData.chart.size() % 2 == 0 ? 1 : 0;
            for (int i = startIndex; i < headData.chart.size(); ++i) {
                float fund = 0;
                try {
                    // If parsing throws, fund stays 0 and that point is plotted at zero. max
                    // tracks the largest absolute flow, which sizes the axis.
                    fund = TextFormat.parseFloatSafe(headData.chart.get(i).fund);
                    float absFund = fund < 0 ? 0 - fund : fund;
                    max = max > absFund ? max : absFund;
                } catch (Exception e) {
                    // 解析失败时按已取得的值处理
                }
                // The x here is the source index, but only getVal is read from these entries
                // later.
                originList.add(new Entry(fund, i));
                xVals.add(headData.chart.get(i).date);
            }
        }
        // Worked example: with max at or below 20 the shift is 30, so the axis runs 0 to 60 and
        // shows -30 to 30. With max 75, 75/10/3 = 2.5 rounds to 3, giving shift 30*4 = 120 and a
        // range of -120 to 120. With max 25, 0.83 rounds to 1, giving shift 60.
        int shift = 30;
        if (max > 20) {
            shift = shift * (1 + Math.round(max / 10 / 3));
        }
        // shift is assigned twice, so it is not effectively final and the anonymous formatter
        // below cannot capture it. This copy can be captured.
        int base = shift;
        // 整体上移，使正负值都落在 0 到 2 倍基准值之间
        for (int i = 0; i < originList.size(); ++i) {
            // Entries are re-indexed from 0 so that each x matches its date's position in xVals.
            valuesList.add(new Entry(originList.get(i).getVal() + shift, i));
        }

        LineDataSet set1 = new LineDataSet(valuesList, "");
        set1.setDrawFilled(true);
        set1.setFillColor(ThemeColors.getColor(context, ColorRes.chart_line_blue_fill));
        set1.setColor(ThemeColors.getColor(context, ColorRes.chart_line_blue_middle_color));
        set1.setLineWidth(1.5f);
        // 透明度取值范围是0-255
        set1.setFillAlpha(255 / 5);

        set1.setDrawCircles(false);
        //设置数值不显示
        set1.setDrawValues(false);
        //可编辑展示时
        chart.setTouchEnabled(true);
        //高光颜色
        set1.setHighLightColor(ThemeColors.getColor(context, ColorRes.shhxj_color_level_one));
        //可复位的随手指高亮
        set1.setHighlightEnabled(true);
        //高亮线宽度
        set1.setHighlightLineWidth(0.5f);
        //是否绘制所有高亮线
        set1.setDrawHighlightIndicators(true);
        //高亮竖直线绘制
        set1.setDrawVerticalHighlightIndicator(true);
        //高亮水平线绘制
        set1.setDrawHorizontalHighlightIndicator(false);
        //设置拖动时
        chart.setHighlightPerDragEnabled(true);
        //是否可通过点击高亮
        chart.setHighlightPerTapEnabled(true);
        //是否绘制碰撞视图UI（即如果选中某个值，值上展示一个UI图）
        chart.setDrawMarkerViews(true);

        YAxis leftAxis = chart.getAxisLeft();
        //左侧Y轴线不绘制
        leftAxis.setDrawAxisLine(false);
        //y轴网格线
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(ThemeColors.getColor(context, ColorRes.shhxj_color_line));
        leftAxis.setValueFormatter(new EmptyAxisFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // Undoes the shift for the label. With base 30, an axis value of 40 becomes
                // Math.round(10) and is shown as "10.0亿". The cast to float is what adds the ".0".
                int retv = Math.round(value - base);
                return (float) retv + "亿";
            }
        });
        leftAxis.setTextColor(ThemeColors.getColor(context, ColorRes.common_color_hint));
        leftAxis.setSpaceBottom(0);
        leftAxis.setSpaceTop(0);
        leftAxis.setTextColor(ThemeColors.getColor(context, ColorRes.shhxj_color_level_three));
        leftAxis.setTextSize(9);
        // Seven forced labels split 0 to 2*shift into six steps of shift/3. Because shift is
        // always a multiple of 30, every step is a whole multiple of 10, for example -30, -20 …
        // 30.
        leftAxis.setLabelCount(7, true);
        // 设置最大值
        leftAxis.setAxisMaxValue(shift * 2);
        // 设置最小值
        leftAxis.setAxisMinValue(0);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(ThemeColors.getColor(context, ColorRes.shhxj_color_line));
        //是否绘制网格线
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(ThemeColors.getColor(context, ColorRes.shhxj_color_line));
        //X轴位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //是否绘制坐标值
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(ThemeColors.getColor(context, ColorRes.common_color_hint));
        xAxis.setTextSize(9);
        // For n plotted points, skipping (n-3)/2 labels puts labels at 0, (n-1)/2 and n-1. For
        // example, 19 points skip 8, which labels indices 0, 9 and 18.
        xAxis.setLabelsToSkip((valuesList.size() - 3) / 2);
        xAxis.setAvoidFirstLastClipping(true);
        // Dates are shown exactly as received.
        xAxis.setValueFormatter(new XAxisValueFormatter() {
            @Override
            public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
                return original;
            }
        });
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the datasets
        chart.getLegend().setEnabled(false);

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);
        chart.setData(data);
        chart.invalidate();
    }

    public final void bindHeader(HeaderViewHolder holder) {
        if (headData != null && headData.latest != null) {
            // Codes "100" and "102" both show the inflow label. Any other code leaves the label as
            // it was, which on a reused holder is the previous text.
            if ("100".equals(headData.latest.fundType)) {
                holder.typeView.setText("资金流入");
            } else if ("101".equals(headData.latest.fundType)) {
                holder.typeView.setText("资金流出");
            } else if ("102".equals(headData.latest.fundType)) {
                holder.typeView.setText("资金流入");
            }

            // The text color is picked from the fund value by StockUtils2, and the figures below
            // are formatted to two decimals with the "亿" suffix.
            holder.fundView.setTextColor(StockUtils2.getRiseFallColor(context, headData.latest.fund));
            holder.fundView.setText(String.format("%s亿", TextFormat.formatFixed(headData.latest.fund, 2)));
            holder.restView.setText(String.format("%s亿", TextFormat.formatFixed(headData.latest.rest, 2)));
            holder.totalView.setText(String.format("%s亿", TextFormat.formatFixed(headData.latest.total, 2)));

            if (headData.chart != null) {
                holder.chartView.setVisibility(View.VISIBLE);
                // 绘制折线图
                drawChart(holder);
            } else {
                // INVISIBLE rather than GONE, so the header keeps its height when there is no
                // chart.
                holder.chartView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 绑定内容列表
     */
    public final void bindItem(ItemViewHolder holder, int index) {
        // The index is used directly as a list position. Out-of-range indices and null items leave
        // the holder unchanged.
        if (index < getList().size()) {
            HSHKBean.DataBean item = getList().get(index);
            if (item == null) {
                return;
            }
            holder.titleView.setText(item.name);
            holder.inView.setText(item.buyTrades);
            holder.outView.setText(item.sellTrades);
            holder.totalView.setText(item.turnOver);
            // A null code is shown as empty. Codes are upper-cased before the check, so a code
            // like "00700hk" shows the HK icon and the text "00700". replace drops every "HK" in
            // the code.
            String code = item.code == null ? "" : item.code.toUpperCase();
            if (code.contains("HK")) {
                holder.hkIconView.setVisibility(View.VISIBLE);
                holder.codeView.setText(code.replace("HK", ""));
            } else {
                holder.hkIconView.setVisibility(View.GONE);
                holder.codeView.setText(code);
            }

            // The tag carries the row's item to ItemClickListener. A new listener is attached on
            // every bind.
            holder.contentView.setTag(item);
            holder.contentView.setOnClickListener(new ItemClickListener());

        }
    }

    /**
     * Finds the header's views, hooks the "more" button to the adapter's clickListener, and
     * applies chart defaults once per holder.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView typeView;
        public TextView fundView;
        public TextView restView;
        public TextView totalView;
        public TextView moreButton;
        public MarkViewLineChart chartView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(ViewIds.tv_hs_hk_header_1_type);
            fundView = (TextView) itemView.findViewById(ViewIds.tv_hs_hk_header_1);
            restView = (TextView) itemView.findViewById(ViewIds.tv_hs_hk_header_2);
            totalView = (TextView) itemView.findViewById(ViewIds.tv_hs_hk_header_3);
            moreButton = (TextView) itemView.findViewById(ViewIds.iv_hs_hk_more_button);
            chartView = (MarkViewLineChart) itemView.findViewById(ViewIds.h_s_hk_line_chart);

            moreButton.setOnClickListener(clickListener);
            initChart();
        }

        /**
         * Sets the chart defaults: a loading text, no description, no pinch zoom, no border and no
         * right axis. Touch starts disabled, and drawChart turns it on once data is drawn.
         */
        public void initChart() {
            chartView.setNoDataText("正在加载数据...");
            chartView.setDescription("");
            chartView.setPinchZoom(false);

            //画框
            chartView.setDrawBorders(false);
            //禁用右侧坐标系
            YAxis rightAxis = chartView.getAxisRight();
            rightAxis.setEnabled(false);

            //是否可交互，接收各个事件
            chartView.setTouchEnabled(false);
        }

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView codeView;
        public TextView inView;
        public TextView outView;
        public TextView totalView;
        public ImageView hkIconView;
        public LinearLayout contentView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(ViewIds.tv_hs_hk_title);
            codeView = (TextView) itemView.findViewById(ViewIds.tv_hs_hk_code);
            inView = (TextView) itemView.findViewById(ViewIds.tv_hs_hk_in);
            outView = (TextView) itemView.findViewById(ViewIds.tv_hs_hk_out);
            totalView = (TextView) itemView.findViewById(ViewIds.tv_hs_hk_total);
            hkIconView = (ImageView) itemView.findViewById(ViewIds.img_hs_hk_hk);
            contentView = (LinearLayout) itemView.findViewById(ViewIds.ll_hs_hk_content);
        }

    }

    /**
     * Opens the trade-data screen for the tapped row's item, which it reads from the view tag, and
     * reports the click.
     */
    public class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Stays empty for any marketType other than the four listed.
            String title = "";
            if ("sse_south".equals(marketType)) {
                title = "港股通(沪)";
            } else if ("szse_south".equals(marketType)) {
                title = "港股通(深)";
            } else if ("sse_north".equals(marketType)) {
                title = "沪股通";
            } else if ("szse_north".equals(marketType)) {
                title = "深股通";
            }
            HSHKBean.DataBean bean = (HSHKBean.DataBean) view.getTag();
            if (bean == null) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            // A blank uniqueCode falls back to code, both here and for the statistics SKU below.
            map.put("uniqueCode", StringUtils.isBlank(bean.uniqueCode) ? bean.code : bean.uniqueCode);
            map.put("code", bean.code);
            map.put("stockName", bean.name);
            map.put("title", title);
            map.put("marketType", marketType);
            StockTradeDataActivity.launch(context, 0, map);
            StatisticsTracker statisticsTracker = StatisticsTracker.create();
            statisticsTracker.setSkuId(StringUtils.isBlank(bean.uniqueCode) ? bean.code : bean.uniqueCode);
            statisticsTracker.reportClick("hsgt", "jdgp_shszhk_stock_click");

        }
    }
}
