package com.jd.jr.stock.core.newcommunity.bean

import com.jd.jr.stock.core.bean.JumpDataBean

/**
 * @desc 视频：封面、时长、跳转
 */
data class VideoItemBean(
        var videoImageUrl: String? = null,
        var videoDuration: String? = null,
        var jumpData: JumpDataBean? = null
) : java.io.Serializable
