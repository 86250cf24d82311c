/*
 * Nests the ETF composition under data: the update time in milliseconds, a list of distributions
 * each with its own titled KeyValueLabelBean parts, and the top holdings as plain name-value rows.
 * Every class here implements Serializable.
 */
package com.jd.jr.stock.market.detail.us.bean;

import com.jd.jr.stock.market.detail.custom.bean.KeyValueLabelBean;

import java.io.Serializable;
import java.util.List;

/**
 * 美股 ETF 资金构成：更新时间、各项分布（每项画一张饼图）与前十大持仓
 */
public class USStockDetailFundBean implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        /** 更新时间（毫秒） */
        public long upt;
        /** 各项分布 */
        public List<DataBean> info;
        /** 前十大持仓 */
        public List<KeyValueLabelBean> tptisList;
    }

    /**
     * 一项分布：标题、副标题与各部分的名称、占比和颜色
     */
    public static class DataBean implements Serializable {
        public String title;
        public String subTitle;
        public List<KeyValueLabelBean> items;
    }
}
