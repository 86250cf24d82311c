/*
 * Holds a mutable list of PageBean entries as one container.
 */
package com.jd.jr.stock.template.bean

class PagesBean (
        var page: MutableList<PageBean>
)
