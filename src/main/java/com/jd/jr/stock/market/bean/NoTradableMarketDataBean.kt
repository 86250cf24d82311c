/*
 * Wraps one nullable market bean under its single property, xsjj.
 */
package com.jd.jr.stock.market.bean

data class NoTradableMarketDataBean(var xsjj: NoTradableMarketBean?)
