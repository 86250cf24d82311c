package com.jd.jr.stock.market.bean

/**
 * 公司经营-业务类型数据对象
 * <br>
 * info 业务类型
 * list 针对业务类型的数据条目
 */
data class CompanyBusinessFormBean(
    var info: CompanyBusinessTitleInfo?,
    var list: MutableList<MultiListBean>?
)
