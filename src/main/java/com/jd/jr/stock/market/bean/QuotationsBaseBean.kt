/*
 * Gathers the company detail sections into one container: single beans for profile, managers,
 * shareholders and main business, plus lists of detail rows for the indicator, profit, balance,
 * cash-flow and fund sections.
 */
package com.jd.jr.stock.market.bean

import com.jd.jr.stock.market.detail.brief.bean.CompanyDataBean
import com.jd.jr.stock.market.detail.brief.bean.CompanyManagerBean
import com.jd.jr.stock.market.detail.brief.bean.DetailsModelBean
import com.jd.jr.stock.market.detail.brief.bean.EquityShareholdersBean

import java.util.ArrayList

/**
 * Every field is nullable with no default, so callers must pass each section explicitly and
 * null-check it before reading.
 */
data class QuotationsBaseBean(
    //公司资料
    var gszl: CompanyDataBean?,
    //管理层
    var gsgg: CompanyManagerBean?,
    //股本股东
    var gbgd: EquityShareholdersBean?,
    //主营概念
    var zygd: DetailsModelBean?,
    //财务指标
    var finIndex: ArrayList<DetailsModelBean>?,
    //利润表
    var finProfit: ArrayList<DetailsModelBean>?,
    //资产负债表
    var finBalance: ArrayList<DetailsModelBean>?,
    //现金流量表
    var finCashFlow: ArrayList<DetailsModelBean>?,
    //主要概念
    var zygc: CompanyBusinessFormBean?,
    //分红送配
    var fhsp: MultiListBean?,
    //限售解禁
    var xsjj: MultiListBean?,
    //基金概况
    var jjgk: ArrayList<DetailsModelBean>?
) {
}
