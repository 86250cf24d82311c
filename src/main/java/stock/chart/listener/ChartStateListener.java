package stock.chart.listener;

/**
 * Tells a chart host when the chart becomes visible or hidden.
 */
public interface ChartStateListener {
    /**
     * 可见性变化
     *
     * @param visible visible==true 可见 visible==false 不可见
     */
    void onVisibilityChanged(boolean visible);
}
