package com.jd.jr.stock.template.bean

import java.io.Serializable

/**
 * 模板Page模型
 */
class PageBean(
    var pageId: String,//页面id
    var pageCode: String,//页面code
    var pageVersionNum: Int,//页面版本号
    var index: Int,//页面index
    var channelId: Int, //频道ID
    var floor: MutableList<FloorBean>//页面模型所有的Floor
) : Serializable
