/*
 * Shows a company-data list for the stock code read from the page parameters. parseSkipParam
 * stores the code, and onCreate inflates the layout, wires the views, attaches pull-to-refresh and
 * starts the first load. loadData picks a CN or HK endpoint from the market resolved for the code.
 * Its callback turns the gszl section into a header row plus one row per entry and hands them to
 * TabListAdapter. Errors and a missing section both go to the adapter's empty state, whose reload
 * action calls loadData again.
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
 Description  : 公司数据
 */
@Route(path = "/jdRouterGroupMarket/company_detail_list")
class CompanyDataActivity : BaseActivity() {

    /**
     * Stays null until initView assigns it, so anything that uses it (setupRefreshListener,
     * loadData) has to run after initView.
     */
    var refreshLayout: MySwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Shared by initView, the empty-view reload listener and both request callbacks, which fill it
     * or switch it to an empty state.
     */
    private var adapter: TabListAdapter? = null
    
    /**
     *股票代码
     */
    private var uCode = ""

    override fun parseSkipParam() {
        super.parseSkipParam()
        // Read before onCreate's first loadData. The market that resolveMarket reports for this
        // value decides which endpoint is called.
        uCode = JsonUtils.getString(pageParams, "uCode")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.shhxj_market_activity_company_data)
        initView()

        // Must follow initView, which assigns refreshLayout. Called earlier, the ?. call would
        // find null and no pull-to-refresh listener would be attached.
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
        addTitleMiddle(TitleBarText(this, getResources().getString(StringResources.shhxj_market_stock_detail_brief_company_data)))

        recyclerView = findViewById<RecyclerView>(ViewIds.recycler_info)
        refreshLayout = findViewById<MySwipeRefreshLayout>(ViewIds.refreshLayout)

        val layoutManager = CustomLinearLayoutManager(this)
        recyclerView?.layoutManager = layoutManager
        adapter = TabListAdapter(this)
        adapter?.setOnEmptyReloadListener(object : AbstractRecyclerAdapter.OnEmptyReloadListener {
            override fun onEmptyReload() {
                // Retrying from the empty view passes true, the same as the first load.
                loadData(true)
            }

        })
        recyclerView?.adapter = adapter
    }

    private fun loadData(showDialog: Boolean) {
        // Stops the pull-to-refresh spinner as soon as a load starts, whichever path triggered it.
        refreshLayout?.isRefreshing = false

        // Only CN and HK codes send a request. For any other market nothing is loaded and the list
        // keeps what it showed before.
        if (MarketRegion.CN.value == StockUtils2.resolveMarket(uCode)) {
            val api = ApiRequest<StockApi>()
            api.load(this@CompanyDataActivity, StockApi::class.java, 1)
            api.setLoadingCancelable(showDialog)
            // The observable given as the second argument is subscribed on the RxJava io
            // scheduler, so the network call runs off the main thread.
            api.execute(object : HttpCallback<QuotationsBaseBean>() {
                override fun onComplete() {
                }

                override fun onError(code: String, error: String?) {
                    // A failed request shows the exception empty view, whose reload action calls
                    // loadData(true).
                    adapter?.notifyEmpty(EmptyNewView.EmptyViewType.TAG_EXCEPTION)
                }

                override fun onSuccess(data: QuotationsBaseBean) {
                    // A response without gszl counts as no data, not as an error.
                    data.gszl?.let {
                        val list: ArrayList<DragonTigerDetailItem> = ArrayList()
                        // The header row comes first, then one row per entry. For example, three
                        // entries in dataList give the adapter four items.
                        list.add(DragonTigerDetailItem(4,
                            DragonTigerDetailItem.CellItem(Cell(resources.getString(StringResources.shhxj_market_stock_detail_brief_detials_data), null))))
                        // A null dataList still yields a list holding only the header, not the
                        // empty state.
                        it.dataList?.let {
                            for (it in it) {
                                list.add(DragonTigerDetailItem(8, DragonTigerDetailItem.LabelItem(it)))
                            }
                        }
                        adapter?.refresh(list)
                    } ?: run {
                        adapter?.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA)
                    }

                }

            }, (api.result as StockApi).getCompanyInfo(uCode).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
        } else if (MarketRegion.HK.value == StockUtils2.resolveMarket(uCode)) {
            // This branch mirrors the CN one and differs only in calling getHkCompanyInfo, so any
            // change to row building must be made in both callbacks.
            val api = ApiRequest<StockApi>()
            api.load(this@CompanyDataActivity, StockApi::class.java, 1)
            api.setLoadingCancelable(showDialog)
            api.execute(object : HttpCallback<QuotationsBaseBean>() {
                override fun onComplete() {
                }

                override fun onError(code: String, error: String?) {
                    adapter?.notifyEmpty(EmptyNewView.EmptyViewType.TAG_EXCEPTION)
                }

                override fun onSuccess(data: QuotationsBaseBean) {
                    data.gszl?.let {
                        val list: ArrayList<DragonTigerDetailItem> = ArrayList()
                        list.add(DragonTigerDetailItem(4,
                            DragonTigerDetailItem.CellItem(Cell(resources.getString(StringResources.shhxj_market_stock_detail_brief_detials_data), null))))
                        it.dataList?.let {
                            for (it in it) {
                                list.add(DragonTigerDetailItem(8, DragonTigerDetailItem.LabelItem(it)))
                            }
                        }
                        adapter?.refresh(list)
                    } ?: run {
                        adapter?.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA)
                    }

                }

            }, (api.result as StockApi).getHkCompanyInfo(uCode).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
        }

    }

}
