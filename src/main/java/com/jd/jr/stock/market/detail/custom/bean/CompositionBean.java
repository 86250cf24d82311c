package com.jd.jr.stock.market.detail.custom.bean;

import com.jd.jr.stock.core.bean.stock.BaseInfoBean;

/**
 * One constituent stock of an index or plate: its base info, value, change range and exchange.
 */
public class CompositionBean {
    public BaseInfoBean baseInfoBean;
    public String value;
    public String changeRange;
    public String exchange;
}
