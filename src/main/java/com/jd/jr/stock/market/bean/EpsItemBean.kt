/*
 * One EPS entry: the date, the numeric value for the chart, and its display text.
 */
package com.jd.jr.stock.market.bean

class EpsItemBean (
        var date: String?,
        var num: Float?,
        var numStr: String?
)
