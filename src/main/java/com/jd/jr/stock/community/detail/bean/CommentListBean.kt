package com.jd.jr.stock.community.detail.bean

/**
 * 评论列表一页：评论、评论总数、是否最后一页。
 */
data class CommentListBean(
    var resultList: List<CommentBean>? = null,
    var commentCnt: Int = 0,
    var isEnd: Boolean = false
)
