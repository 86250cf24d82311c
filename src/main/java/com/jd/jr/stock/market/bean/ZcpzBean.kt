/*
 * Holds an asset allocation title cell and item list, and turns the items into new
 * AssetAllocationItem entries for a pie chart legend.
 */
package com.jd.jr.stock.market.bean

import app.market.piechart.legend.AssetAllocationItem

/**
 * @ClassName:     ZcpzBean.kt
 * @Description:     资产配置
 */
data class ZcpzBean(var title: Cell?, var list: List<ZcpzItemBean>?) {
    fun toEntrys(): List<AssetAllocationItem> {
        val entrys = arrayListOf<AssetAllocationItem>()
        // A null or empty list gives size 0, so an empty list is returned.
        val size = list?.size ?: 0
        if (size <= 0) {
            return entrys
        }

        list?.forEach {
            // The second argument is zbStr, the same order ZcpzItemBean passes to its own
            // superclass.
            entrys.add(AssetAllocationItem(it.name, it.zbStr, it.income, it.incomeStr, it.zb, it.zbStr))
        }
        return entrys
    }
}
