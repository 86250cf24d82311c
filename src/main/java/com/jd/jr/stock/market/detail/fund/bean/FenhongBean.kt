/*
 * Groups one table's title cell, its list of row labels and one further label.
 */
package com.jd.jr.stock.market.detail.fund.bean

import com.jd.jr.stock.market.bean.Cell
import com.jd.jr.stock.market.bean.Label

data class FenhongBean(
    var title: Cell,
    var dataList: List<Label>,
    var labelList: Label

)
