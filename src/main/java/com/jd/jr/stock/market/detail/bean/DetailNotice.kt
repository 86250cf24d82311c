/*
 * Carries a nullable list of Label entries, the same shape as DataList and DetailRzrq.
 */
package com.jd.jr.stock.market.detail.bean

import com.jd.jr.stock.market.bean.Label

data class DetailNotice(val dataList: List<Label>?)
