package com.jd.jr.stock.core.newcommunity.bean

/**
 * @desc 基金卡片：名称、封面、净值与收益率（各带时段）
 */
data class FundDataBean(
        var fundName: String? = null,
        var imageUrl: String? = null,
        var netWorthPeriod: String? = null,
        var netWorth: String? = null,
        var profitPeriod: String? = null,
        var profitRate: String? = null
) : java.io.Serializable
