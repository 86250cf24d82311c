/*
 * A candlestick chart view that installs a MaxMinMarkDraw as its top draw and applies text size,
 * selector text size and solid-candle settings from styled attributes. Colour and size setters are
 * forwarded to that draw. The draw must exist before attributes are read, because every setter
 * here dereferences it.
 */
package com.jd.jr.stock.market.chart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.DimenRes;

import com.jd.jr.stock.kchart.inter.IChartDraw;

import app.stock.core.base.chart.ChartResources;
import app.stock.core.base.chart.ChartStyleable;
import app.chart.base.KLineChartView;
import app.chart.draw.MaxMinMarkDraw;

/**
 * K线图
 */
public class KChartView extends KLineChartView {

    //持有具体的绘制对象引用，便于设置属性
    public MaxMinMarkDraw mainChartDraw;

    public KChartView(Context context) {
        this(context, null);
    }

    public KChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reversing these two calls would make readAttributes reach setTextSize while
        // mainChartDraw is still null.
        initMainDraw();
        readAttributes(attrs);
    }

    public final void initMainDraw() {
        mainChartDraw = new MaxMinMarkDraw(this);
        setTopChartDraw(mainChartDraw);
    }

    public final void readAttributes(AttributeSet attrs) {
        // Missing attributes fall back to the chart dimension resources and to solid candles. If
        // one setter throws, the remaining ones are skipped and the trace is printed, and the
        // array is still recycled in finally.
        TypedArray array = getContext().obtainStyledAttributes(attrs, ChartStyleable.KChartView);
        if (array != null) {
            try {
                //文字大小
                setTextSize(array.getDimension(ChartStyleable.KChartView_kc_text_size,
                        getDimenPixels(ChartResources.chart_text_size)));
                //选中的文字大小
                setSelectorTextSize(array.getDimension(ChartStyleable.KChartView_kc_selector_text_size,
                        getDimenPixels(ChartResources.chart_selector_text_size)));
                //是否需要绘制成实心蜡烛
                setCandleSolid(array.getBoolean(ChartStyleable.KChartView_kc_candle_solid, true));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                array.recycle();
            }
        }
    }

    public final float getDimenPixels(@DimenRes int id) {
        return getResources().getDimension(id);
    }

    /**
     * Passes the draw straight to setBottomChartDraw; the top draw stays the MaxMinMarkDraw.
     */
    public void setBottomDraw(IChartDraw draw) {
        setBottomChartDraw(draw);
    }

    /**
     * 设置5日均线的颜色
     */
    public void setMa5Color(int color) {
        mainChartDraw.setMa5Color(color);
    }

    /**
     * 设置10日均线的颜色
     */
    public void setMa10Color(int color) {
        mainChartDraw.setMa10Color(color);
    }

    /**
     * 设置20日均线的颜色
     */
    public void setMa20Color(int color) {
        mainChartDraw.setMa20Color(color);
    }

    /**
     * 设置被选中点的显示区域的颜色
     */
    public void setSelectorBackgroundColor(int color) {
        mainChartDraw.setSelectorBackgroundColor(color);
    }

    /**
     * 设置选中点后显示的文字的颜色
     */
    public void setTextColor(int color) {
        // One colour is used for both the draw's text and its selector text.
        mainChartDraw.setTextColor(color);
        mainChartDraw.setSelectorTextColor(color);
    }

    /**
     * 设置被选中的点显示区域的文字大小
     */
    public void setSelectorTextSize(float selectorTextSize) {
        mainChartDraw.setSelectorTextSize(selectorTextSize);
    }

    /**
     * 是否需要绘制成实心蜡烛
     */
    public void setCandleSolid(boolean candleSolid) {
        mainChartDraw.setCandleSolid(candleSolid);
    }

    /**
     * The base view and the main draw both receive the size, so the two stay in step.
     */
    @Override
    public void setTextSize(float textSize) {
        super.setTextSize(textSize);
        mainChartDraw.setTextSize(textSize);
    }

}
