package com.jd.jr.stock.market.bean

import app.market.piechart.legend.AssetAllocationItem

/**
 * @ClassName:     ZygcItemBean.kt
 * @Description:     主营构成item
 */
class ZygcItemBean(
    /**
     * 名称
     */
    name: String,
    /**
     * 收入
     */
    income: String,
    /**
     * 收入样式
     */
    incomeStr: String,
    /**
     * 占比
     */
    zb: String,
    /**
     * 占比样式
     */
    zbStr: String
) : AssetAllocationItem(name, incomeStr, income, incomeStr, zb, zbStr)
