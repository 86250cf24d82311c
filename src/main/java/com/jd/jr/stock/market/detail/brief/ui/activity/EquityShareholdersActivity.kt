/*
 * Shows a stock's shareholder breakdown as a pull-to-refresh list. onCreate reads the stock code
 * from the page parameters, then builds the title and list, then loads. The market resolved from
 * the code decides both the title text and which request is sent. populateAdapter flattens a
 * successful response into one list of typed rows and passes it to the adapter in a single
 * refresh. A missing section or a request error shows an empty state instead, and markets other
 * than CN and HK get neither a title nor a request.
 */
package com.jd.jr.stock.market.detail.brief.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout
import com.jd.jr.stock.market.bean.QuotationsBaseBean
import com.jd.jr.stock.market.detail.brief.bean.EquityShareholdersBean
import app.base.ui.BaseActivity
import app.quote.display.StockUtils2
import app.titlebar.ui.TitleBarText
import app.ui.recycler.AbstractRecyclerAdapter
import app.res.config.Constants.MarketRegion
import app.common.util.JsonUtils
import app.common.util.StringUtils
import com.jd.jt2.R
import market.api.StockApi
import app.stock.detail.tab.DragonTigerDetailItem
import app.stock.detail.tab.TabListAdapter
import app.net.request.ApiRequest
import net.callback.HttpCallback

@Route(path = "/jdRouterGroupMarket/stock_shareholders")
class EquityShareholdersActivity : BaseActivity() {
    private var refreshLayout: MySwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    lateinit var adapter: TabListAdapter
    private var stockCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shhxj_market_activity_equity_shareholders)
        // This must run before initView and loadData, because both resolve the market from
        // stockCode, which is only filled in here.
        parseSkipParam()
        initView()
        setupRefresh()
        loadData(true)
    }

    override fun parseSkipParam() {
        super.parseSkipParam()
        stockCode = JsonUtils.getString(pageParams, "uCode")
        JsonUtils.getInt(pageParams, "type")
    }

    private fun initView() {
        // There is no else branch, so for any other market the title bar gets no middle title.
        when (StockUtils2.resolveMarket(stockCode)) {
            MarketRegion.CN.value -> addTitleMiddle(TitleBarText(this, resources.getString(R.string.shhxj_market_stock_detail_brief_equity_share_holders)))
            MarketRegion.HK.value -> addTitleMiddle(TitleBarText(this, resources.getString(R.string.shhxj_market_stock_detail_brief_main_share_holders)))
        }
        refreshLayout = findViewById<MySwipeRefreshLayout>(R.id.refreshLayout)
        recyclerView = findViewById(R.id.recycler_info)
        recyclerView?.isNestedScrollingEnabled = false
        val manager = CustomLinearLayoutManager(this)
        recyclerView?.layoutManager = manager
        adapter = TabListAdapter(this)
        // The empty view's reload action repeats the initial load with hasLoading set to true.
        adapter.setOnEmptyReloadListener(object : AbstractRecyclerAdapter.OnEmptyReloadListener {
            override fun onEmptyReload() {
                loadData(true)
            }
        })
        recyclerView?.adapter = adapter
    }

    private fun setupRefresh() {
        // Pull-to-refresh passes false as hasLoading, while the first load and the empty-view
        // reload pass true.
        refreshLayout?.setOnRefreshListener { loadData(false) }
    }

    private fun loadData(hasLoading: Boolean) {
        // The refresh indicator is stopped before the request is even sent, and none of the
        // callbacks touch it.
        refreshLayout?.setRefreshing(false)
        when (StockUtils2.resolveMarket(stockCode)) {
            MarketRegion.CN.value -> {
                val request = ApiRequest<StockApi>()
                request.load(this, StockApi::class.java, 1)
                request.setLoadingCancelable(hasLoading)
                request.setDisposable(object : HttpCallback<QuotationsBaseBean>() {
                            override fun onSuccess(data: QuotationsBaseBean) {
                                // For CN, gbgd is already an EquityShareholdersBean, so it is
                                // rendered as is, with both its info section and its top groups.
                                if (data.gbgd != null) {
                                    populateAdapter(data.gbgd!!);
                                } else {
                                    adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA)
                                }
                            }

                            override fun onError(code: String, s: String?) {
                                adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_EXCEPTION)
                            }

                            override fun onComplete() {}
                        }, (request.getService() as StockApi).getShareholderInfo(stockCode).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
            }
            MarketRegion.HK.value -> {
                val request = ApiRequest<StockApi>()
                request.load(this, StockApi::class.java, 1)
                request.setLoadingCancelable(hasLoading)
                request.setDisposable(object : HttpCallback<QuotationsBaseBean>() {
                            override fun onSuccess(data: QuotationsBaseBean) {
                                if (data.zygd != null) {
                                    // For HK, the single zygd group becomes the only top group and
                                    // there is no info, so no info title, info rows or info
                                    // divider are produced.
                                    populateAdapter(EquityShareholdersBean(null, arrayListOf(data.zygd!!)))
                                } else {
                                    adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA)
                                }
                            }

                            override fun onError(code: String, s: String?) {
                                adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_EXCEPTION)
                            }

                            override fun onComplete() {}
                        }, (request.getService() as StockApi).getHkMainBusinessInfo(stockCode).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
            }
        }
    }

    /**
     * Turns the bean into a flat list in display order: the info block first, then each top group,
     * with each block closed by a divider row of type 3. For example, info with 2 entries plus one
     * titled group with 3 data rows gives types 4,11,11,3,4,13,12,12,12,3, which is 10 rows.
     */
    private fun populateAdapter(bean: EquityShareholdersBean) {
        var adapterItems = ArrayList<DragonTigerDetailItem>()

        var infoBean = bean.info
        if (infoBean != null) {
            var titleItem = DragonTigerDetailItem(4, DragonTigerDetailItem.CellItem(infoBean.title));
            adapterItems.add(titleItem)
            if (infoBean.dataList != null) {
                for (item in infoBean.dataList!!) {
                    var dataItem = DragonTigerDetailItem(11, DragonTigerDetailItem.LabelFooter(item));
                    adapterItems.add(dataItem)
                }
            }
            var divItem = DragonTigerDetailItem(3);
            adapterItems.add(divItem)
        }

        var topGroups = bean.top
        if (topGroups != null) {
            for (item in topGroups) {
                // A group's title row appears only when the title exists and its value is not
                // blank, but its label header row and its divider are always added, even when
                // dataList is null.
                if (item.title != null && !StringUtils.isBlank(item.title!!.value)) {
                    var titleItem = DragonTigerDetailItem(4, DragonTigerDetailItem.CellItem(item.title))
                    adapterItems.add(titleItem)
                }
                var dataItems = DragonTigerDetailItem(13, DragonTigerDetailItem.TripleLabelTail(item.labelList))
                adapterItems.add(dataItems)
                if (item.dataList != null) {
                    for (item in item.dataList!!) {
                        var dataItem = DragonTigerDetailItem(12, DragonTigerDetailItem.LabelTail(item))
                        adapterItems.add(dataItem)
                    }
                }
                var divItem = DragonTigerDetailItem(3);
                adapterItems.add(divItem)
            }

        }

        // When both info and top are null, the adapter is refreshed with an empty list rather than
        // sent notifyEmpty.
        adapter.refresh(adapterItems)

    }
}
