/*
 * Holds one topic list entry as an immutable data class, except infoCount, which is a var that
 * callers can change after the bean is built.
 */
package com.jd.jt2.app.bean

/**
 * The generated equals and hashCode include infoCount, so changing it after construction changes
 * how the bean compares.
 */
data class InfoTopicListBean(
    val funcCode: String,
    val parentFuncCode: String,
    val funcName: String,
    val coverImgUrl: String,
    val detailImgUrl: String,
    val price: Int,
    val modifyDttm: Long,
    val intervalNum: Int,
    val defaultNum: Int,
    val serialNo: Int,
    val introduction: String,
    val readCnt: Int,
    val articleCnt: Int,
    val videoCnt: Int,
    val buyCnt: Int,
    val discountPrice: Int,
    val modifyDttmStr: String,
    val priceDto: String,
    var infoCount: Int
)
