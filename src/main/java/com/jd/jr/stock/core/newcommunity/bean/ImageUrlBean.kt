package com.jd.jr.stock.core.newcommunity.bean

/**
 * @desc 动态图片：地址与原图宽高（文本）
 */
data class ImageUrlBean(
        var imageUrl: String? = null,
        var width: String? = null,
        var height: String? = null
) : java.io.Serializable
