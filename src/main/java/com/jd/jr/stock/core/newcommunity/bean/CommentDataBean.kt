package com.jd.jr.stock.core.newcommunity.bean

/**
 * @desc 一条评论：评论者、被回复者（二级评论时）、内容
 */
data class CommentDataBean(
        var commentContent: String? = null,
        var commentatorAvatar: UserAvatarBean? = null,
        var replyAvatar: UserAvatarBean? = null,
        var commentId: String? = null,
        var isSecondComment: Boolean = false
) : java.io.Serializable
