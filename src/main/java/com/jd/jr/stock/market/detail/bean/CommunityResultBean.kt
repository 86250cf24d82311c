/*
 * Wraps one CommunityBean with an integer result code and message, and none of the three is
 * nullable.
 */
package com.jd.jr.stock.market.detail.bean

data class CommunityResultBean(var resultCode: Int,
        var resultMsg: String,
        var community: CommunityBean)
