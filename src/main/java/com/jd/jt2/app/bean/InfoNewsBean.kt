/*
 * Data holder for a nullable list of news items with title, desc, image and url.
 */
package com.jd.jt2.app.bean

data class InfoNewsBean(
    val infoNewsList: List<InfoNews>?
) {
    data class InfoNews(
        val title: String,
        val desc: String,
        val image: String,
        val url: String
    )
}
