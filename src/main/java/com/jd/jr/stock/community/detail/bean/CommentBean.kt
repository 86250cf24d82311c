/*
 * A comment under an article, with mutable nullable fields and defaults, so an instance can be
 * built empty and filled field by field.
 */
package com.jd.jr.stock.community.detail.bean

import com.jd.jr.stock.core.newcommunity.bean.UserAvatarBean

/**
 * 文章下的一条评论，带最近的回复；supportNum、supportAllNum、praiseState 在点赞后就地更新。
 */
data class CommentBean(
    var targetId: String? = null,
    var targetOwnerPin: String? = null,
    var targetType: String? = null,
    var commentId: String? = null,
    var content: String? = null,
    var replyPin: String? = null,
    var replyUid: String? = null,
    var replyOrgPin: String? = null,
    var supportNum: Int = 0,
    var supportAllNum: Int = 0,
    var praiseState: Boolean? = null,
    var replyList: MutableList<ReplyBean>? = null,
    var lastReplyId: String? = null,
    var hasMoreOpreate: Boolean? = null,//该评论是否有更多操作
    var time: String? = null,
    var user: UserAvatarBean? = null
) {
    /**
     * Declared in the class body, so the data class leaves it out of equals, hashCode, toString
     * and copy. CommentReplyContainer counts the replies from the list's size when it is null.
     */
    var totalReply: Int? = null
}
