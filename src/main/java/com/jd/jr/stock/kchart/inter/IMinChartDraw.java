/*
 * Adds two path-based calls to the per-point contract: drawMinLine takes two paths to stroke, and
 * drawMinFill takes one path to fill.
 */
package com.jd.jr.stock.kchart.inter;

import android.graphics.Canvas;
import android.graphics.Path;

import androidx.annotation.NonNull;

import kchart.view.base.BaseChartView;

/**
 * 分时图主图的画法：除了逐点的图形，还要画价格线、均价线路径和填充区域
 */
public interface IMinChartDraw<T> extends IChartDraw<T> {

    void drawMinLine(@NonNull Canvas canvas, @NonNull BaseChartView view, Path path, Path path2);

    void drawMinFill(@NonNull Canvas canvas, @NonNull BaseChartView view, Path fillPath);
}
