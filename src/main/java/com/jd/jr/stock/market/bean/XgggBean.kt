package com.jd.jr.stock.market.bean

/**
 * @ClassName:     XgggBean.kt
 * @Description:     相关公告
 */
data class XgggBean(val dataList: List<Label>?)
