/*
 * Bundles five fixed channels, each a ChannelItemBean, into one value object.
 */
package com.jd.jr.stock.template.bean

data class AllChannelBean(
    var fx_gold: ChannelItemBean,
    var fx_market: ChannelItemBean,
    var fx_my: ChannelItemBean,
    var fx_optional: ChannelItemBean,
    var information: ChannelItemBean
)
