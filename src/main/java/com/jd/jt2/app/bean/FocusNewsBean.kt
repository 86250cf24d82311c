/*
 * Holds one keyed parameter with its description and serial number.
 */
package com.jd.jt2.app.bean

data class FocusNewsBean(val paramKey: String,
                         val paramValue: String,
                         val //参数描述
paramDesc: String,
                         val serialNo:Int)
