/*
 * labelList holds a single Label and dataList holds many; either may be null.
 */
package com.jd.jr.stock.market.detail.brief.bean

import com.jd.jr.stock.market.bean.Label

import java.util.ArrayList

data class CompanyManagerBean(
    var labelList: Label?,
    var dataList: ArrayList<Label>?
)
