package com.jd.jr.stock.core.newcommunity.bean

/**
 * @desc 社区/快讯频道：名称与场景id
 */
data class CommunityTabBean(
        var tabName: String = "",
        var sceneId: Int = 0
)
