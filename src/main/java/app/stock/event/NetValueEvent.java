/*
 * Carries four strings for a selected net value point together with a fixed message naming net
 * value trend data.
 */
package app.stock.event;

import app.ui.recycler.EventBase;

public class NetValueEvent extends EventBase {

    /**
     * 净值走势横屏时选中点的日期、净值、涨跌额与涨跌幅
     */
    public String day, currentPrice, changeRate, amplitudeRate;

    /**
     * Stores the arguments as given, in field order, with no null check or formatting.
     */
    public NetValueEvent(String day, String currentPrice, String changeRate, String amplitudeRate) {
        this.day = day;
        this.currentPrice = currentPrice;
        this.changeRate = changeRate;
        this.amplitudeRate = amplitudeRate;
    }

    @Override
    public String getEventMsg() {
        return "净值走势数据";
    }
}
