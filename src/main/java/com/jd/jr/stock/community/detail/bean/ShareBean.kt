/*
 * Holds nullable image, title, description and link values for sharing content.
 */
package com.jd.jr.stock.community.detail.bean

data class ShareBean(
        val shareImgUrl: String?,
        val shareTitle: String?,
        val shareDesc: String?,
        val shareLink: String?
)
