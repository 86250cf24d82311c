/*
 * One serializable banner card: image URL, jump target, id and name, all nullable and mutable.
 */
package com.jd.jr.stock.core.newcommunity.bean

import com.jd.jr.stock.core.bean.JumpDataBean

data class AdBannerItemBean(
        var bannerImageUrl: String?,
        var jumpData: JumpDataBean?,
        var bannerId: String?,
        var bannerName: String?//广告标识
) : java.io.Serializable
