/*
 * Bar chart whose bars are drawn with a fill-and-stroke paint instead of the renderer's default
 * style.
 */
package com.jd.jr.stock.core.chart;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

public class MarketBarChart extends BarChart {

    public MarketBarChart(Context context) {
        super(context);
    }

    public MarketBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        // The renderer is set up in super.init(), so this line must come after it.
        mRenderer.getPaintRender().setStyle(Paint.Style.FILL_AND_STROKE);
    }
}
