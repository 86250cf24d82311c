/*
 * Groups nullable graph data, a table of string rows, and a rzrq data item.
 */
package com.jd.jr.stock.market.bean

data class MarketRzrqBean(
    var rzrqGraph: MarketRzrqGraphBean?,
    var rzrqCount: List<List<String>>?,
    val rzrq: MarketRzrqDataItem?
)
