/*
 * Holds a nullable list of Cell values and an optional raw Gson jump object.
 */
package com.jd.jr.stock.market.bean

import com.google.gson.JsonObject

data class Label(
    val data:List<Cell>?,
    val jump:JsonObject?
)
