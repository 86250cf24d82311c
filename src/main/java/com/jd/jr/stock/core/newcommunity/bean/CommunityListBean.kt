package com.jd.jr.stock.core.newcommunity.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * @desc 社区流一页：内容列表、是否最后一页、下一页的起点
 */
data class CommunityListBean(
        var resultList: ArrayList<CommunityContentBean>? = null,
        var isEnd: Boolean? = null,
        var lastId: String? = null
) : Serializable
