/*
 * Wraps a nullable list of Label rows; data class equality compares that list.
 */
package com.jd.jr.stock.market.bean

data class LabelList (
    val dataList:List<Label>?
)
