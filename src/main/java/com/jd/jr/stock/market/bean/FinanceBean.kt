package com.jd.jr.stock.market.bean

/**
 * 个股详情-财务指标数据
 */
data class FinanceBean(
    var info: FinanceReportBean?,//财务报告摘要
    var basicEPS: EpsBean?,//基本每股收益
    var profits: ProfitsBean?,//利润
    var operatingReenue: OperatingIncomeBean?,//营业收入
)
