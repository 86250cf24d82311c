package com.jd.jr.stock.core.newcommunity.bean

/**
 * @desc 直播间主播：id、类型、两个认证标识、头像、名称
 */
data class UserInfo(
        var userId: String?,
        var userType: Int,
        var userLogo: Int,
        var certLogo: Int,
        var userImg: String?,
        var userName: String?
) {
    /** 认证标识：1 蓝 V，2 黄 V，其余无 */
    fun isV(): Int = userLogo
}
