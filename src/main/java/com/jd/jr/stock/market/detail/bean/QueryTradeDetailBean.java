/*
 * Wraps the list of trade rows, each of which is read by column position.
 */
package com.jd.jr.stock.market.detail.bean;

import java.util.List;

/**
 * 成交明细查询结果
 */
public class QueryTradeDetailBean {
    public List<TradeDetailBean> data;
}
