/*
 * Holds a mutable Label list and a Cell title; either may be null.
 */
package com.jd.jr.stock.market.bean

data class MarketRzrqGraphInfo(
    val dataList: MutableList<Label>?,
    var title: Cell?
)
