/*
 * Wraps one dragon-tiger data payload in the nullable lhb field.
 */
package com.jd.jr.stock.market.bean

data class DragonTigerDetailBean (
        var lhb: DragonTigerDataBean?
)
