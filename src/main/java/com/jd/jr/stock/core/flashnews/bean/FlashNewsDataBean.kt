/*
 * Pairs an optional FlashBean with an optional type code; groupName, declared outside the
 * constructor, starts empty and is ignored by equals, hashCode, copy and toString.
 */
package com.jd.jr.stock.core.flashnews.bean

data class FlashNewsDataBean(

    var dynamic2005VO: FlashBean?,
    var type: Int?
) {
    var groupName: String = ""
}
