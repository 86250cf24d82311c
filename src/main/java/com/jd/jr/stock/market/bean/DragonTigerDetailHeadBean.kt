package com.jd.jr.stock.market.bean

/**
 * 表格头布局实体类
 */
data class DragonTigerDetailHeadBean(
        var dataList: List<DragonTigerDetailHeadItemBean>?,
)
