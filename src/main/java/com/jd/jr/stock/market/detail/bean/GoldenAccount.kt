/*
 * Carries openStatus and canOpenAccount strings, an isMuilt integer and an untyped Gson jumpInfo
 * object.
 */
package com.jd.jr.stock.market.detail.bean

import com.google.gson.JsonObject

data class GoldenAccount(
    var openStatus: String,
    var canOpenAccount: String,
    var isMuilt: Int,
    var jumpInfo: JsonObject
)
