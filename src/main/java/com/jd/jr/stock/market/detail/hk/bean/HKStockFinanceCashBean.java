package com.jd.jr.stock.market.detail.hk.bean;

import java.util.List;

/**
 * A Hong Kong stock's cash flow statements, one a report column.
 */
public class HKStockFinanceCashBean {
    public List<Sheet> data;
}
