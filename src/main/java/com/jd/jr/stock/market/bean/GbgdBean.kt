/*
 * Turns the shareholder-count item list into chart points and three-cell table rows; both methods
 * walk the same list in order and return an empty list when it is null.
 */
package com.jd.jr.stock.market.bean

import chart.axis.WeightedPoint

/**
 * 股东户数
 */
data class GbgdBean(
    val dataList: List<Label>?,
    val list: MutableList<GbgdItemBean>?
) {
    fun toEntrys(): MutableList<WeightedPoint> {
        val entries = mutableListOf<WeightedPoint>()
        list?.forEach {
            // A missing date becomes "- -" and a missing count or price becomes 0f, so no item is
            // skipped.
            val entry = WeightedPoint(it.date ?: "- -", it.pop ?: 0f, it.price ?: 0f)
            entries.add(entry)
        }
        return entries
    }

    fun toLabels(): MutableList<Label> {
        val labels = mutableListOf<Label>()
        list?.forEach {
            val cellList = mutableListOf<Cell>(
                Cell(it.date, null),
                Cell(it.popStr, null),
                Cell(it.priceStr, null)
            )
            labels.add(Label(cellList, null))
        }
        return labels
    }
}
