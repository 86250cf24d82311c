/*
 * Passes chart touch events on and switches touch handling on or off.
 */
package stock.chart.listener;

import android.view.MotionEvent;

public interface ChartTouchListener {
    /**
     * 执行事件
     *
     * @param e
     */
    void onChartTouch(MotionEvent e);

    void setTouchEnabled(boolean enabled);
}
