/*
 * Holds five non-null strings; qtje and jxts each carry a separate unit string.
 */
package com.jd.jr.stock.market.detail.bean

data class TzxzBaseInfo(
    var fxdj: String,
    var qtje: String,
    var qtjeUnit: String,
    var jxts: String,
    var jxtsUnit: String
)
