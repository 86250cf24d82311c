/*
 * Wraps a nullable list of topic cards, each also Serializable, so the wrapper serializes whole.
 */
package com.jd.jr.stock.core.newcommunity.bean

import java.util.ArrayList

data class TopicDataBean (
    var topicCardList:ArrayList<TopicitemBean>?
) : java.io.Serializable
