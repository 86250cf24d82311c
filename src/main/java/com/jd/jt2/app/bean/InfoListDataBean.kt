/*
 * One page of list and topic items, with total and hasNextPage.
 */
package com.jd.jt2.app.bean

import java.util.ArrayList

data class InfoListDataBean(
    val total: Int,
    val lastDttm: Long,
    val hasNextPage: Boolean,
    val list: ArrayList<InfoListBean>,
    val topicList: ArrayList<InfoTopicListBean>
)
