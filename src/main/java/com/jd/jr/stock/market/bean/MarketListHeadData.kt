/*
 * Read-only holder of a head title, three list titles, a list of titles and StockBean rows,
 * created only through its nested Builder because the constructor is private. Callers fill a
 * Builder, then call create(), which copies each Builder field into this object's private fields.
 */
package com.jd.jr.stock.market.bean

import com.jd.jr.stock.core.bean.StockBean

class MarketListHeadData private constructor(builder: Builder) {
    private val headTitle: String?
    private val listTitle1: String?
    private val listTitle2: String?
    private val listTitle3: String?
    private val titlesList: List<String>?
    private val listData: List<StockBean>?

    class Builder {
        internal var headTitle: String? = null
        internal var listTitle1: String? = null
        internal var listTitle2: String? = null
        internal var listTitle3: String? = null
        internal var titlesList: List<String>? = null
            private set
        internal var listData: List<StockBean>? = null
            private set

        // Returns the same Builder so calls can be chained before create().
        fun setHeadTitle(headTitle: String): Builder {
            this.headTitle = headTitle
            return this
        }

        fun create(): MarketListHeadData {
            return MarketListHeadData(this)
        }
    }

    /**
     * Reads builder values once at construction, so a field reassigned on the Builder afterwards
     * does not change this object.
     */
    init {
        headTitle = builder.headTitle
        listTitle1 = builder.listTitle1
        listTitle2 = builder.listTitle2
        listTitle3 = builder.listTitle3
        titlesList = builder.titlesList
        listData = builder.listData
    }
}
