package com.jd.jt2.app.bean

/**
 * 直播视频白名单用户
 */
data class ObleRaWhiteUserBean(
    var phone:String = "",
    var email:String = "",
    var company:String = "",
    var name:String = ""
)
