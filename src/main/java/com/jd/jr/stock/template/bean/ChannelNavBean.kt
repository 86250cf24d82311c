/*
 * Serializable channel navigation entry whose ChannelChildren elements are also Serializable, so
 * they can be written with it.
 */
package com.jd.jr.stock.template.bean

import java.io.Serializable

data class ChannelNavBean(var type: String, var id: Int, var channelCode: String, var channelName: String, var childrens: MutableList<ChannelChildren>) : Serializable
