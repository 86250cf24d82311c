/*
 * Turns the profit rows in list into chart points or three-cell table rows, reading only list; a
 * null list yields an empty result.
 */
package com.jd.jr.stock.market.bean

import chart.axis.WeightedPoint

data class ProfitsBean(var dataList: MutableList<Label>?, var list: MutableList<ProfitsItemBean>?) {

    fun toEntrys(): MutableList<WeightedPoint> {
        val temp = mutableListOf<WeightedPoint>()
        list?.forEach {
            // A row with (null, 5f, null) becomes the point ("- -", 5f, 0f).
            temp.add(WeightedPoint(it.date ?: "- -", it.num ?: 0f, it.growth
                    ?: 0f))
        }
        return temp
    }

    /**
     * Each Label holds the cells date, numStr and growthStr, in that order.
     */
    fun toLabels(): MutableList<Label> {
        val temp = mutableListOf<Label>()
        list?.forEach {
            val date = Cell(it.date, null)
            val num = Cell(it.numStr, null)
            val growth = Cell(it.growthStr, null)
            val cells = mutableListOf<Cell>()
            cells.add(date)
            cells.add(num)
            cells.add(growth)
            val item = Label(cells, null)
            temp.add(item)
        }
        return temp
    }
}
