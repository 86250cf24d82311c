/*
 * Nests a single non-null DetailNotice, whose Label list may still be null.
 */
package com.jd.jr.stock.market.detail.bean

data class DetailAnnounce(val announce: DetailNotice)
