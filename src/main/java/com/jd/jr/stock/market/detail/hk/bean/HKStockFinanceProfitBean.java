package com.jd.jr.stock.market.detail.hk.bean;

import java.util.List;

/**
 * A Hong Kong stock's income statements, one a report column.
 */
public class HKStockFinanceProfitBean {
    public List<Sheet> data;
}
