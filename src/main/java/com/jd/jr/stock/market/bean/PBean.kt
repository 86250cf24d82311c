/*
 * Pairs a page name with a code, and neither field may be null.
 */
package com.jd.jr.stock.market.bean

data class PBean(var pageName: String, var uCode: String)
