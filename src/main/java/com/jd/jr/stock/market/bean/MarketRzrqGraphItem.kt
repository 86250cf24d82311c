/*
 * One graph point: a date, two display strings and two matching nullable Double values.
 */
package com.jd.jr.stock.market.bean

data class MarketRzrqGraphItem(
    var date: String?,
    var ticketStr: String?,
    var financeStr: String?,
    var ticket: Double?,
    var finance: Double?
)
