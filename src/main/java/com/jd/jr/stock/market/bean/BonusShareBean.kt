/*
 * Wraps a nullable, mutable list of BonusShareItemBean entries in the fhsp property.
 */
package com.jd.jr.stock.market.bean

data class BonusShareBean(
    var fhsp: MutableList<BonusShareItemBean>?
)
