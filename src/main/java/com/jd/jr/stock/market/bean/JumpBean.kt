/*
 * Pairs a non-null string t with a non-null PBean p.
 */
package com.jd.jr.stock.market.bean

data class JumpBean (
    var t : String,//直链还是关联直链
    var p : PBean//点击跳转地址
)
