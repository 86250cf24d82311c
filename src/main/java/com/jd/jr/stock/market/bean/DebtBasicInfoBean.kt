package com.jd.jr.stock.market.bean

//债券基本信息
data class DebtBasicInfoBean(
    var jbxx: LabelList?,
    var zgxx: LabelList?,
    var fxxx: LabelList?,
    var fxsm: LabelList?,
    var zqpj: LabelList?
)
