/*
 * One trade row read by position. The constructor gives KEY, inherited from BaseArrayList, the
 * column names mapped to indexes 0 to 4, which must follow the server's column order.
 */
package com.jd.jr.stock.market.detail.bean;

import com.jd.jr.stock.core.bean.stock.BaseArrayList;

import java.util.HashMap;

/**
 * 一笔成交：服务端按行返回，列为 tid、tradeDate、price、volume、flag（买卖方向）
 */
public class TradeDetailBean extends BaseArrayList {
    public static final String TID = "tid";
    public static final String TRADE_DATE = "tradeDate";
    public static final String PRICE = "price";
    public static final String VOLUME = "volume";
    public static final String FLAG = "flag";

    public TradeDetailBean() {
        super();
        // A fresh map per instance, so changing one bean's KEY does not affect the others.
        KEY = new HashMap<>();
        KEY.put(TID, 0);
        KEY.put(TRADE_DATE, 1);
        KEY.put(PRICE, 2);
        KEY.put(VOLUME, 3);
        KEY.put(FLAG, 4);
    }
}
