/*
 * Combines a mutable list of graph points with one info block of labels and a title.
 */
package com.jd.jr.stock.market.bean

data class MarketRzrqGraphBean(
    var list: MutableList<MarketRzrqGraphItem>?,
    var info: MarketRzrqGraphInfo?
)
