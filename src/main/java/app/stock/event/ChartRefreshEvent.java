/*
 * A payload-free event whose message names a chart refresh.
 */
package app.stock.event;

import app.ui.recycler.EventBase;

public class ChartRefreshEvent extends EventBase {

    @Override
    public String getEventMsg() {
        return "图表刷新";
    }
}
