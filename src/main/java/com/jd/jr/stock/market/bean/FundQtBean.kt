package com.jd.jr.stock.market.bean

/**
 * 基金行情
 */
data class FundQtBean(
    var cumuNet: String,
    var unitNet: String,
    var fNav: String,
    var fShare: String,
    var fSetupDate: String
)
