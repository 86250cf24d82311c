package com.jd.jr.stock.core.newcommunity.bean

/**
 * @desc 文章图片
 */
data class ImageItemBean(
        var imageUrl: String? = null
) : java.io.Serializable
