/*
 * Groups a stock's display strings, its BaseInfoBean and an optional jump target; every field is
 * nullable and mutable.
 */
package com.jd.jr.stock.core.flashnews.bean

import com.jd.jr.stock.core.bean.JumpDataBean
import com.jd.jr.stock.core.bean.stock.BaseInfoBean

data class StockBean(
    var jumpData: JumpDataBean?,
    var marketName: String?,
    var quoteChange: String?,
    var stockName: String?,
    var stockInfo: BaseInfoBean?
)
