package com.jd.jr.stock.market.bean

/**
 * 业务类型数据对象
 * <br>
 * title 业务类型
 */
data class CompanyBusinessTitleInfo(
    var title: Cell
)
