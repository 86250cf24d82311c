package com.jd.jr.stock.market.bean

import com.jd.jr.stock.core.bean.stock.BaseInfoBean

/**
 * 分红送股 行情数据
 * <br>
 * data 分红送股 行情数据
 * secStatuses 分红送股 股票基础状态数据
 * */
data class BonusShareMarketBean(
    var data: List<MutableList<String>>?,
    var secStatuses: ArrayList<BaseInfoBean>?
)
