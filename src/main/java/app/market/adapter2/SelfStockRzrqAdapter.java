/*
 * Shows a header chart with two lines over a shared date axis, followed by a list of Label rows.
 * updateBean stores the bean in rzrqBean and passes the first LabelList's rows to refresh. The
 * header bind later reads that same field, so updateBean has to run before the header is bound for
 * the chart to show anything. bindView routes header holders through bindGraphHolder into
 * bindChart, which fills the caption and corner texts and builds the chart. It routes row holders
 * to bindListHolder, which writes up to four cells into text views.
 */
package app.market.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.chart.util.NumberUtils;
import app.color.ThemeColors;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.common.util.DateFormatter;
import app.common.util.TextFormat;
import app.resources.ColorRes2;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jd.jr.stock.market.bean.Cell;
import com.jd.jr.stock.market.bean.Label;
import com.jd.jr.stock.market.bean.LabelList;
import com.jd.jr.stock.market.bean.MarketRzrqGraphItem;
import com.jd.jr.stock.market.bean.SelfStockRzrqBean;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 自选 - 融资融券
 *
 */

public class SelfStockRzrqAdapter extends AbstractRecyclerAdapter<Label> {

    public Context context;

    /**
     * Shared between updateBean and the header bind; it is null until the first non-null bean
     * arrives.
     */
    public SelfStockRzrqBean rzrqBean;

    public SelfStockRzrqAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    public void updateBean(SelfStockRzrqBean rzrqBean) {
        if (rzrqBean==null) {
            return;
        }

        // The bean is stored even when its row data is missing, so the header can change while the
        // rows stay as they were.
        this.rzrqBean = rzrqBean;

        if (rzrqBean.getRzrq()!=null
                &&rzrqBean.getRzrq().size()>0) {
            // Only the first LabelList feeds the rows; later ones are not read here.
            LabelList labelList = rzrqBean.getRzrq().get(0);

            if (labelList!=null
                    &&labelList.getDataList()!=null
                    &&labelList.getDataList().size()>0) {
                refresh(labelList.getDataList());
            }
        }
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {

        // Holders of any other type are left unbound.
        if (holder instanceof RzrqItemHolder) {
            bindListHolder((RzrqItemHolder)holder, position);

        } else if (holder instanceof RzrqHeaderHolder) {
            bindGraphHolder((RzrqHeaderHolder)holder, position);

        }

    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.element_header_self_stock_rzrq, parent, false);
        return new RzrqHeaderHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.element_item_self_stock_rzrq, parent, false);
        return new RzrqItemHolder(view);
    }

    /**
     * Header views. bindChart reaches them through the static getters at the end of the class,
     * whose names do not always match the field they return.
     */
    public class RzrqHeaderHolder extends RecyclerView.ViewHolder {

        public LineChart chart;
        public TextView topView;
        public TextView chartTop01;
        public TextView chartTop02;
        public TextView leftTop01;
        public TextView leftTop02;
        public TextView rightTop01;
        public TextView rightTop02;
        public TextView bottomView01;
        public TextView bottomView02;

        public RzrqHeaderHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public void bindViews(View view) {
            initChart(view);
            bindTextViews(view);
        }

        /**
         * Runs once per created holder. Touch is off, so the chart is a static picture. The right
         * axis is hidden, even though bindChart still places the second line on it and reads that
         * line's range.
         */
        public void initChart(View view) {
            chart = view.findViewById(ViewIds.lineChart);

            chart.setNoDataText("正在加载数据...");
            chart.setDescription("");
            chart.setPinchZoom(false);

            chart.setDrawBorders(false);
            chart.getAxisRight().setEnabled(false);
            chart.setTouchEnabled(false);

        }

        public void bindTextViews(View view) {
            chartTop01 = view.findViewById(ViewIds.tvChartTop01);
            chartTop02 = view.findViewById(ViewIds.tvChartTop02);
            leftTop01 = view.findViewById(ViewIds.tv_to_pic_left_01);
            leftTop02 = view.findViewById(ViewIds.tv_to_pic_left_02);
            rightTop01 = view.findViewById(ViewIds.tv_to_pic_right_01);
            rightTop02 = view.findViewById(ViewIds.tv_to_pic_right_02);
            bottomView02 = view.findViewById(ViewIds.tv_to_pic_down_02);
            bottomView01 = view.findViewById(ViewIds.tv_to_pic_down_01);
            topView = view.findViewById(ViewIds.tv_to_pic_up_00);

            // topView, which bindChart fills with the formatted date, is forced visible here.
            topView.setVisibility(View.VISIBLE);
        }
    }

    public class RzrqItemHolder extends RecyclerView.ViewHolder {

        public TextView dateView;
        public TextView rzBuyView;
        public TextView rzjBuyView;
        public TextView rzrjNumView;

        public RzrqItemHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public void bindViews(View view) {
            dateView = view.findViewById(ViewIds.tvDate);
            rzBuyView = view.findViewById(ViewIds.tvRzBuy);
            rzjBuyView = view.findViewById(ViewIds.tvRzjBuy);
            rzrjNumView = view.findViewById(ViewIds.tvRzrjNum);
        }
    }

    public final void bindGraphHolder(RzrqHeaderHolder holder, int position) {

        // With no bean, no graph, no list or fewer than two points, this returns before touching
        // any view. A recycled header then keeps its earlier chart and texts, and a new one shows
        // the no-data text set in initChart.
        if (rzrqBean==null
                ||rzrqBean.getRzrqGraph()==null
                ||rzrqBean.getRzrqGraph().getList()==null
                ||rzrqBean.getRzrqGraph().getList().size()<=1) {

            int size = 0;

            if (rzrqBean!=null
                    &&rzrqBean.getRzrqGraph()!=null
                    &&rzrqBean.getRzrqGraph().getList()!=null) {

                size = rzrqBean.getRzrqGraph().getList().size();
            }
            return;

        }

        // The info list is optional. When it is absent, bindChart gets null, skips the caption
        // texts and still draws the chart.
        List<Label> bottomLabelList = null;
        if (rzrqBean.getRzrqGraph().getInfo()!=null
                &&rzrqBean.getRzrqGraph().getInfo().getDataList()!=null) {
            bottomLabelList = rzrqBean.getRzrqGraph().getInfo().getDataList();
        }

        bindChart(holder, rzrqBean.getRzrqGraph().getList(), bottomLabelList);
    }

    /**
     * Works in two stages: first the captions from bottomLabelList, then the chart from itemList;
     * a null itemList skips the chart.
     */
    public final void bindChart(RzrqHeaderHolder holder, List<MarketRzrqGraphItem> itemList, List<Label> bottomLabelList) {
        if (bottomLabelList!=null) {
            // Only the first three info labels are read, and missing or data-less ones are
            // skipped. Cell 0 becomes a prefix with a trailing space and cell 1 becomes the value,
            // so cells "A","12" give "A 12", and a null cell 0 value gives just "12".
            for (int i=0;i<=2;i++) {
                if (bottomLabelList.size()<=i
                        ||bottomLabelList.get(i).getData()==null) {
                    continue;
                }

                List<Cell> cells = bottomLabelList.get(i).getData();

                String space = "";

                if (cells!=null&&cells.size()>0&&cells.get(0).getValue()!=null) {
                    space = cells.get(0).getValue() + " ";
                }

                String value = "";
                if (cells!=null&&cells.size()>1&&cells.get(1).getValue()!=null) {
                    value = cells.get(1).getValue();
                }


                // Label 0's value is a date, formatted and written to topView without its prefix.
                // Labels 1 and 2 go to chartTop01 and chartTop02 with their prefix.
                if (i==0) {
                    getChartTop01(holder).setText(DateFormatter.formatDate(value));
                } else if (i==1){
                    getRzBuyView(holder).setText(space + value);
                } else if (i==2){
                    getRzjBuyView(holder).setText(space + value);
                }

            }
        }

        if (itemList==null) {
            return;
        }

        LineChart chart = getChart(holder);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        List<String> xVals = new ArrayList<>();
        List<Entry> yVals01 = new ArrayList<>();
        List<Entry> yVals02 = new ArrayList<>();

        int size = itemList.size();

        // Point i sits at x index i on both lines. A null finance or ticket value is plotted as 0,
        // and each value is passed through TextFormat.roundToFloat with 2.
        for (int i=0;i<size;i++) {
            MarketRzrqGraphItem item = itemList.get(i);

            float finance = TextFormat.roundToFloat((item.getFinance()==null? 0 : item.getFinance()), 2);
            yVals01.add(new Entry(finance, i));

            float ticket = TextFormat.roundToFloat((item.getTicket()==null? 0 : item.getTicket()), 2);
            yVals02.add(new Entry(ticket, i));

            xVals.add(item.getDate()==null? "" :  item.getDate());

            // The first and last dates label the two ends of the x axis, since the axis draws no
            // labels of its own.
            if (i==0) {
                getBottomView01(holder).setText(item.getDate()==null? "" :  item.getDate());
            }

            if (i==size-1) {
                getBottomView02(holder).setText(item.getDate()==null? "" :  item.getDate());
            }

        }

        // The "01" and "02" labels are never visible, because the legend is disabled below.
        LineDataSet set01 = new LineDataSet(yVals01, "01");
        LineDataSet set02 = new LineDataSet(yVals02, "02");
        styleLineSet(set01, ColorRes2.chart_rzrq_line_color_01);
        styleLineSet(set02, ColorRes2.chart_rzrq_line_color_02);

        // Putting the two lines on separate axes scales each one to its own range, so lines of
        // very different size both fill the chart height.
        set01.setAxisDependency(AxisDependency.LEFT);
        set02.setAxisDependency(AxisDependency.RIGHT);

        dataSets.add(set01);
        dataSets.add(set02);

        // The string list supplies one x slot per point; its text is not drawn because the x
        // labels are off.
        LineData data = new LineData(xVals, dataSets);

        data.setDrawValues(false);

        chart.setData(data);

        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(getLineColor());
        xAxis.setAxisLineWidth(1);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);

        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setDrawLabels(false);

        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setDrawLabels(false);


        // Uses two significant digits with HALF_UP. For example, 11 points give xAxisCount 10 and
        // a step of 2.5, so lines fall at 0, 2.5, 5, 7.5 and 10. By contrast, 51 points give 50/4
        // = 12.5, which rounds to 13, so lines fall at 0, 13, 26, 39 and 50.
        MathContext mathContext = new MathContext(2, RoundingMode.HALF_UP);

        // Vertical lines splitting the x range into quarters
        int xAxisCount = size - 1;
        Float average = new BigDecimal(xAxisCount).divide(new BigDecimal(4), mathContext).floatValue();

        // Limit lines are appended, so they are cleared first; otherwise each rebind of a recycled
        // header would stack another set.
        xAxis.removeAllLimitLines();
        xAxis.addLimitLine(createLimitLine(0));
        xAxis.addLimitLine(createLimitLine(average));
        xAxis.addLimitLine(createLimitLine(average * 2));
        xAxis.addLimitLine(createLimitLine(average * 3));
        xAxis.addLimitLine(createLimitLine(xAxisCount));

        yAxisLeft.removeAllLimitLines();
        // Adds one horizontal line at the middle of the left line's range; for example, min 100
        // and max 300 give 200. The right axis gets no such line.
        yAxisLeft.addLimitLine(createLimitLine( (chart.getLineData().getYMin(AxisDependency.LEFT) + chart.getLineData().getYMax(AxisDependency.LEFT)) / 2 ));


        // The corner texts show each axis's max on top and min below, read from the data just set
        // and passed through formatAmount.
        getLeftTop01(holder).setText(formatAmount(chart.getLineData().getYMax(AxisDependency.LEFT)));
        getLeftTop02(holder).setText(formatAmount(chart.getLineData().getYMin(AxisDependency.LEFT)));
        getRightTop01(holder).setText(formatAmount(chart.getLineData().getYMax(AxisDependency.RIGHT)));
        getRightTop02(holder).setText(formatAmount(chart.getLineData().getYMin(AxisDependency.RIGHT)));


        // invalidate makes the chart redraw with the new data and lines.
        chart.invalidate();
    }

    /**
     * The argument is a position on whichever axis the line is added to: x slots for the vertical
     * lines, and a value for the left-axis midline.
     */
    public final LimitLine createLimitLine(float yData) {
        LimitLine limitLine = new LimitLine(yData);
        limitLine.setLineColor(getLineColor());
        limitLine.setLineWidth(1);
        return limitLine;
    }

    /**
     * Shared style for both lines: width 1, no fill, no point circles, no value text, and a color
     * resolved from the theme.
     */
    public final void styleLineSet(LineDataSet lineDataSet, int colorId){
        lineDataSet.setDrawFilled(false);
        lineDataSet.setLineWidth(1);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setColor(ThemeColors.getColor(context, colorId));
    }

    public final int getLineColor() {
        return ThemeColors.getColor(context, ColorRes2.shhxj_color_line);
    }




    public final void bindListHolder(RzrqItemHolder holder, int position) {

        // Reads the base class's mList directly. A null list, or a Label without cells, binds
        // nothing.
        if (mList==null) {
            return;
        }

        Label label = mList.get(position);
        if (label==null||label.getData()==null||label.getData().size()<=0) {
            return;
        }
        List<Cell> cells = label.getData();

        // Post-increment hands cells 0 to 3, in order, to the date view, the two buy views and the
        // number view.
        int index = 0;

        setCellText(holder.dateView, cells, index++);
        setCellText(holder.rzBuyView, cells, index++);
        setCellText(holder.rzjBuyView, cells, index++);
        setCellText(holder.rzrjNumView, cells, index++);
    }

    public final void setCellText(TextView textView, List<Cell> cells, int index) {
        // A missing trailing cell leaves that view's old text. A null value is shown as empty text
        // through setTextSafe.
        if (cells.size()>index) {
            setTextSafe(textView, cells.get(index).getValue());
        }
    }

    public final void setTextSafe(TextView textView, String text) {
        textView.setText(text==null? "" : text);
    }

    public final String formatAmount(float value) {
        // 单位: 亿 / 万
        if (value>=100000000) {
            return NumberUtils.formatWithPattern(value/100000000, "0") + "亿";
        } else if (value>=10000) {
            return NumberUtils.formatWithPattern(value/10000, "0") + "万";
        } else {
            return NumberUtils.formatWithPattern(value, "0");
        }
    }


    /**
     * Returns topView; getRzBuyView and getRzjBuyView below return chartTop01 and chartTop02.
     */
    public static TextView getChartTop01(RzrqHeaderHolder holder) {
        return holder.topView;
    }

    public static TextView getRzBuyView(RzrqHeaderHolder holder) {
        return holder.chartTop01;
    }

    public static TextView getRzjBuyView(RzrqHeaderHolder holder) {
        return holder.chartTop02;
    }

    /**
     * This and the getters after it return the field of the matching name.
     */
    public static LineChart getChart(RzrqHeaderHolder holder) {
        return holder.chart;
    }

    public static TextView getBottomView01(RzrqHeaderHolder holder) {
        return holder.bottomView01;
    }

    public static TextView getBottomView02(RzrqHeaderHolder holder) {
        return holder.bottomView02;
    }

    public static TextView getLeftTop01(RzrqHeaderHolder holder) {
        return holder.leftTop01;
    }

    public static TextView getLeftTop02(RzrqHeaderHolder holder) {
        return holder.leftTop02;
    }

    public static TextView getRightTop01(RzrqHeaderHolder holder) {
        return holder.rightTop01;
    }

    public static TextView getRightTop02(RzrqHeaderHolder holder) {
        return holder.rightTop02;
    }
}
