/*
 * Holds two nullable sections: jyxw as DetailZjxw and rzrq as DetailRzrq.
 */
package com.jd.jr.stock.market.detail.bean

data class DetailZj(
    val jyxw: DetailZjxw?,
    val rzrq: DetailRzrq?
)
