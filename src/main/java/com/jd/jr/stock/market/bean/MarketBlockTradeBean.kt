package com.jd.jr.stock.market.bean

//
//市场主页--大宗交易数据
//
data class MarketBlockTradeBean (
    var blockTrade: MarketBlockTrade?
)
