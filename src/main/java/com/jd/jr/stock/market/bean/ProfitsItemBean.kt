/*
 * Holds one dated profit entry, each nullable number paired with its display text.
 */
package com.jd.jr.stock.market.bean

data class ProfitsItemBean(
    var date: String?,
    //单位
    var unit: String?,
    //数量  0.221
    var num: Float?,
    //0.22亿
    var numStr: String?,
    //增长率   -0.59
    var growth: Float?,
    // -59%
    var growthStr: String?
) {

}
