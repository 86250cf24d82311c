package com.jd.jr.stock.core.newcommunity.bean

import com.jd.jr.stock.core.bean.JumpDataBean
import java.util.ArrayList

/**
 * @desc 推荐达人卡片
 */
data class UserCardsDataBean(
        var talentCardList: ArrayList<UserItemBean>? = null,
        var jumpData: JumpDataBean? = null
) : java.io.Serializable
