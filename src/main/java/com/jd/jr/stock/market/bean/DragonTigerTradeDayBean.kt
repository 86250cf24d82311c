/*
 * Holds the trade days as a nullable list of strings.
 */
package com.jd.jr.stock.market.bean

data class DragonTigerTradeDayBean (
        var tradeDay: List<String>?   //数据列表
)
