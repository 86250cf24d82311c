package com.jd.jr.stock.core.newcommunity.bean

import com.jd.jr.stock.core.bean.JumpDataBean
import java.util.ArrayList

/**
 * @desc 文章布局bean
 */
data class ArticleItemBean(
        var publishTime: Long?,
        var publishTimeFormat: String?,
        var readCount: Int?,
        var title: String?,
        var src: String?,
        var isTop: Boolean?,
        var contentId: String?,
        var imageVO: ImageItemBean?,
        var jumpData: JumpDataBean?,
        var userAvatar: UserAvatarBean?,
        var imageList: ArrayList<ImageItemBean>?,
        var videoVO: VideoItemBean?,
        var fundVO: FundDataBean?,
        var isComment: Int?
) : java.io.Serializable
