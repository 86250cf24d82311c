package com.jd.jr.stock.market.bean

import java.util.ArrayList

/**
 * 自选个股大宗交易
 */
data class SelfStockDzjyBean(var dzjy: ArrayList<LabelList>?)
