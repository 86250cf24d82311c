package com.jd.jr.stock.market.bean

import com.google.gson.JsonObject

/**
 * @ClassName:     Title.kt
 */
data class Title(val value: String?, val date: String, val jump: JsonObject?)
