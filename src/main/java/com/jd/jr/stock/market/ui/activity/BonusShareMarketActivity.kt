/*
 * Shows a paged list of bonus and share-distribution rows for one market, loaded in two requests.
 * On create, the launch params set date and marketType. fetchTradeDay then asks for trade days and
 * stores the first one in filterCode, which fetchBonusData sends along with timeRange, the
 * recycler's pageNum and pageSize. Each bonus response replaces dataList with that page only,
 * while stockList is replaced on a first page and extended on load-more, so item clicks can index
 * it by row position. The adapter is built lazily on the first non-empty page, so until then
 * failures show the activity's own empty view, and a click on that view restarts the chain from
 * the trade-day request.
 */
package com.jd.jr.stock.market.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jd.jr.stock.core.bean.stock.BaseInfoBean
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.frame.widget.EmptyNewView.EmptyViewType
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager
import com.jd.jr.stock.market.bean.BonusShareMarketDataBean
import com.jd.jr.stock.market.bean.DragonTigerTradeDayBean
import kotlinx.android.synthetic.main.shhxj_activity_bouns_share_market.*
import app.base.ui.BaseActivity
import app.common.util.JsonUtils
import app.common.util.StringUtils
import app.common.util.TextFormat as FormatUtils
import app.jump2.StockJumpManager
import app.market.adapter.BonusShareAdapter
import app.net.request.ApiRequest
import app.resources.ChartResDimens
import app.resources.LayoutRes
import app.resources.ViewIds
import app.stock.analytics.StatisticsTracker
import app.titlebar.ui.TitleBarText
import h.g.a.b.b.decoration.InsetDividerDecoration
import app.net.core.helper.FrameworkHelper
import market.api.StockApi
import net.callback.HttpCallback

/**
 * 分红送配
 */
@Route(path = "/jdRouterGroupMarket/bonus_market")
class BonusShareMarketActivity : BaseActivity() {
    /**
     * Rows of the most recent page only; updateBonusList hands it to the adapter to refresh or
     * append.
     */
    private var dataList: List<List<String>>? = null
    /**
     * Per-row stock info, grown across pages; item clicks read code and name from the entry at the
     * clicked position.
     */
    private var stockList: ArrayList<BaseInfoBean>? = null
    private var adapter: BonusShareAdapter? = null
    /**
     * Set from the first trade day returned by fetchTradeDay; fetchBonusData asserts it is
     * non-null.
     */
    private var filterCode: String? = ""
    /**
     * Date sent to getTradeDays; parseSkipParam fills it from the params, or from the current time
     * as yyyy-MM-dd when blank.
     */
    private var date: String? = ""
    private var marketType: String? = "SH" //默认上证
    /**
     * Passed unchanged to getBonusShareMarket on every page request.
     */
    private var timeRange = -12
    /**
     * Only the reset value; requests read recy_bonus.pageNum, which initView and the empty-reload
     * listener copy from this field.
     */
    private var pageNum = 1
    private var pageSize = 20
    private fun setupListeners() {
    }

    /**
     * 刷新交易日
     */
    fun refreshTradeDay() {

        fetchTradeDay()
    }


    fun fetchTradeDay() {
        val request = ApiRequest<StockApi>()
        request.load(this, StockApi::class.java, 1)
        request.setLoadingCancelable(false)
        // marketType and date are asserted non-null; parseSkipParam keeps the marketType default
        // when the param is blank and sets date whenever it is blank.
        val call = request.api.getTradeDays(marketType!!, "0", date!!, 0).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        request.execute(object : HttpCallback<DragonTigerTradeDayBean>() {
            override fun onSuccess(data: DragonTigerTradeDayBean) {
                val stringList = data.tradeDay
                // Only the first trade day is used; it becomes the filter for a bonus request that
                // is always loaded as a first page here.
                if (stringList != null && stringList.isNotEmpty()) {
                    filterCode = stringList[0]
                    fetchBonusData(false)
                } else {
                    showState(false, EmptyViewType.TAG_NO_DATA)
                }
            }

            override fun onError(code: String, msg: String) {
                showState(false, EmptyViewType.TAG_EXCEPTION)
            }

            override fun onComplete() {}
        }, call)

    }

    fun fetchBonusData(isLoadMore: Boolean) {
        val request = ApiRequest<StockApi>()
        request.load(this, StockApi::class.java, 1)
        // Loading is cancelable only for a first page; load-more requests keep it uncancelable.
        request.setLoadingCancelable(!isLoadMore)
        // The page number comes from recy_bonus, not from the pageNum field, so paging state lives
        // on the recycler.
        val call = request.api.getBonusShareMarket(filterCode!!, timeRange, recy_bonus!!.pageNum, pageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        request.execute(object : HttpCallback<BonusShareMarketDataBean?>() {
            override fun onSuccess(bean: BonusShareMarketDataBean?) {
                val bonusShareMarketBean = bean?.fhsp
                if (bonusShareMarketBean != null) {
                    dataList = bonusShareMarketBean.data
                    // An empty page goes to showState: on a first page it shows the empty view,
                    // and on load-more it only updates the has-more flag.
                    if (dataList == null || dataList!!.isEmpty()) {
                        showState(isLoadMore, EmptyViewType.TAG_NO_DATA)
                    } else {
                        if (!isLoadMore) {
                            // A first page replaces the list, and stockList keeps the response's
                            // own list object, which later pages are added into.
                            stockList = bonusShareMarketBean.secStatuses
                        } else {
                            val secStatuses = bonusShareMarketBean.secStatuses
                            if (secStatuses != null) {
                                stockList?.addAll(secStatuses)
                            }
                        }
                        // On the first successful page the adapter is still null, so this call is
                        // skipped and stockList reaches the adapter through the constructor in
                        // initAdapter.
                        adapter?.setStocks(stockList)
                        updateBonusList(isLoadMore)
                    }
                } else {
                    showState(isLoadMore, EmptyViewType.TAG_NO_DATA)
                }
            }

            override fun onError(code: String, msg: String) {
                showState(isLoadMore, EmptyViewType.TAG_EXCEPTION)
            }

            override fun onComplete() {}
        }, call)
    }

    /**
     * Creates the adapter if needed, hides the activity empty view, then refreshes or appends the
     * page. setHasMore gets the page's row count, for example 20 rows with a pageSize of 20, so
     * that recy_bonus.shouldAdvancePage can decide whether another page may follow.
     */
    private fun updateBonusList(append: Boolean) {
        if (adapter == null) {
            initAdapter()
        }
        if (dataList != null) {
            val emptyView: EmptyNewView = findViewById(ViewIds.empty_view)
            emptyView.setVisibility(View.GONE)
            if (!append) {
                adapter!!.refresh(dataList)
            } else {
                adapter!!.appendToList(dataList)
            }
            adapter!!.setHasMore(recy_bonus!!.shouldAdvancePage(dataList!!.size))
        }
    }

    private fun initView() {
        addTitleMiddle(TitleBarText(this, pageTag, resources.getDimension(ChartResDimens.font_size_level_17)))
        this.setTitleLineHidden(true)
        val linearLayoutManager: LinearLayoutManager = CustomLinearLayoutManager(this)
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        val dividerItemDecoration = InsetDividerDecoration(this, ChartResDimens.shhxj_padding_15dp, ChartResDimens.shhxj_padding_15dp)
        recy_bonus.addItemDecoration(dividerItemDecoration)
        recy_bonus.layoutManager = linearLayoutManager
        // fetchBonusData reads the page number back from the recycler, so it must be set here
        // before the first request.
        recy_bonus.pageSize = pageSize
        recy_bonus.pageNum = pageNum
        val emptyNewView = findViewById<EmptyNewView>(ViewIds.empty_view)
        // Tapping the activity empty view restarts from the trade-day request without resetting
        // the page number.
        emptyNewView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                refreshTradeDay()
            }
        })
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.shhxj_activity_bouns_share_market)
        this.pageTag = "分红送配"
        // parseSkipParam must run before refreshTradeDay because the trade-day request reads the
        // date and marketType it sets; initView must also come first so recy_bonus has its page
        // settings.
        parseSkipParam()
        initView()
        setupListeners()
        refreshTradeDay()
    }

    public override fun parseSkipParam() {
        super.parseSkipParam()
        if (pageParams != null) {
            date = JsonUtils.getString(pageParams, "date")
            val type = JsonUtils.getString(pageParams, "marketType")
            if (!StringUtils.isBlank(type)) {
                marketType = type
            }
        }
        if (StringUtils.isBlank(date)) {
            // The framework's time is preferred over the device clock when deriving the default
            // date.
            var sysTime = FrameworkHelper.getInstance().getCurrentTime(this).toLong()
            // 不是13位毫秒时间戳时使用系统时间
            if (sysTime.toString().length != 13 || 0L == sysTime) {
                sysTime = System.currentTimeMillis()
            }
            date = FormatUtils.getFormatDate(sysTime, "yyyy-MM-dd")
        }
    }

    private fun initAdapter() {
        // Registers the empty-reload, load-more and item-click listeners; load-more always
        // requests with isLoadMore set to true.
        adapter = BonusShareAdapter(this@BonusShareMarketActivity, stockList)
        recy_bonus.setAdapter(adapter)
        adapter?.setOnEmptyReloadListener { // 空页面的点击事件
            // This resets the field and recy_bonus.pageNum, which fetchBonusData reads.
            pageNum = 1
            recy_bonus.pageNum = pageNum
            refreshTradeDay()
        }
        adapter?.setOnLoadMoreListener { fetchBonusData(true) }
        adapter?.setOnItemClickListener { view, position ->
            if (stockList != null && position >= 0 && position < stockList!!.size) {
                StockJumpManager.openBonusDetail(this@BonusShareMarketActivity, stockList!!.get(position)?.getString("code"), stockList!!.get(position)?.getString("name"))
                val tracker = StatisticsTracker.create()
                tracker.setSkuId(stockList!!.get(position)?.getString("code"))
                tracker.reportClick("bonus_market", "jdgp_hs_fhsp_stock_click")
            }
        }
    }


    /**
     * 页面状态变化
     */
    private fun showState(refresh: Boolean, type: EmptyViewType) {
        // Here refresh means load-more. With no adapter yet, or on a first page, the activity
        // empty view is shown with the given type. On load-more the list stays as it is, and only
        // has-more is recomputed as if zero rows had arrived.
        if (adapter == null) {
            showEmptyView(type)
        } else {
            if (!refresh) {
                showEmptyView(type)
            } else {
                adapter!!.setHasMore(recy_bonus!!.shouldAdvancePage(0))
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * This is the same empty view that updateBonusList hides on the next non-empty page.
     */
    private fun showEmptyView(type: EmptyViewType) {
        val emptyView = findViewById<EmptyNewView>(ViewIds.empty_view)
        emptyView.setVisibility(View.VISIBLE)
        emptyView.setEmptyViewType(type)
    }
}
