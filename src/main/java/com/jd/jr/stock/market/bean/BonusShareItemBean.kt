package com.jd.jr.stock.market.bean

/**
 * 分红送股 详情数据
 * <br>
 * year 年份
 * fhsp 分红送股
 * date 日期
 * */
data class BonusShareItemBean(
    var year: String?,
    var fhsp: String?,
    var date: String?
)
