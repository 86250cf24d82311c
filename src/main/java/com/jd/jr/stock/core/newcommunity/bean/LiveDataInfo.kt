package com.jd.jr.stock.core.newcommunity.bean

import com.jd.jr.stock.core.bean.JumpDataBean

/**
 * @desc 直播动态bean：作者、说明、直播间
 */
data class LiveDataInfo(
        var contentId: String? = null,
        var content: String? = null,
        var publishTime: Long? = null,
        var readCount: Int? = null,
        var isFollowed: Int? = null,
        var userAvatar: UserAvatarBean? = null,
        var jumpData: JumpDataBean? = null,
        var liveVO: LikeItemBean? = null
) : java.io.Serializable
