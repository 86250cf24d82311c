/*
 * Shows a company-managers list for the stock code read from the page parameters, using the same
 * load and refresh flow as the company-data screen. onCreate builds the views, attaches
 * pull-to-refresh and starts loadData. loadData picks a CN or HK endpoint from the market resolved
 * for the code. Both callbacks send the gsgg section to renderBean, which builds a header, a label
 * row and one row per manager entry. Errors or a missing section put the adapter into an empty
 * state whose reload calls loadData again.
 */
package com.jd.jr.stock.market.detail.brief.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout
import com.jd.jr.stock.market.bean.Cell
import com.jd.jr.stock.market.bean.QuotationsBaseBean
import com.jd.jr.stock.market.detail.brief.bean.CompanyManagerBean
import app.base.ui.BaseActivity
import app.common.util.JsonUtils
import app.resources.LayoutRes
import app.resources.StringResources
import app.resources.ViewIds
import app.net.request.ApiRequest
import net.callback.HttpCallback
import market.api.StockApi
import app.stock.detail.tab.DragonTigerDetailItem
import app.stock.detail.tab.TabListAdapter
import app.ui.recycler.AbstractRecyclerAdapter
import app.res.config.Constants.MarketRegion
import app.quote.display.StockUtils2
import app.titlebar.ui.TitleBarText

/**
 Description  : 公司高管
 */
@Route(path = "/jdRouterGroupMarket/company_manage")
class CompanyManagerActivity : BaseActivity() {

    var refreshLayout: MySwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Declared lateinit, so calling getAdapter or renderBean before initView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: TabListAdapter

    /**
     *股票代码
     */
    private var uCode = ""

    override fun parseSkipParam() {
        super.parseSkipParam()
        // Read before onCreate's first loadData. The market resolved from it chooses the endpoint.
        uCode = JsonUtils.getString(pageParams, "uCode")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.shhxj_market_activity_company_manager)
        initView()

        // Must come after initView, because refreshLayout is null until then and the listener
        // would not be attached.
        setupRefreshListener()

        // The first load passes true and pull-to-refresh passes false. The flag only reaches
        // setLoadingCancelable.
        loadData(true)

    }

    private fun setupRefreshListener() {
        refreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadData(false)
            }
        })
    }

    private fun initView() {
        addTitleMiddle(TitleBarText(this, getResources().getString(StringResources.shhxj_market_stock_detail_brief_company_manager)))

        refreshLayout = findViewById<MySwipeRefreshLayout>(ViewIds.refreshLayout)
        recyclerView = findViewById<RecyclerView>(ViewIds.recycler_info)

        val layoutManager = CustomLinearLayoutManager(this)
        recyclerView?.layoutManager = layoutManager
        mAdapter = TabListAdapter(this)
        mAdapter.setOnEmptyReloadListener(object : AbstractRecyclerAdapter.OnEmptyReloadListener {
            override fun onEmptyReload() {
                loadData(true)
            }
        })

        recyclerView?.adapter = mAdapter
    }

    private fun loadData(showDialog: Boolean) {
        // Stops the pull-to-refresh spinner as soon as a load starts.
        refreshLayout?.isRefreshing = false

        // Only CN and HK codes send a request. Any other market leaves the list as it was.
        if (MarketRegion.CN.value == StockUtils2.resolveMarket(uCode)) {
            val api = ApiRequest<StockApi>()
            api.load(this@CompanyManagerActivity, StockApi::class.java, 1)
            api.setLoadingCancelable(showDialog)
            // The request observable is subscribed on the RxJava io scheduler, so the network call
            // runs off the main thread.
            api.execute(object : HttpCallback<QuotationsBaseBean>() {
                override fun onComplete() {
                }

                override fun onError(code: String, message: String?) {
                    // Any failure shows the exception empty view, whose reload action calls
                    // loadData(true).
                    getAdapter().notifyEmpty(EmptyNewView.EmptyViewType.TAG_EXCEPTION)
                }

                override fun onSuccess(data: QuotationsBaseBean) {
                    // A missing gsgg counts as no data, not as an error. A present one goes to
                    // renderBean.
                    data.gsgg?.let {
                        renderBean(it)
                    } ?: run {
                        getAdapter().notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA)
                    }
                }

            }, (api.result as StockApi).getCompanyManager(uCode).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
        } else if (MarketRegion.HK.value == StockUtils2.resolveMarket(uCode)) {
            // This branch mirrors the CN branch and differs only in calling getHkCompanyManager.
            // Both send results to the same renderBean.
            val api = ApiRequest<StockApi>()
            api.load(this@CompanyManagerActivity, StockApi::class.java, 1)
            api.setLoadingCancelable(showDialog)
            api.execute(object : HttpCallback<QuotationsBaseBean>() {
                override fun onComplete() {
                }

                override fun onError(code: String, message: String?) {
                    getAdapter().notifyEmpty(EmptyNewView.EmptyViewType.TAG_EXCEPTION)
                }

                override fun onSuccess(data: QuotationsBaseBean) {
                    data.gsgg?.let {
                        renderBean(it)
                    } ?: run {
                        getAdapter().notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA)
                    }
                }

            }, (api.result as StockApi).getHkCompanyManager(uCode).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
        }

    }

    /**
     * 获得adapter
     */
    fun getAdapter(): TabListAdapter {
        // Lets the callbacks reach the lateinit adapter, so it is valid only after initView.
        return mAdapter
    }

    /**
     * 设置bean
     */
    fun renderBean(bean: CompanyManagerBean) {
        // Builds the rows in a fixed order: header, label row, then entries. For example, two
        // managers give four items.
        val list: ArrayList<DragonTigerDetailItem> = ArrayList()
        list.add(DragonTigerDetailItem(4,
            DragonTigerDetailItem.CellItem(Cell(resources.getString(StringResources.shhxj_market_stock_detail_brief_company_manager_introduce), null))))

        // The label row is added even if labelList is null. What TripleLabel does with null is
        // left to that class.
        list.add(DragonTigerDetailItem(15, DragonTigerDetailItem.TripleLabel(bean.labelList)))

        // A null dataList leaves only the header and label rows, not the empty state.
        bean.dataList?.let {
            for (item in it) {
                list.add(DragonTigerDetailItem(14, DragonTigerDetailItem.LabelSingle(item)))
            }
        }
        // Passes the whole list to the adapter in one call, after every row has been added.
        mAdapter.refresh(list)
    }

}
