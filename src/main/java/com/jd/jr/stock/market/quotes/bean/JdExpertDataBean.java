package com.jd.jr.stock.market.quotes.bean;

import java.util.List;

/**
 * One page of fund experts.
 */
public class JdExpertDataBean {
    public List<JdExpertInfo> data;
}
