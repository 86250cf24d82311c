/*
 * Shows the market-wide restricted-share unlock list for one day. The date comes from the routing
 * params or, if it is blank, from the framework clock or the device clock. The request sends that
 * date, initialCount, the list view's pageNum and pageSize. A success stores three parts of xsjj
 * in fields; showResult then creates the adapter on first use or updates it, and it either
 * replaces or appends the rows. Failures go to updateEmptyState, and the adapter's listeners drive
 * reload, load-more and item clicks.
 */
package com.jd.jr.stock.market.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.net.core.helper.FrameworkHelper
import app.net.request.ApiRequest
import net.callback.HttpCallback
import h.g.a.b.b.decoration.InsetDividerDecoration
import app.jump2.StockJumpManager
import app.stock.analytics.StatisticsTracker
import app.base.ui.BaseActivity
import app.titlebar.ui.TitleBarText
import app.ui.recycler.AbstractRecyclerAdapter
import app.common.util.JsonUtils
import app.common.util.StringUtils
import app.common.util.TextFormat
import app.resources.ChartResDimens
import app.resources.LayoutRes
import app.market.adapter.NonTradeMarketAdapter
import market.api.StockApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.jd.jr.stock.core.bean.stock.BaseInfoBean
import com.jd.jr.stock.frame.widget.EmptyNewView.EmptyViewType
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager
import com.jd.jr.stock.market.bean.NoTradableChartBean
import com.jd.jr.stock.market.bean.NoTradableMarketDataBean
import kotlinx.android.synthetic.main.shhxj_activity_non_tradable_market.*

/**
 * 限售解禁市场页
 */
@Route(path = "/jdRouterGroupMarket/restricted_sale_market")
class NonTradableMarketActivity: BaseActivity() {
    private var pageNum = 1
    // Row count asked for in each request, also given to the list view; initialCount is sent as a
    // separate request argument.
    private var pageSize = 10
    private var initialCount = 5
    private var adapter: NonTradeMarketAdapter? = null
    // Filled from the latest response. The names cross over: baseInfoList holds xsjj.secStatuses,
    // while secStatuses holds xsjj.data, which is the row list.
    private var baseInfoList: ArrayList<BaseInfoBean>? = null
    private var chartBean: NoTradableChartBean? = null
    private var secStatuses: List<List<String>>? = null
    // Query date as yyyy-MM-dd text, taken from the params or from the fallback in parseSkipParam.
    private var date: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.shhxj_activity_non_tradable_market)
        pageTag = "限售解禁"
        parseSkipParam()
        initView()
        loadFirstPage()
    }

    /**
     * 处理页面跳转参数
     */
    override fun parseSkipParam() {
        super.parseSkipParam()
        val params = pageParams
        if (params != null) {
            date = JsonUtils.getString(params, "date")
        }
        if (StringUtils.isBlank(date)) {
            // The framework time is used only if it is non-zero and has 13 digits, as epoch
            // milliseconds do; a 10-digit seconds value or 0 falls back to
            // System.currentTimeMillis().
            val ts = FrameworkHelper.getInstance().getCurrentTime(this) //非13位毫秒时间戳时使用本地时间
            date = TextFormat.formatTimestamp(if (ts.toString().length == 13 && 0L != ts) ts else System.currentTimeMillis(), "yyyy-MM-dd")
        }
    }

    private fun initView() {
        addTitleMiddle(TitleBarText(this, pageTag, resources.getDimension(ChartResDimens.font_size_level_17)))
        setTitleLineHidden(true)
        val linearLayoutManager: LinearLayoutManager = CustomLinearLayoutManager(this)
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL)
        val decoration = InsetDividerDecoration(this, ChartResDimens.shhxj_padding_15dp, ChartResDimens.shhxj_padding_15dp)
        recy_non_trade.addItemDecoration(decoration)
        recy_non_trade.layoutManager = linearLayoutManager
        recy_non_trade.pageSize = pageSize
        recy_non_trade.pageNum = pageNum

        //空页面重新加载
        empty_view.setOnClickListener { loadFirstPage() }
    }

    private fun loadFirstPage() {
        loadData(false)
    }

    private fun loadData(isLoadMore: Boolean) {
        val apiRequest = ApiRequest<StockApi>()
        apiRequest.load(this, StockApi::class.java, 1)
        // Load-more requests get a loading state that cannot be cancelled; first loads can be
        // cancelled.
        apiRequest.setLoadingCancelable(!isLoadMore)
        apiRequest.execute(object : HttpCallback<NoTradableMarketDataBean?>() {
                override fun onSuccess(data: NoTradableMarketDataBean?) {
                    if (data != null){
                        // Only a non-null xsjj counts as success, and the return skips the no-data
                        // path; null data or a null xsjj both fall through to TAG_NO_DATA.
                        data.xsjj?.let {
                            baseInfoList = it.secStatuses
                            chartBean = it.marketValue
                            secStatuses = it.data
                            showResult(isLoadMore)
                            return
                        }
                    }
                    updateEmptyState(isLoadMore,EmptyViewType.TAG_NO_DATA)
                }

                override fun onError(code: String, msg: String) {
                    updateEmptyState(isLoadMore, EmptyViewType.TAG_EXCEPTION)
                }

                override fun onComplete() {
                }

            }, apiRequest.api.getNoTradableMarket(date, initialCount, recy_non_trade.pageNum, pageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
    }

    private fun showResult(isLoadMore: Boolean) {
        // Each success hides the empty view. The first success builds the adapter from the stored
        // chart and info data; later successes pass the new values through updateData.
        empty_view.visibility = View.GONE
        var adapter = this.adapter
        if (null != adapter) {
            adapter.updateData(chartBean, baseInfoList)
        }else{
            initAdapter()
        }
        var list = secStatuses
        // Rows change only when data is non-null: a first load replaces them and load-more appends
        // them. hasMore comes from shouldAdvancePage, given only this response's row count, for
        // example 10 against a pageSize of 10.
        if (list!=null){
            if (!isLoadMore) {
                this.adapter?.refresh(list)
            } else {
                this.adapter?.appendToList(list)
            }
            this.adapter?.setHasMore(recy_non_trade.shouldAdvancePage(list.size))
        }
    }

    private fun updateEmptyState(isLoadMore: Boolean, emptyType: EmptyViewType) {
        // With an adapter, a failed load-more keeps the existing rows, passes 0 rows to
        // shouldAdvancePage and redraws. A failed first load, or any failure before the adapter
        // exists, shows empty_view instead.
        adapter?.let {
            if (!isLoadMore) {
                showEmpty(emptyType)
            } else {
                it.setHasMore(recy_non_trade.shouldAdvancePage(0))
                it.notifyDataSetChanged()
            }
            return
        }
        showEmpty(emptyType)
    }


    private fun showEmpty(emptyType: EmptyViewType) {
        empty_view.visibility = View.VISIBLE
        empty_view.setEmptyViewType(emptyType)
    }


    /**
     * 设置adapter
     */
    private fun initAdapter() {
        // Listeners are attached before the adapter is set on the list. This runs once, because
        // showResult calls it only while adapter is null.
        adapter = NonTradeMarketAdapter(this, chartBean, baseInfoList)
        setupListeners()
        recy_non_trade.adapter = adapter
    }


    private fun setupListeners() {
        //空界面点击重新加载
        adapter?.setOnEmptyReloadListener(object : AbstractRecyclerAdapter.OnEmptyReloadListener {
            override fun onEmptyReload() {
                pageNum = 1
                loadFirstPage()
            }
        })

        //加载更多
        adapter?.setOnLoadMoreListener(object : AbstractRecyclerAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Load-more calls loadData(true), which sends recy_non_trade.pageNum as it reads
                // at that moment.
                loadData(true)
            }
        })

        //item点击事件
        adapter?.setOnItemClickListener(object : AbstractRecyclerAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                // Position 0 is the header, so rows shift by one: position 3 reads mStocksData[2],
                // and positions out of range are ignored.
                if (position == 0) return //exclude #recyclerview header.
                var list = adapter?.mStocksData
                if (list!=null){
                    var location = position - 1
                    if (0 <= location && location < list.size ){
                        // The row's code and name open its detail page, and the same code becomes
                        // the SKU on the click report.
                        StockJumpManager.openRestrictedSale(this@NonTradableMarketActivity, list[location]?.getString("code"), list[location]?.getString("name"))
                        val tracker = StatisticsTracker.create()
                        tracker.setSkuId(list[location]?.getString("code"))
                        tracker.reportClick("restricted_sale_market", "jdgp_hs_xsjj_stock_click")
                    }
                }
            }

        })

    }


}
