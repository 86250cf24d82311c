package com.jd.jr.stock.market.bean

//成分股Bean
data class CompositionStockBean(
    var fhsp: MutableList<BonusShareItemBean>?
)
