package com.jd.jr.stock.market.bean

data class NoTradableChartBean(var list: MutableList<ChartInfo>?, var title: String?, var unit: String?)
