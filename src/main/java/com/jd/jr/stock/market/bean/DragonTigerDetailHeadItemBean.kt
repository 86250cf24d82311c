/*
 * Holds the cells of one entry in the detail table header.
 */
package com.jd.jr.stock.market.bean

data class DragonTigerDetailHeadItemBean(
        var data: List<Cell>?
)
