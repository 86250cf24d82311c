package com.jd.jr.stock.market.bean;

import com.jd.jr.stock.core.bean.stock.BaseInfoBean;

import java.util.List;

/**
 * One window of a ranking: the rows' column values (data), the stocks' base info in the same order
 * (secInfos) and the number of rows of the whole ranking (total).
 */
public class MarketRankingListBean {
    public int total;
    public List<List<String>> data;
    public List<BaseInfoBean> secInfos;
}
