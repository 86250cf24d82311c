/*
 * Holds one income row: raw date, unit and values, plus their display strings.
 */
package com.jd.jr.stock.market.bean

data class OperatingIncomeItemBean(var date: String?, var unit: String?, var num: Float?,
                                   var numStr: String?, var growth: Float?, var growthStr: String?)
