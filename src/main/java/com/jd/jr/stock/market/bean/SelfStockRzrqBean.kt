package com.jd.jr.stock.market.bean

import java.util.ArrayList

/**
 * 自选个股融资融券
 */
data class SelfStockRzrqBean(var rzrqGraph: MarketRzrqGraphBean?,
                             var rzrq: ArrayList<LabelList>?)
