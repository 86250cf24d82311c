package com.jd.jr.stock.core.newcommunity.bean

import com.jd.jr.stock.core.bean.JumpDataBean

/**
 * @desc 推荐达人：名称、简介、头像、认证标识、是否已关注
 */
data class UserItemBean(
        var talentName: String? = null,
        var talentProfile: String? = null,
        var talentAvatarUrl: String? = null,
        var userLogo: Int? = null,
        var isFollow: Int? = null,
        var jumpData: JumpDataBean? = null
) : java.io.Serializable
