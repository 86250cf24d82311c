/*
 * One day's intraday points together with the quote snapshot from the same response.
 */
package com.jd.jr.stock.market.detail.bean;

/**
 * 当日分时查询结果
 */
public class QueryMinBean {
    public QueryMinDayBean data;
    public QueryQtBean.DataBean qt;
}
