package com.jd.jr.stock.core.newcommunity.bean

/**
 * @desc 直播间卡片：标题、时段、封面
 */
data class LikeItemBean(
        var liveTitle: String? = null,
        var livePeriod: String? = null,
        var liveImageUrl: String? = null
) : java.io.Serializable
