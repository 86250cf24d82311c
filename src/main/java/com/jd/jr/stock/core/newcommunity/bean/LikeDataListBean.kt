package com.jd.jr.stock.core.newcommunity.bean

import java.util.ArrayList

/**
 * @desc 动态的点赞：次数、人数、总数、点赞人头像、本人是否已赞
 */
data class LikeDataListBean(
        var likeCount: Int? = null,
        var likePersonCount: Int? = null,
        var totalLikeCount: Int? = null,
        var likeUserAvatarList: ArrayList<UserAvatarBean>? = null,
        var hasNativeZan: Boolean = false
) : java.io.Serializable
