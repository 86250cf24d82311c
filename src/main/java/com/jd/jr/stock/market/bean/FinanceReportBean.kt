package com.jd.jr.stock.market.bean

/**
 * 财务报告摘要
 */
data class FinanceReportBean(
    var title: Title?,
    var dataList: List<Label>?
)
