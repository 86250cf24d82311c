package com.jd.jr.stock.core.bean

import com.google.gson.JsonObject

/**
 * All fields are nullable, so callers must handle any jump field being absent.
 */
data class JumpDataBean(
    var jumpType: String?,
    var jumpUrl: String?,
    var param: JsonObject?,
    var productId: String?
)
