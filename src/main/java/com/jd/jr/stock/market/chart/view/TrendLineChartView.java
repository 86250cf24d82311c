/*
 * Shows a trend-line chart on BaseChartView, with one TrendLineDraw installed as the top chart
 * draw and styled from XML attributes. Each constructor creates that draw through initChart before
 * anything else. The two attribute-taking constructors then call initAttrs, whose setters update
 * the base view and pass the same value on to the draw. Those setters therefore need chartDraw to
 * be assigned already.
 */
package com.jd.jr.stock.market.chart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

import app.color.ThemeColors;
import app.stock.lib.module.chart.ChartColors;
import app.stock.core.base.chart.ChartResources;
import app.stock.core.base.chart.ChartStyleable;
import app.chart.base.BaseChartView;
import app.chart.draw.TrendLineDraw;

public class TrendLineChartView extends BaseChartView {

    /**
     * Null until initChart runs; the overridden setters below dereference it without a check.
     */
    public TrendLineDraw chartDraw;
    /**
     * This constructor calls initChart so that chartDraw exists before the overridden setters
     * below forward to it.
     */
    public TrendLineChartView(Context context) {
        super(context);
        initChart();
    }

    public TrendLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart();
        // This must follow initChart, because initAttrs calls the overridden setters, which write
        // into chartDraw.
        initAttrs(attrs);
    }

    public TrendLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChart();
        initAttrs(attrs);
    }

    public final void initAttrs(AttributeSet attrs) {
        // The attribute set comes from ChartStyleable.KChartView. Any attribute missing from the
        // XML falls back to the resource default given as the second argument.
        TypedArray array = getContext().obtainStyledAttributes(attrs, ChartStyleable.KChartView);
        if (array != null) {
            try {
                setTextSize(array.getDimension(ChartStyleable.KChartView_kc_text_size, getDimen(ChartResources.chart_text_size)));
                setTextColor(array.getColor(ChartStyleable.KChartView_kc_text_color, getColor(ChartColors.chart_text)));
                setLineWidth(array.getDimension(ChartStyleable.KChartView_kc_line_width, getDimen(ChartResources.chart_line_width)));
                // The selected line takes the plain chart text color and the normal line width
                // unless the XML overrides them.
                setSelectedLineColor(array.getColor(ChartStyleable.KChartView_kc_selected_line_color, getColor(ChartColors.chart_text)));
                setSelectedLineWidth(array.getDimension(ChartStyleable.KChartView_kc_selected_line_width, getDimen(ChartResources.chart_line_width)));

                setGridLineWidth(array.getDimension(ChartStyleable.KChartView_kc_grid_line_width, getDimen(ChartResources.chart_grid_line_width)));
            } catch (Exception e) {
                // An exception skips every setter after the one that failed, leaving those values
                // at the base view's state.
                e.printStackTrace();
            } finally {
                // The finally block recycles the TypedArray on both the normal and the exception
                // path.
                array.recycle();
            }
        }
    }

    public final int getColor(@ColorRes int nightColorId) {
        // The color is resolved through ThemeColors with the view's context rather than read
        // directly from resources.
        return ThemeColors.getColor(getContext(), nightColorId);
    }

    public final float getDimen(@DimenRes int dimenId) {
        return getResources().getDimension(dimenId);
    }

    public final void initChart() {
        chartDraw = new TrendLineDraw(this);
        setTopChartDraw(chartDraw);
    }

    @Override
    public void setGridLineWidth(float gridLineWidth) {
        super.setGridLineWidth(gridLineWidth);
        // The grid line width becomes the draw's line width.
        chartDraw.setLineWidth(gridLineWidth);
    }

    @Override
    public void setLineWidth(float lineWidth) {
        super.setLineWidth(lineWidth);
        // The main line width is forwarded as the draw's blue stroke width.
        chartDraw.setBlueStrokeWidth(lineWidth);
    }

    @Override
    public void setTextSize(float textSize) {
        super.setTextSize(textSize);
        chartDraw.setTextSize(textSize);
    }
}
