package com.jd.jr.stock.community.detail.bean

/**
 * 一种互动（点赞、评论、收藏）：次数、本人是否已做（1 是）、是否显示（1 是）。
 */
data class InteractionVo(
    var interactionNum: Int = 0,
    var isInteract: Int = 0,
    var isShow: Int = 0
)
