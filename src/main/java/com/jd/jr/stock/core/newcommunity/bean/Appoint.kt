/*
 * Carries one immutable, non-null string giving the reservation (预约) behavior status.
 */
package com.jd.jr.stock.core.newcommunity.bean

data class Appoint(
        val behaviorStatus: String //是否预约
)
