/*
 * Wraps a non-null list of BaseInfoBean entries under secInfos.
 */
package com.jd.jr.stock.market.detail.bean

import com.jd.jr.stock.core.bean.stock.BaseInfoBean

data class SecInfos(
    val secInfos: List<BaseInfoBean>
)
