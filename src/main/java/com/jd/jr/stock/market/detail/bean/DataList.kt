/*
 * Wraps a nullable list of Label items, so callers must handle null.
 */
package com.jd.jr.stock.market.detail.bean

import com.jd.jr.stock.market.bean.Label

data class DataList(val dataList: List<Label>?)
