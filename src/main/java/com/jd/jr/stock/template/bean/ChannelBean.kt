/*
 * Pairs a channel's navigation data with its mutable list of PageBean pages.
 */
package com.jd.jr.stock.template.bean

data class ChannelBean(var nav: ChannelNavBean, var page: MutableList<PageBean>)
