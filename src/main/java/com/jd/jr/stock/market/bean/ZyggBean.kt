package com.jd.jr.stock.market.bean

/**
 * @ClassName:     ZyggBean.kt
 * @Description:     主营概括
 */
data class ZyggBean(val dataList: List<Label>?)
