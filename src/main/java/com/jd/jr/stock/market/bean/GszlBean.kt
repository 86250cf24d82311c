/*
 * Wraps a nullable list of Label rows, same shape as GsggBean.
 */
package com.jd.jr.stock.market.bean

data class GszlBean(
    val dataList:List<Label>?
)
