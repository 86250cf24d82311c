/*
 * Groups one trading day's intraday rows with the date and base price they belong to.
 */
package com.jd.jr.stock.market.detail.bean;

import java.util.List;

/**
 * 一个交易日的分时数据
 */
public class QueryMinDayBean {
    /** 交易日 yyyyMMdd */
    public String date;
    /** 昨收（该日分时的基准价） */
    public float prec;
    public List<MinLineBean> data;
}
