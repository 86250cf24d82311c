/*
 * Serializable holder for a mutable list of banner cards, each an AdBannerItemBean.
 */
package com.jd.jr.stock.core.newcommunity.bean

import java.util.ArrayList

data class AdBannerDataBean(
        var bannerCardList: ArrayList<AdBannerItemBean>
) : java.io.Serializable
