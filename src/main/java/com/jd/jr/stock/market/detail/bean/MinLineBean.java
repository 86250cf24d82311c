/*
 * One intraday point taken from a server row by column position. The constructor fills KEY,
 * inherited from BaseArrayList, with each column name mapped to its index. The derived fields are
 * plain public fields that callers set, and the IMinLine getters return them for the chart.
 */
package com.jd.jr.stock.market.detail.bean;

import com.jd.jr.stock.core.bean.stock.BaseArrayList;
import com.jd.jr.stock.kchart.inter.entity.IMinLine;

import java.util.HashMap;

/**
 * 分时一个点：服务端按行返回，列为 tradeTime、price、volume_total（累计成交量）；
 * 现价、均价、单点成交量等由分时页面计算后写入
 */
public class MinLineBean extends BaseArrayList implements IMinLine {
    public static final String TRADE_TIME = "tradeTime";
    public static final String PRICE = "price";
    public static final String VOLUME_TOTAL = "volume_total";

    /** 现价 */
    public float curPrice;
    /** 涨跌额 */
    public float change;
    /** 涨跌幅（%） */
    public float changeRange;
    /** 均价 */
    public float avgPrice;
    /** 本点成交量 */
    public long volume;
    /** 本点成交额 */
    public float turnover;
    public boolean isRise;
    /** 是否盘后 */
    public boolean isAfterTrade;
    /** 在图中的位置 */
    public int position;
    /** 显示用时间 */
    public String formatTradeDate;

    public MinLineBean() {
        super();
        // Each instance gets its own map. Indexes 0, 1 and 2 must follow the server's column
        // order, so tradeTime is the first cell of a row.
        KEY = new HashMap<>();
        KEY.put(TRADE_TIME, 0);
        KEY.put(PRICE, 1);
        KEY.put(VOLUME_TOTAL, 2);
    }

    @Override
    public float getCur() {
        return curPrice;
    }

    @Override
    public float getAv() {
        return avgPrice;
    }

    @Override
    public float getSt() {
        // The long volume widens to float here. A float holds integers exactly only up to 2^24
        // (16,777,216), so larger volumes may be rounded.
        return volume;
    }

    @Override
    public boolean isRise() {
        return isRise;
    }

    @Override
    public String getFormatTradeDate() {
        return formatTradeDate;
    }
}
