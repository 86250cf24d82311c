/*
 * Wraps a single FenhongBean table in the jjcf property.
 */
package com.jd.jr.stock.market.detail.fund.bean

data class JjCfBean(
    var jjcf: FenhongBean
)
