package com.jd.jr.stock.market.bean

/**
 * @ClassName:     XsjjBean.kt
 */
data class XsjjBean(val dataList: List<Label>?)
