package com.jd.jr.stock.market.bean

import com.google.gson.JsonObject

/**
 * 单元格对象
 * <br>
 * value 单元格显示的值
 * jump 跳转对象（json）
 * */
data class Cell(
    val value: String?,
    val jump: JsonObject?
)
