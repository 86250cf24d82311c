/*
 * Groups dragon-tiger rows, a date, a date list and a table header.
 */
package com.jd.jr.stock.market.bean

data class DragonTigerDataBean(
        var data: List<MultiListBean>?,
        var date: String?,
        var dates: List<String>?,
        var info: DragonTigerDetailHeadBean?
)
