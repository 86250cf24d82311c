/*
 * Holds rows as nullable lists of strings, plus a nullable list of BaseInfoBean statuses.
 */
package com.jd.jr.stock.market.bean

import com.jd.jr.stock.core.bean.stock.BaseInfoBean
import java.util.ArrayList

data class MarketBlockTrade(
    var data: List<List<String>>?,
    var secStatuses: ArrayList<BaseInfoBean>?
)
