/*
 * Describes one channel by numeric id, code, name, label URL and adverts.
 */
package com.jd.jr.stock.template.bean

data class ChannelItemBean(var id: Int, var channelCode: String, var channelName: String, var labelUrl: String, var adverts: MutableList<AdvertBean>)
