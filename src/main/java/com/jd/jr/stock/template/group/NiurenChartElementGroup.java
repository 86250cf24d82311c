/*
 * Loads trend data for two series and draws them as two lines on one chart, with date labels under
 * it and a marker on tap or drag. initView must run first: it inflates the layout, finds every
 * view and sets up the chart. fillAsyncData then starts a request, and a successful response goes
 * to setData, which builds both lines, sets the left axis and fills the three labels. The current
 * request is kept in a field so that a new one cancels it first.
 */
package com.jd.jr.stock.template.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jd.jr.stock.core.bean.ExpertIndicesTrendBean;
import com.jd.jr.stock.core.chart.MarkViewLineChart;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import app.common.util.DensityUtils;
import app.common.util.StringUtils;
import app.chart.format.PercentAxisFormatter;
import app.task.BaseRequestTask;
import app.http.request.ExpertIndicesTrendRequest;
import app.ui.widget.ExpertIndexMarkerView;
import app.res2.BaseElementGroupView;
import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 牛人走势图
 */
public class NiurenChartElementGroup extends BaseElementGroupView {

    /**
     * Set up once in initView; setData replaces its data each time a response arrives.
     */
    public MarkViewLineChart lineChart;

    /**
     * Held so that execStockLineTask can cancel the earlier request before it starts a new one.
     */
    public ExpertIndicesTrendRequest indicesTrendTask;

    /**
     * Show the first, middle and last x value under the chart, padded in setData to line up with
     * the chart's plotting area.
     */
    public TextView tvLeftView;
    public TextView tvCenterView;
    public TextView tvRightView;

    /**
     * Created in initView with the group's floor, egId and page identifiers, and handed the whole
     * response bean in setData.
     */
    public ExpertIndexMarkerView expertIndexMarkView;
    /**
     * Logo and tip views for the two series; setData makes each pair visible only when its point
     * list is non-empty, and nothing here hides them again.
     */
    public View vNrLogo;
    public TextView vNrTip;
    public View v300Logo;
    public TextView v300Tip;


    public NiurenChartElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public void fillAsyncData() {
        // Every fill requests the range "2".
        execStockLineTask("2");
    }

    @Override
    public void initView() {
        // Clears earlier children so that a repeated initView does not stack a second copy of the
        // layout.
        removeAllViews();
        //添加页面
        View childView = LayoutInflater.from(context).inflate(LayoutRes.element_group_niuren_chart, null);
        childView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(childView);

        vNrLogo = findViewById(ViewIds.v_nr_logo);
        vNrTip = findViewById(ViewIds.v_nr_tip);
        v300Logo = findViewById(ViewIds.v_300_logo);
        v300Tip = findViewById(ViewIds.v_300_tip);
        tvLeftView = findViewById(ViewIds.tv_label_left_id);
        tvCenterView = findViewById(ViewIds.tv_label_center_id);
        tvRightView = findViewById(ViewIds.tv_label_right_id);

        lineChart = findViewById(ViewIds.pc_expert_detail_line_chart);
        lineChart.setDescription("");
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);
        YAxis axisRight = lineChart.getAxisRight();
        // Only the left axis is shown; setData gives it percent labels.
        axisRight.setEnabled(false);

        lineChart.setTouchEnabled(true);
        // Touch stays on but drag and scale are off, so a touch only moves the highlight and the
        // marker.
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setMinOffset(5);
        lineChart.setExtraTopOffset(5f);
        lineChart.setDrawMarkerViews(true);

        expertIndexMarkView = new ExpertIndexMarkerView(getContext(), groupBean.getFloorId(), groupBean.getFloorPosition(), groupBean.getEgId(), groupBean.getPageCode());
        lineChart.setMarkerView(expertIndexMarkView);

        // Shown until data arrives; an empty response replaces it with the no-data text in
        // execStockLineTask.
        lineChart.setNoDataText("数据加载中");

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        // The axis line is drawn but its labels are not; the three TextViews show the dates
        // instead.
        xAxis.setDrawLabels(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getContext().getResources().getColor(ColorRes2.stock_detail_bg_color));

        //隐藏图例
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
    }

    private void execStockLineTask(String range) {
        // Any request still held is cancelled before the new one is created.
        BaseRequestTask task = indicesTrendTask;
        if (task != null) task.execCancel(true);
        indicesTrendTask = new ExpertIndicesTrendRequest(getContext(), range) {
            @Override
            public void onExecSuccess(ExpertIndicesTrendBean bean) {
                // A null bean or null data only changes the placeholder text; any chart data from
                // before stays in place.
                if (bean == null || bean.data == null) {
                    NiurenChartElementGroup.this.lineChart.setNoDataText("暂无数据");
                } else {
                    NiurenChartElementGroup.this.setData(bean);
                }
            }
        };
        indicesTrendTask.exec();
    }

    public void setData(ExpertIndicesTrendBean bean) {

        // If any of the three lists is null, nothing changes: no logo is shown and the chart keeps
        // its earlier state.
        if (bean.xVals == null || bean.clsyLinePointList == null || bean.hsLinePointList == null) {
            return;
        }

        if (bean.clsyLinePointList.size() > 0) {
            vNrLogo.setVisibility(VISIBLE);
            vNrTip.setVisibility(VISIBLE);
        }
        if (bean.hsLinePointList.size() > 0) {
            v300Logo.setVisibility(VISIBLE);
            v300Tip.setVisibility(VISIBLE);
        }

        expertIndexMarkView.setLineDataBean(bean);

        LineDataSet dataSet = new LineDataSet(bean.clsyLinePointList, "达人指数");
        dataSet.setDrawFilled(false);
        // One point cannot form a line segment, so a circle of radius 1 is drawn to keep that
        // single point visible.
        if (bean.clsyLinePointList.size() == 1) {
            dataSet.setDrawCircles(true);
            dataSet.setCircleRadius(1f);
            dataSet.setCircleColorHole(getContext().getResources().getColor(ColorRes2.color_eb2d3b));
            dataSet.setCircleColor(getContext().getResources().getColor(ColorRes2.color_eb2d3b));
        } else {
            dataSet.setDrawCircles(false);
        }
        dataSet.setColor(getContext().getResources().getColor(ColorRes2.color_eb2d3b));
        dataSet.setLineWidth(1f);
        dataSet.setDrawValues(false);
        dataSet.setHighLightColor(getContext().getResources().getColor(ColorRes2.shhxj_color_level_one));
        dataSet.setHighlightEnabled(true);
        dataSet.setHighlightLineWidth(0.5f);
        dataSet.setDrawHighlightIndicators(true);
        dataSet.setDrawVerticalHighlightIndicator(true);
        dataSet.setDrawHorizontalHighlightIndicator(false);

        // Styled like the first series, but highlighting is off, so only the first series drives
        // the highlight line and the marker.
        LineDataSet dataSet2 = new LineDataSet(bean.hsLinePointList, "沪深300");
        dataSet2.setDrawFilled(false);
        if (bean.hsLinePointList.size() == 1) {
            dataSet2.setDrawCircles(true);
            dataSet2.setCircleRadius(1f);
            dataSet2.setCircleColorHole(getContext().getResources().getColor(ColorRes2.color_3174ff));
            dataSet2.setCircleColor(getContext().getResources().getColor(ColorRes2.color_3174ff));
        } else {
            dataSet2.setDrawCircles(false);
        }
        dataSet2.setColor(getContext().getResources().getColor(ColorRes2.color_3174ff));
        dataSet2.setLineWidth(1f);
        dataSet2.setDrawValues(false);
        dataSet2.setHighlightEnabled(false);

        //设置是否可触摸
        lineChart.setTouchEnabled(true);
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setHighlightPerTapEnabled(true);
        lineChart.setDrawMarkerViews(true);


        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.removeAllLimitLines();
        // The axis is not pinned to zero, and setLabelCount(5, true) forces exactly five evenly
        // spaced labels, formatted as percents.
        yAxis.setStartAtZero(false);
        yAxis.setShowOnlyMinMax(false);
        yAxis.setValueFormatter(new PercentAxisFormatter());
        yAxis.setDrawAxisLine(false);
        yAxis.setGridColor(getContext().getResources().getColor(ColorRes2.stock_detail_bg_color));
        yAxis.setTextColor(getContext().getResources().getColor(ColorRes2.common_color_hint));
        yAxis.setLabelCount(5, true);

        List<ILineDataSet> lineDataSet = new ArrayList<>();
        lineDataSet.add(dataSet);
        lineDataSet.add(dataSet2);

        // Both series share bean.xVals as their x values.
        LineData datas = new LineData(bean.xVals, lineDataSet);
        lineChart.setData(datas);
        lineChart.invalidate();

        // The left label takes index 0, the centre label size/2 and the right label size-1. For 5
        // values that gives indices 0, 2 and 4. For 2 values the centre index 1 is the same as the
        // right one, so the centre label is hidden when there are two values or fewer, although
        // its text is still set.
        if (bean.xVals != null && !bean.xVals.isEmpty()) {
            // Each padding is the chart's viewport offset on that side plus 10dp.
            int left = (int) lineChart.getViewPortHandler().offsetLeft() + DensityUtils.dpToPx(getContext(), 10);
            int right = (int) lineChart.getViewPortHandler().offsetRight() + DensityUtils.dpToPx(getContext(), 10);

            tvLeftView.setPadding(left, 0, 0, 0);
            tvLeftView.setText(StringUtils.nonEmptyOrDefault(bean.xVals.get(0), ""));
            if (bean.xVals.size() <= 2) {
                tvCenterView.setVisibility(INVISIBLE);
            } else {
                tvCenterView.setVisibility(VISIBLE);
                tvCenterView.setPadding((left + right) / 2, 0, 0, 0);
            }
            tvCenterView.setText(StringUtils.nonEmptyOrDefault(bean.xVals.get(bean.xVals.size() / 2), ""));
            tvRightView.setText(StringUtils.nonEmptyOrDefault(bean.xVals.get(bean.xVals.size() - 1), ""));
            tvRightView.setPadding(0, 0, right, 0);
        }
    }
}
