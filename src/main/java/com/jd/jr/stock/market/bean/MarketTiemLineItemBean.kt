/*
 * Holds a time string, column titles and StockBean rows; every field is nullable.
 */
package com.jd.jr.stock.market.bean

import com.jd.jr.stock.core.bean.StockBean

data class MarketTiemLineItemBean(
    val time: String?,
    val titleList: MutableList<String>?,
    val itemsList: List<StockBean>?
)
