/*
 * Holds one live-studio entry for list display; only the audience text, audience count and
 * appointment status are mutable after construction.
 */
package com.jd.jr.stock.core.newcommunity.bean

data class LiveListBean(
        val studioId: String,
        val studioLiveId: String,
        val studioName: String?,
        val studioImg: String?,
        val studioTitle: String?,
        var personNumInfo: String?,
        var personNum: Int,
        val liveTime: String?,
        val liveContent: String?,
        val status: String?,
        var appointmentStatus: String?,
        val userInfo: UserInfo?
)
