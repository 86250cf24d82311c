/*
 * Non-null id and text with an optional author; unlike neighbouring beans, not Serializable.
 */
package com.jd.jr.stock.core.newcommunity.bean

data class PublishBean(
    val id: String,
    val context: String,
    val userInfo: UserAvatarBean?

)
