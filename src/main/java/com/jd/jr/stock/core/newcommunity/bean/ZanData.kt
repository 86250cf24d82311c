package com.jd.jr.stock.core.newcommunity.bean

/**
 * @desc 点赞/评论操作结果：code 为 1 表示成功
 */
data class ZanData(
        var code: Int = 0,
        var msg: String? = null
)
