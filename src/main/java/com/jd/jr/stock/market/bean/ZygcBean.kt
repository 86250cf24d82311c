/*
 * Holds main business composition info and items, and turns each item into a new
 * AssetAllocationItem built from its fields.
 */
package com.jd.jr.stock.market.bean

import app.market.piechart.legend.AssetAllocationItem

/**
 * @ClassName:     ZygcBean.kt
 * @Description:     主营构成
 */
data class ZygcBean(val info: ZygcInfoBean?, val list: List<ZygcItemBean>?) {

    fun toEntrys(): List<AssetAllocationItem> {
        val entrys = arrayListOf<AssetAllocationItem>()
        val size = list?.size ?: 0
        if (size <= 0) {
            return entrys
        }

        list?.forEach {
            // Unlike ZcpzBean, the second argument here is incomeStr, the same order ZygcItemBean
            // passes to its superclass.
            entrys.add(AssetAllocationItem(it.name, it.incomeStr, it.income, it.incomeStr, it.zb, it.zbStr))
        }
        return entrys
    }
}
