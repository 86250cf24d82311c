/*
 * Mutable holder for one advert's image URLs, link, raw JSON jump data and date window.
 */
package com.jd.jr.stock.template.bean

import com.google.gson.JsonObject

class AdvertBean {
    var id: String? = null
    var imageUrl: MutableList<String>? = null
    var linkUrl: String? = null
    var jumpInfo: JsonObject? = null
    var endDate: Long = 0
    var beginDate: String? = null
}
