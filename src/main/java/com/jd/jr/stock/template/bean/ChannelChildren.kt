/*
 * Serializable value naming one navigation child's page and owning channel; every field is
 * non-null.
 */
package com.jd.jr.stock.template.bean

import java.io.Serializable

data class ChannelChildren(var pageId: String, var pageCode: String, var type: String, var id: String, var channelCode: String, var channelName: String) : Serializable
