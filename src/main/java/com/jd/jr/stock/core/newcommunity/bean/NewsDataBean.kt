/*
 * Holds one news item's title, content id, raw and preformatted publish time, author and jump
 * target.
 */
package com.jd.jr.stock.core.newcommunity.bean

import com.jd.jr.stock.core.bean.JumpDataBean

data class NewsDataBean (
    var jumpData:JumpDataBean? ,
    var publishTime: Long?,
    var publishTimeFormat: String?,
    var contentId: String?,
    var title: String?,
    var userAvatar:UserAvatarBean?
) : java.io.Serializable
