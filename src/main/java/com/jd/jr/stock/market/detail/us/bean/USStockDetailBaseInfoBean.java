/*
 * Base info rows as KeyValueLabelBean items, in the order the response lists them.
 */
package com.jd.jr.stock.market.detail.us.bean;

import com.jd.jr.stock.market.detail.custom.bean.KeyValueLabelBean;

import java.io.Serializable;
import java.util.List;

/**
 * 美股详情基本信息：一组名称与取值
 */
public class USStockDetailBaseInfoBean implements Serializable {
    public List<KeyValueLabelBean> data;
}
