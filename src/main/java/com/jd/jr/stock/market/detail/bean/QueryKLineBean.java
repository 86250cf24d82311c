/*
 * A K-line list together with the quote snapshot returned in the same response.
 */
package com.jd.jr.stock.market.detail.bean;

import java.util.List;

/**
 * K线查询结果
 */
public class QueryKLineBean {
    public List<KLineBean> data;
    public QueryQtBean.DataBean qt;
}
