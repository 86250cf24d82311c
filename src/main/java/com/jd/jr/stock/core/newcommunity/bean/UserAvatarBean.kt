/*
 * A user's avatar, name, jump target and Int userLogo, all nullable and mutable.
 */
package com.jd.jr.stock.core.newcommunity.bean

import com.jd.jr.stock.core.bean.JumpDataBean

data class UserAvatarBean(
    var avatar: String?,
    var jumpData:JumpDataBean? ,
    var name:String?,
    var userLogo:Int?) : java.io.Serializable {

}
