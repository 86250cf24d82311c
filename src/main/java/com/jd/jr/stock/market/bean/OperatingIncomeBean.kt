/*
 * Turns the income rows in list into chart points or three-cell table rows; dataList is never
 * read, and a null list gives an empty result.
 */
package com.jd.jr.stock.market.bean

import chart.axis.WeightedPoint

data class OperatingIncomeBean(var dataList: MutableList<Label>?, var list: MutableList<OperatingIncomeItemBean>?) {

    fun toEntrys(): MutableList<WeightedPoint> {
        val temp = mutableListOf<WeightedPoint>()
        list?.forEach {
            // A null date becomes "- -" and a null num or growth becomes 0f, so each row always
            // yields one point.
            temp.add(WeightedPoint(it.date ?: "- -", it.num ?: 0f, it.growth
                    ?: 0f))
        }
        return temp
    }

    fun toLabels(): MutableList<Label> {
        val temp = mutableListOf<Label>()
        list?.forEach {
            // Cells go in date, numStr, growthStr order, and nulls are passed through unchanged.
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
