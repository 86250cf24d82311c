/*
 * Wraps one non-null BonusShareMarketBean in fhsp, whose own fields may still be null.
 */
package com.jd.jr.stock.market.bean

data class BonusShareMarketDataBean(
    var fhsp: BonusShareMarketBean
)
