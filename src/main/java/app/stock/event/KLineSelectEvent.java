/*
 * Event carrying the single K-line data point the user selected, stored by reference exactly as
 * the constructor receives it.
 */
package app.stock.event;

import app.ui.recycler.EventBase;
import com.jd.jr.stock.market.detail.bean.KLineBean;

public class KLineSelectEvent extends EventBase  {

    /**
     * K线选中的单个数据对象
     */
    public KLineBean kLineBean;

    public KLineSelectEvent(KLineBean kLineBean) {
        this.kLineBean = kLineBean;
    }

    @Override
    public String getEventMsg() {
        return "K线选中数据";
    }
}
