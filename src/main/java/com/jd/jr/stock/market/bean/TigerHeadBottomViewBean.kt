/*
 * Holds an immutable pair of nullable title and content strings.
 */
package com.jd.jr.stock.market.bean

data class TigerHeadBottomViewBean(val title: String?,
                                   val content: String?
)
