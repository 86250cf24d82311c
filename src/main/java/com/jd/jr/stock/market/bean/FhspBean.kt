package com.jd.jr.stock.market.bean

/**
 * 分红送配数据
 */
data class FhspBean(
    val dataList: List<Label>?
)
