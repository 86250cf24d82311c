package com.jd.jr.stock.community.detail.bean

import com.jd.jr.stock.core.newcommunity.bean.UserAvatarBean

/**
 * 文章详情：标题、发布时间、阅读数、作者、类型，及点赞/评论/收藏；commentAble 为 1 可评论。
 */
data class ContentDetailBean(
    var title: String? = null,
    var publishDate: String? = null,
    var pv: String? = null,
    var contentType: Int = 0,
    var contentUserType: Int = 0,
    var commentAble: Int = 0,
    var userAvatar: UserAvatarBean? = null,
    var praiseVo: InteractionVo? = null,
    var commentVo: InteractionVo? = null,
    var collectionVo: InteractionVo? = null
)
