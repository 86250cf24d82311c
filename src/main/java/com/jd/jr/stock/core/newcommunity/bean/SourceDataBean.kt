/*
 * Nullable text paired with a jump target, both mutable, serializable together.
 */
package com.jd.jr.stock.core.newcommunity.bean

import com.jd.jr.stock.core.bean.JumpDataBean

data class SourceDataBean (
    var content:String?,
    var jumpData:JumpDataBean?
) : java.io.Serializable
