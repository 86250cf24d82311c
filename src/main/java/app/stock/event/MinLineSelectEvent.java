/*
 * Event carrying the single intraday minute-line data point selected on the time-sharing chart,
 * stored exactly as the constructor receives it.
 */
package app.stock.event;

import app.ui.recycler.EventBase;
import com.jd.jr.stock.market.detail.bean.MinLineBean;

public class MinLineSelectEvent extends EventBase {

    /**
     * 分时图选中的单个数据对象
     */
    public MinLineBean minLineBean;

    public MinLineSelectEvent(MinLineBean minLineBean) {
        this.minLineBean = minLineBean;
    }

    @Override
    public String getEventMsg() {
        return "分时选中数据";
    }
}
