package com.jd.jr.stock.market.bean

/**
 * 基金基本信息
 */
data class FundBasicInfoBean(
    var fundData: FundQtBean?,//基金行情
    var jjgk: LabelList?,//基金概况
    var jjcf: LabelList?,
    var jjfh: LabelList?,//基金分红
    var zcpz: ZcpzBean?,//资产配置
)
