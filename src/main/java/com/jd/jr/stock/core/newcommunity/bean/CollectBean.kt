/*
 * Holds code and msg, both immutable and non-null, plus a mutable firstFavored integer.
 */
package com.jd.jr.stock.core.newcommunity.bean

data class CollectBean(
        val code: Int,
        val msg: String,
        var firstFavored: Int
)
