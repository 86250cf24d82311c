/*
 * The quote snapshot sits two levels down, in qt.data, beside the order book levels and the
 * trading state text.
 */
package com.jd.jr.stock.market.detail.bean;

import java.util.List;

/**
 * 行情查询结果
 */
public class QueryQtBean {

    public DataBean qt;

    /**
     * 行情、委托档位与交易状态
     */
    public static class DataBean {
        /** 行情 */
        public QtBean data;
        /** 委托档位：先卖后买 */
        public List<WtBean> wtdl;
        /** 交易状态 */
        public String jyzt;
    }
}
