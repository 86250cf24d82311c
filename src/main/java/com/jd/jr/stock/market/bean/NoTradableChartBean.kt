/*
 * Holds a chart's point list together with its title and unit text.
 */
package com.jd.jr.stock.market.bean

data class NoTradableChartBean(val list: MutableList<ChartInfo>?, var title: String?, var unit: String?)
