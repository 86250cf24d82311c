package com.jd.jr.stock.core.newcommunity.bean

import com.jd.jr.stock.core.bean.JumpDataBean
import java.util.ArrayList

/**
 * @desc 动态布局bean：作者、正文、图片/视频/基金、评论与点赞
 */
data class DynamicDataBean(
        var contentId: String? = null,
        var title: String? = null,
        var content: String? = null,
        var publishTime: Long? = null,
        var readCount: Int? = null,
        var isFollowed: Int? = null,
        var userAvatar: UserAvatarBean? = null,
        var jumpData: JumpDataBean? = null,
        var source: SourceDataBean? = null,
        var imageList: ArrayList<ImageUrlBean>? = null,
        var videoVO: VideoItemBean? = null,
        var fundVO: FundDataBean? = null,
        var comment: CommentListData? = null,
        var like: LikeDataListBean? = null
) : java.io.Serializable
