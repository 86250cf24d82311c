/*
 * Each list element is one trading day's intraday data; all days share one quote snapshot.
 */
package com.jd.jr.stock.market.detail.bean;

import java.util.List;

/**
 * 多日（五日）分时查询结果
 */
public class QueryMinDaysBean {
    public List<QueryMinDayBean> data;
    public QueryQtBean.DataBean qt;
}
