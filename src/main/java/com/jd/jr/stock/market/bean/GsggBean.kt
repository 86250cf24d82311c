/*
 * Wraps a nullable list of Label rows as one data holder.
 */
package com.jd.jr.stock.market.bean

data class GsggBean(
    val dataList:List<Label>?
)
