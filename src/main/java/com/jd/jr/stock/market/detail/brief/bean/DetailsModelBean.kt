/*
 * Groups an optional Cell title, one Label and a Label list, each defaulting to null.
 */
package com.jd.jr.stock.market.detail.brief.bean

import com.jd.jr.stock.market.bean.Cell
import com.jd.jr.stock.market.bean.Label

import java.util.ArrayList

/**
 * Not a data class, so equality and hashing are by reference.
 */
class DetailsModelBean(
    var title: Cell? = null,
    var labelList: Label? = null,
    var dataList: ArrayList<Label>? = null
)
