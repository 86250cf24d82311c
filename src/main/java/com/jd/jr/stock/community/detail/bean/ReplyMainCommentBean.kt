/*
 * Describes the comment being replied to and its author; only the like count and like state fields
 * are var, so they can change in place.
 */
package com.jd.jr.stock.community.detail.bean

import com.jd.jr.stock.core.newcommunity.bean.UserAvatarBean

data class ReplyMainCommentBean(
    val targetId: String,
    val targetOwnerPin: String,
    val targetType: String,
    val commentId: String?,
    val content: String?,
    val replyPin: String?,
    val replyUid: String?,
    val time: String?,
    val hasMoreOpreate: Boolean?,//该评论是否有更多操作
    val totalReplyCount: Int,
    var supportNum: Int,
    var supportAllNum: Int,
    var praiseState: Boolean?,
    val user: UserAvatarBean?
)
