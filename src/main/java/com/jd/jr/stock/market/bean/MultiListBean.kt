package com.jd.jr.stock.market.bean

/**
 * 多列表格的值
 */
data class MultiListBean(
    var title: Cell?,
    var labelList: Label?,
    var dataList: MutableList<Label>?
)
