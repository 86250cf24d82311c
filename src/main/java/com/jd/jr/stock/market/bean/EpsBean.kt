/*
 * Turns each earnings-per-share item into a chart point and a matching two-cell label, so both
 * outputs share indexes; a null or empty list gives two empty outputs.
 */
package com.jd.jr.stock.market.bean

import chart.axis.ChartPoint

/**
 * 每股收益实体类
 */
data class EpsBean(
        var dataList: List<Label>?,
        var list: List<EpsItemBean>?,
){

    fun toEntrys(): List<ChartPoint>{
        val size = list?.size ?: 0
        val entrys: MutableList<ChartPoint> = mutableListOf()
        if (size > 0) for (i in 0 until size){
            // A null date becomes "- -" and a null num becomes 0f, so no item is skipped.
            entrys.add(ChartPoint(list!![i].date?:"- -", list!![i].num?:0f))
        }
        return entrys
    }

    fun toLabels(): List<Label>{
        val size = list?.size ?: 0
        val labels: MutableList<Label> = mutableListOf()

        if (size > 0) for (i in 0 until size){
            val row: MutableList<Cell> = mutableListOf()
            // The first cell is left blank; the second shows the preformatted numStr.
            row.add(Cell("", null))
            row.add(Cell(list!![i].numStr, null))
            labels.add(Label(row, null))
        }
        return labels
    }
}
