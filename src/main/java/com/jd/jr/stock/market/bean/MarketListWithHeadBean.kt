/*
 * Holds an optional heading, column titles and a list of StockBean rows, all nullable.
 */
package com.jd.jr.stock.market.bean

import com.jd.jr.stock.core.bean.StockBean

data class MarketListWithHeadBean(
    val headTitle: String?,
    val titleList: MutableList<String>?,
    val itemsList: List<StockBean>?
)
