/*
 * Carries one page of replies, its paging cursor and the parent comment, if any.
 */
package com.jd.jr.stock.community.detail.bean

data class ReplyListBean(
    val lastId: String,
    val isEnd: Boolean,
    val isMyComment:Boolean,
    val commentAble:Int,
    val comment: ReplyMainCommentBean?,
    val replyList: MutableList<ReplyBean>?
)
