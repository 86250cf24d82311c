package com.jd.jr.stock.market.bean

/**
 * Every section is a nullable var, so any part may be absent or replaced after construction.
 */
data class HSBasicInfoBean(
    var ssbk: SsbkBean?,//所属板块
    var xggg: XgggBean?,//相关公告
    var gszl: GszlBean?,//公司资料
    var zygc: ZygcBean?,//主营构成
    var fhsp: FhspBean?,//分红送配
    var gsgg: GsggBean?,//公司公告
    var gbgd: GbgdBean?,//股本股东
    var xsjj: XsjjBean?,//限售解禁
    var zygd: ZyggBean?//重要管理层变动

)
