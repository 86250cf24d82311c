package com.jd.jr.stock.core.newcommunity.bean

import java.util.ArrayList

/**
 * @desc 动态下的评论：总数与最近几条
 */
data class CommentListData(
        var commentCount: Int? = null,
        var commentList: ArrayList<CommentDataBean>? = null
) : java.io.Serializable
