/*
 * One titled, typed market section: rows as string lists, plus base info for its securities.
 */
package com.jd.jr.stock.market.bean

import com.jd.jr.stock.core.bean.stock.BaseInfoBean

data class DragonTigerMarketBean (
        var title: String?,
        var type: String?,
        var data: List<List<String>>?,
        var secStatuses: List<BaseInfoBean>?
)
