/*
 * Pairs a table of string rows with a mutable list of BaseInfoBean statuses.
 */
package com.jd.jr.stock.market.bean

import com.jd.jr.stock.core.bean.stock.BaseInfoBean

data class MarketRzrqDataItem(
    val data: List<List<String>>?,//数据
    var secStatuses: ArrayList<BaseInfoBean>?
)
