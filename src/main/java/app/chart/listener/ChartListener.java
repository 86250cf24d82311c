package app.chart.listener;

import kchart.view.base.BaseChartView;

/**
 * 定义图表基础元素相关的监听
 */
public interface ChartListener {

    /**
     * 刷新视图
     */
    void refresh();

    /**
     * 通知选中单个
     *
     * @param baseChartView 基础
     * @param object        数据
     * @param index         坐标索引
     */
    void notifyItemSelected(BaseChartView baseChartView, Object object, int index);

    /**
     * 停止滚动
     */
    void onDragEnd();

    /**
     * 可能滚动
     */
    void onDragStart();

    /**
     * 是否可以滚动
     *
     * @return Boolean 是否可以滚动
     */
    boolean isScrollable();

    /**
     * 是否可以缩放
     *
     * @return Boolean 是否可以缩放
     */
    boolean isZoomable();

    /**
     * 清除选中
     */
    void clearSelection();
}
