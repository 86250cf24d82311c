/*
 * Holds a nullable Label list, where a null list is distinct from an empty one.
 */
package com.jd.jr.stock.market.detail.bean

import com.jd.jr.stock.market.bean.Label

data class DetailRzrq(val dataList: List<Label>?)
