/*
 * Serializable card for one live studio: id, live id, title, image, status, audience count,
 * reserve status, period, latest speech, jump target and host avatar; LiveRoomData maps it to
 * LiveListBean.
 */
package com.jd.jr.stock.core.newcommunity.bean

import com.jd.jr.stock.core.bean.JumpDataBean

data class LiveStudioBean(
        var audienceCount: Int,
        var liveStudioId: String?,
        var liveId: String?,
        var jumpData: JumpDataBean?,
        var latestSpeech: String?,
        var livePeriod: String?,
        var liveReserveStatus: String?,
        var liveStudioImageUrl: String?,
        var liveStudioStatus: String?,
        var liveStudioTitle: String?,
        var userAvatar: UserAvatarBean?
) : java.io.Serializable
