package com.jd.jr.stock.market.bean

/**
 * 涨幅榜，跌幅榜数据对象
 */
data class SsbkBean(val dataList: MutableList<Label>?)
