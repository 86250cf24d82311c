/*
 * Shows a fund's overview as a refreshable list, using the fund code and name taken from the page
 * parameters. onCreate builds the title and list, wires pull-to-refresh, then calls loadData.
 * loadData asks StockApi for the overview of fundCode. On success, fillData flattens each
 * DetailsModelBean into title, label and spacer rows for TabListAdapter. A null jjgk or a failed
 * request puts the adapter into its no-data or exception empty state, and a reload from that state
 * loads again.
 */
package com.jd.jr.stock.market.detail.fund.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.net.request.ApiRequest
import net.callback.HttpCallback
import app.base.ui.BaseActivity
import app.titlebar.ui.TitleBarText
import app.ui.recycler.AbstractRecyclerAdapter
import app.common.util.JsonUtils
import app.common.util.StringUtils
import com.jd.jt2.R
import market.api.StockApi
import app.stock.detail.tab.DragonTigerDetailItem
import app.stock.detail.tab.TabListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout
import com.jd.jr.stock.market.bean.QuotationsBaseBean
import com.jd.jr.stock.market.detail.brief.bean.DetailsModelBean

@Route(path = "/jdRouterGroupMarket/fund_overview")
class FundGeneralSituationActivity : BaseActivity() {


    private var recyclerView: RecyclerView? = null
    private var refreshLayout: MySwipeRefreshLayout? = null

    private var adapter: TabListAdapter? = null
    /**
     * Stays empty until parseSkipParam reads uCode; loadData sends it as the code to
     * getFundOverview.
     */
    private var fundCode = ""
    private var stockName = ""

    override fun parseSkipParam() {
        super.parseSkipParam()
        // These values feed the title in initView, so they must be read before initView runs, or
        // the generic title is used.
        fundCode = JsonUtils.getString(pageParams, "uCode")
        stockName = JsonUtils.getString(pageParams, "name")

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shhxj_market_activity_company_data)
        initView()
        setupRefresh()
        loadData(true)
    }

    fun setupRefresh() {
        refreshLayout?.setOnRefreshListener { loadData(false) }
    }

    fun initView() {
        // If either value is blank, the title is only the localized overview string; otherwise
        // name Foo and code ABC-1 give Foo(ABC1) followed by that string, since every hyphen is
        // removed.
        if (StringUtils.isBlank(stockName) || StringUtils.isBlank(fundCode)) {
            addTitleMiddle(
                TitleBarText(
                    this,
                    resources.getString(R.string.shhxj_market_stock_detail_fund_general_situation)
                )
            )
        } else {
            addTitleMiddle(
                TitleBarText(
                    this,
                    "$stockName(${fundCode.replace(
                        "-",
                        ""
                    )})${resources.getString(R.string.shhxj_market_stock_detail_fund_general_situation)}"
                )
            )
        }

        recyclerView = findViewById(R.id.recycler_info)
        refreshLayout = findViewById(R.id.refreshLayout)
        val layoutManager =
            CustomLinearLayoutManager(this@FundGeneralSituationActivity)
        recyclerView?.layoutManager = layoutManager

        adapter = TabListAdapter(this)


        // A reload requested from the empty view loads with isNeedShowLoading true, the same as
        // the first load.
        adapter?.setOnEmptyReloadListener(object : AbstractRecyclerAdapter.OnEmptyReloadListener {
            override fun onEmptyReload() {
                loadData(true)
            }

        })
        recyclerView?.adapter = adapter
    }

    private fun loadData(
        isNeedShowLoading: Boolean
    ) {
        // Clears the swipe spinner before the request starts, so a pull-to-refresh does not wait
        // for the response to hide it.
        refreshLayout?.isRefreshing = false
        var request = ApiRequest<StockApi>()
        request.load(this, StockApi::class.java, 1)
        request.let {
            // isNeedShowLoading is passed as the loading-cancelable flag: true on the first load
            // and on an empty-view reload, false on pull-to-refresh.
            it.setLoadingCancelable(isNeedShowLoading)
            it.execute(object : HttpCallback<QuotationsBaseBean>() {
                override fun onSuccess(data: QuotationsBaseBean) {
                    // Only a null jjgk counts as no data; an empty list still goes to fillData and
                    // produces no rows.
                    if (data.jjgk != null) {
                        fillData(data.jjgk!!)
                    } else {
                        adapter?.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA)
                    }
                }

                override fun onComplete() {
                }

                override fun onError(code: String, message: String?) {
                    adapter?.notifyEmpty(EmptyNewView.EmptyViewType.TAG_EXCEPTION)
                }
            }, (it.result as StockApi).getFundOverview(fundCode).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
        }
    }


    /**
     * Builds rows in input order: an optional title row, one row per label, then a spacer. For
     * example, one entry with a title and two labels plus one bare entry give title, label, label,
     * spacer, spacer.
     */
    fun fillData(data: ArrayList<DetailsModelBean>) {
        // item view types: 4 title, 8 label cell, 3 spacer
        val list = ArrayList<DragonTigerDetailItem>()
        data.forEach {
            if (it.title != null) {
                list.add(DragonTigerDetailItem(4,
                    it.title!!.let {
                        DragonTigerDetailItem.CellItem(
                            it
                        )
                    }))
            }
            it.dataList?.forEach { label ->
                list.add(DragonTigerDetailItem(8,
                    label.let {
                        DragonTigerDetailItem.LabelItem(
                            it
                        )
                    }))
            }
            // The spacer is added even when an entry has no title or labels, so each entry yields
            // at least one row.
            list.add(DragonTigerDetailItem(3))
        }
        // Hands the whole flattened list to the adapter in one refresh call.
        adapter?.refresh(list)
    }
}
