/*
 * Draws a bar chart of counts, one bar per entry in the first data object's changeCountList, and
 * shows that object's stopName in a text view. initView must run before fillElementGroup, since it
 * inflates the layout and finds barChart and tvPlateInfo. It also fixes the chart as a static
 * picture with no touch, zoom or legend. fillElementGroup turns the JSON into bar entries and x
 * labels, and setVolBarChart then styles the x axis, colors the bars and hands the data to the
 * chart.
 */
package com.jd.jr.stock.template.group.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.jr.stock.core.chart.MarketBarChart;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import app.res.config.AppConfig;
import app.chart.color.SignColoredBarDataSet;
import app.quote.display.StockUtils2;
import app.res2.BaseElementGroupView;
import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.color.ThemeColors;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情首页 柱状图 组件
 */
public class MarketHSChartElementGroup extends BaseElementGroupView{
    public TextView tvPlateInfo;

    public MarketBarChart barChart;

    public MarketHSChartElementGroup(@NonNull Context context, ElementGroupBean elementGroupBean) {
        super(context, elementGroupBean);
    }

    @Override
    public void initView() {

        // Clears earlier children so that running initView again does not stack a second copy of
        // the layout.
        removeAllViews();

        // Inflating with a null parent drops the root's layout attributes, so addView applies
        // default ones.
        final View flHsChart = LayoutInflater.from(context).inflate(LayoutRes.element_group_hs_chart, null);
        addView(flHsChart);
        barChart = findViewById(ViewIds.bc_bar_chart);
        tvPlateInfo = findViewById(ViewIds.tv_plate_info);

        //初始化控件
        barChart.setDescription("");
        barChart.setDrawGridBackground(false);
        barChart.setHighlightPerTapEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.getAxisLeft().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.getXAxis().setEnabled(true);
        barChart.getXAxis().setDrawAxisLine(false);
        barChart.setPinchZoom(false);
        // Touch, drag and scale are all off, so the chart only displays data.
        barChart.setTouchEnabled(false);
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setAutoScaleTransY(true);
        // Shown until setData is called with data.
        barChart.setNoDataText("数据加载中...");
    }

    /**
     * 设置柱状图
     *
     * @param barEntryList
     * @param xVals
     */
    private void setVolBarChart(List barEntryList, List<String> xVals) {

        // 设置X轴
        XAxis xAxis = barChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        // Zero means no labels are skipped, so every bar gets its x label.
        xAxis.setLabelsToSkip(0);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_three));

        // 绘制数据
        SignColoredBarDataSet dataSet = new SignColoredBarDataSet(barEntryList, "成交量");

        // Price colors for -1, 1 and 0, in that order. How a bar picks one is up to
        // SignColoredBarDataSet; each entry carries its status as its data object.
        int[] colors = new int[3];
        colors[0] = StockUtils2.getDefaultPriceColor(getContext(), -1f);
        colors[1] = StockUtils2.getDefaultPriceColor(getContext(), 1f);
        colors[2] = StockUtils2.getDefaultPriceColor(getContext(), 0f);
            // 柱状图的颜色
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);
        // 40 percent of each bar's slot is left as space.
        dataSet.setBarSpacePercent(40);
        dataSet.setHighlightEnabled(false);

        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(dataSet); // 添加柱状图的数据

        // Labels match bars by index: entry i from the fill loop is drawn over xVals.get(i).
        ChartData<IBarDataSet> data = new BarData(xVals, dataSets);
        data.setValueTextSize(12f);
        data.setDrawValues(true);

        barChart.setData((BarData) data);
    }

    @Override
    public void fillElementGroup(JsonArray dataJson) {
        // A null or empty array returns early and leaves the chart as it was.
        if (dataJson == null || dataJson.size() == 0) {
            return;
        }
        try {
            // Only the first object is read; any later ones are ignored.
            JsonObject job = dataJson.get(0).getAsJsonObject();
            if(job == null) {
                return;
            }

            tvPlateInfo.setText(job.get("stopName").getAsString());

            JsonArray dataArray = job.get("changeCountList").getAsJsonArray();
            if(dataArray == null) {
                return;
            }

            List<BarEntry> barEntryList = new ArrayList<>();
            List<String> xVals = new ArrayList<>();

            for (int i = 0; i < dataArray.size(); i++) {
                JsonObject item = dataArray.get(i).getAsJsonObject();
                // A missing count or changeRangeStatus falls back to 0. Example: at i = 2,
                // {"name":"A","count":12,"changeRangeStatus":1} becomes a bar of height 12 at
                // index 2 with status 1.0 and label A. A missing name throws and aborts the whole
                // fill.
                float count = item.has("count") ? item.get("count").getAsFloat() : 0f;
                float status = item.has("changeRangeStatus") ? item.get("changeRangeStatus").getAsFloat() : 0f;
                barEntryList.add(new BarEntry(count, i, status));

                xVals.add(item.get("name").getAsString());
            }

            setVolBarChart(barEntryList, xVals);
        } catch (Exception e) {
            // Errors are printed only when AppConfig.enableCache is set. Otherwise they are
            // dropped and the chart keeps the data it showed before.
            if(AppConfig.enableCache) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {

        super.onDetachedFromWindow();
    }
}
