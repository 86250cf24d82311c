/*
 * Wraps a single FenhongBean table in the jjfh property.
 */
package com.jd.jr.stock.market.detail.fund.bean

data class JjFhBean(
    var jjfh: FenhongBean
)
