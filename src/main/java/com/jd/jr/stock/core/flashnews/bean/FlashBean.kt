package com.jd.jr.stock.core.flashnews.bean

import com.jd.jr.stock.core.bean.JumpDataBean
import java.util.ArrayList

/**
 * 市场要闻实体
 */
data class FlashBean(
    var content: String?,
    var contentId: String?,
    var jumpData: JumpDataBean?,
    var publishTime: Long,
    var publishTimeFormat: String?,
    var readCount: Int?,
    var stockList: ArrayList<StockBean>?,
    var shareUrl: String?
)
