/*
 * An implementation draws one kind of series. drawTranslated gets the previous point, which is
 * nullable since there may be none, and the current one, each with its x position. drawText draws
 * the value labels. getMaxValue gives a point's top, getMinValue takes a min value along with the
 * point, and getValueFormatter supplies the formatting.
 */
package com.jd.jr.stock.kchart.inter;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jr.stock.kchart.inter.format.IValueFormatter;

import kchart.view.base.BaseChartView;

/**
 * 图表中一种图形（蜡烛、指标线、柱）的画法
 *
 * @param <T> 数据点类型
 */
public interface IChartDraw<T> {

    /**
     * 画上一点到当前点之间的图形
     */
    void drawTranslated(@Nullable T lastPoint, @NonNull T curPoint, float lastX, float curX, @NonNull Canvas canvas, @NonNull BaseChartView view, int position, int startY, int endY);

    /**
     * 画指标的数值文字
     */
    void drawText(@NonNull Canvas canvas, @NonNull BaseChartView view, int position, float x, float y, boolean leftRight);

    float getMaxValue(T point);

    float getMinValue(float min, T point);

    IValueFormatter getValueFormatter();
}
