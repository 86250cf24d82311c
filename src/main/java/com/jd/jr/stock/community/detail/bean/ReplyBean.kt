/*
 * A reply in a comment's replyList. CommentReplyContainer.replyText builds its line from
 * replyUser, bereplyUser and content.
 */
package com.jd.jr.stock.community.detail.bean

import com.jd.jr.stock.core.newcommunity.bean.UserAvatarBean

/**
 * 一条回复：所属内容、回复人、被回复人及其原话；supportNum、supportAllNum、praiseState 在点赞后就地更新。
 */
data class ReplyBean(
    var targetId: String? = null,
    var targetOwnerPin: String? = null,
    var targetType: String? = null,
    var commentId: String? = null,
    var content: String? = null,
    var replyPin: String? = null,
    var replyUid: String? = null,
    var replyOrgPin: String? = null,
    var time: String? = null,
    var hasMoreOpreate: Boolean? = null,//该回复是否有更多操作
    var supportNum: Int = 0,
    var supportAllNum: Int = 0,
    var praiseState: Boolean? = null,
    var replyUser: UserAvatarBean? = null,
    var bereplyUser: UserAvatarBean? = null
) {
    /**
     * Declared in the class body, so the data class leaves it out of equals, hashCode, toString
     * and copy.
     */
    var bereplyContent: String? = null
}
