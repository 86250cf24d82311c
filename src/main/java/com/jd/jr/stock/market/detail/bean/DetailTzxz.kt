package com.jd.jr.stock.market.detail.bean

/**
 * Every field is non-null, and each amount and its unit are held as separate strings.
 */
data class DetailTzxz(
    var fxdj:String, //风险等级
    var qtje:String, //起投金额
    var qtjeUnit:String, //起投金额单位
    var jxts:String,
    var jxtsUnit:String, //jxts 的单位
    var tzjeDesc:String, //投资金额说明
    var sylDesc:String, //收益率说明
    var jyDesc:String, //交易说明
    var jysjDesc:List<String>, //交易时间说明
    var sxflDesc:String
)
