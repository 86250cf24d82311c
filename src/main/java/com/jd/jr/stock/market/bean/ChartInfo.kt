package com.jd.jr.stock.market.bean

//日期和数量
data class ChartInfo(var date: String?, var num: String?)
