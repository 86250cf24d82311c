package com.jd.jr.stock.market.bean

import com.jd.jr.stock.core.bean.StockBean

/**
 * 龙虎榜明细数据实体类
 */
data class DragonTigerBean(
        var title: String?,     //板块数据切换标题
        var titlelist: List<String>?,  //排行榜切换名称
        var itemsList: List<StockBean>,//排行榜行情数据
)
