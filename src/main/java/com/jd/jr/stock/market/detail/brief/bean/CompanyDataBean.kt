/*
 * Wraps one nullable list of Label entries, so callers must null-check dataList.
 */
package com.jd.jr.stock.market.detail.brief.bean

import com.jd.jr.stock.market.bean.Label

import java.util.ArrayList

data class CompanyDataBean(
    var dataList: ArrayList<Label>?
)
