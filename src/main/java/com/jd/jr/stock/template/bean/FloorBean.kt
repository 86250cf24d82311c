package com.jd.jr.stock.template.bean

import java.io.Serializable

/**
 * 模板Floor模型
 */
data class FloorBean(
    var floorId: String?,//楼层id
    var floorCode: String?,//楼层code
    var index: Int?,//楼层index
    var space: Int?,//间隔
    var topPadding: Int, //顶部间距
    var leftPadding: Int, //左边间距
    var rightPadding: Int, //右边间距
    var bottomPadding: Int, //底部间距
    //楼层head
    var head: FloorHead?,
    //楼层内所有elementGroup
    var eGroups: List<ElementGroupBean>
) : Serializable
