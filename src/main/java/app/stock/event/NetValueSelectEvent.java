/*
 * Event carrying a selected net-value point as four plain strings (code, name, net value and date)
 * with no parsing or validation.
 */
package app.stock.event;

import app.ui.recycler.EventBase;

public class NetValueSelectEvent extends EventBase {

    public String code, name, netValue, date;

    public NetValueSelectEvent(String code, String name, String netValue, String date) {
        this.code = code;
        this.name = name;
        this.netValue = netValue;
        this.date = date;
    }

    @Override
    public String getEventMsg() {
        return "净值选中数据";
    }
}
