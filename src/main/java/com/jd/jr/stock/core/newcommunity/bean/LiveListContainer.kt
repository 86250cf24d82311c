/*
 * Pairs a total count, kept as text, with a nullable list of entries.
 */
package com.jd.jr.stock.core.newcommunity.bean

data class LiveListContainer(
        val totalNum: String,
        val liveList: List<LiveListBean>?
)
