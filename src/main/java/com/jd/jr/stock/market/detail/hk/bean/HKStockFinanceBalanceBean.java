package com.jd.jr.stock.market.detail.hk.bean;

import java.util.List;

/**
 * A Hong Kong stock's balance sheets, one a report column.
 */
public class HKStockFinanceBalanceBean {
    public List<Sheet> data;
}
