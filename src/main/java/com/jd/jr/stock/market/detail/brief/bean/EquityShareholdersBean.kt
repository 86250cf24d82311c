/*
 * Nests DetailsModelBean as one nullable info block plus a nullable list of them in top.
 */
package com.jd.jr.stock.market.detail.brief.bean

import java.util.ArrayList

data class EquityShareholdersBean(
    var info: DetailsModelBean?,
    var top: ArrayList<DetailsModelBean>?
)
