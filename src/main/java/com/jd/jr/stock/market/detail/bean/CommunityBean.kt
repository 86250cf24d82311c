/*
 * Holds a topic's community flags, link and counts; the counts are stored as strings, not numbers.
 */
package com.jd.jr.stock.market.detail.bean

data class CommunityBean(
    var topicId: String,
    var haveUnRead: Boolean,
    var haveCommunity: Boolean,
    var unReadCount: String,
    var jumpH5CommunityUrl: String,
    var discussCount: String
)
