/*
 * Holds a mutable list of market sections in the trade field.
 */
package com.jd.jr.stock.market.bean

data class DragonTigerMarketDataBean(
        var trade: MutableList<DragonTigerMarketBean>?
)
