package com.jd.jr.stock.market.bean

/**
 * @ClassName:     ZygcInfoBean.kt
 * @Description:     主营构成数据集合
 */
data class ZygcInfoBean(val title: Cell?, val dataList: List<Label>?)
