package com.jd.jr.stock.market.bean

/**
 * 股东户数简化数据
 */
data class GbgdItemBean(
    val date: String?,//日期
    val pop: Float?,//股东户数
    val popStr: String?,//股东户数
    val price: Float?,
    val priceStr: String?,
)
