/*
 * One titled table whose rows are USStockFinanceInfoElementItemBean items. The getters return the
 * fields unchanged, so a missing items list comes back null.
 */
package com.jd.jr.stock.market.detail.us.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 美股财务信息一张表：标题、副标题与各行
 */
public class USStockFinanceInfoItemBean implements Serializable {
    public String title;
    public String subTitle;
    public List<USStockFinanceInfoElementItemBean> items;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<USStockFinanceInfoElementItemBean> getItems() {
        return items;
    }
}
