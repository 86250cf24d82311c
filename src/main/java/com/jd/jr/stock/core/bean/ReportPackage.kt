package com.jd.jr.stock.core.bean

import com.jd.jr.stock.core.config.bean.ReportInfoBean

/**
 * Wraps a nullable, read-only list of ReportInfoBean items.
 */
data class ReportPackage(
        val reportTag: List<ReportInfoBean>?
)
