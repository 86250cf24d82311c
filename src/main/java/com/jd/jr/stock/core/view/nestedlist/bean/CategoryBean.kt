/*
 * Holds a mutable list of CommunityTabBean objects that starts empty rather than null.
 */
package com.jd.jr.stock.core.view.nestedlist.bean

import com.jd.jr.stock.core.newcommunity.bean.CommunityTabBean

class CategoryBean {
    var tabBeanList= arrayListOf<CommunityTabBean>()
}
