/*
 * One topic card's texts, id, discussion and read counts, and jump target; any field may be null.
 */
package com.jd.jr.stock.core.newcommunity.bean

import com.jd.jr.stock.core.bean.JumpDataBean

data class TopicitemBean (
    var discussCount:Int?,
    var jumpData: JumpDataBean?,
    var readCount:Int?,
    var topicName:String?,
    var topicTitle:String?,
    var topicId:String?,
    var topicProfile:String?
) : java.io.Serializable
