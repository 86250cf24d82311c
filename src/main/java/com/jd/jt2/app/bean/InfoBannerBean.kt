/*
 * Data holder for a banner list that may be null; each InfoBanner carries string fields plus
 * issuerDttm as a Long.
 */
package com.jd.jt2.app.bean

data class InfoBannerBean(
    val infoBannerList: List<InfoBanner>?
) {
    data class InfoBanner(
        val rotationId: String,
        val funcCode: String,
        val linkType: String,
        val url: String,
        val coverImgUrl: String,
        val acticleId: String,
        val title: String,
        val linkTypeDto: String,
        val trailContent: String,
        val infoType: String,
        val issuerDttm: Long
    )
}
