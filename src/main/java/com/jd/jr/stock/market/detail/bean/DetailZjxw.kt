/*
 * Wraps a nullable, mutable list of Label entries under dataList.
 */
package com.jd.jr.stock.market.detail.bean

import com.jd.jr.stock.market.bean.Label

data class DetailZjxw(
    val dataList: MutableList<Label>?
)
