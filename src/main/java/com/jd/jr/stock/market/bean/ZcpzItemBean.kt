package com.jd.jr.stock.market.bean

import app.market.piechart.legend.AssetAllocationItem

/**
 * @ClassName:     ZcpzItemBean.kt
 * @Description:     资产配置item
 */
class ZcpzItemBean(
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
) : AssetAllocationItem(name, zbStr, income, incomeStr, zb, zbStr)
