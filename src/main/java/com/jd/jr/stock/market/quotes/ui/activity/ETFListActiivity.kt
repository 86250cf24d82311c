/*
 * Shows a paged list of ETF rows fetched from StockApi.getBonusShareMarket, and finishes when no
 * page parameters arrived. onCreate sets up the title bar and a vertical layout manager, then
 * requestPage(false) loads the first page; later pages come from the adapter's load-more listener
 * calling requestPage(true). Each successful response puts its rows in dataList and its status
 * beans in secStatusList. Item clicks read secStatusList by adapter position. Failed or empty
 * responses go through updateEmptyState, which shows the empty view only on a first-page load or
 * before any adapter exists.
 */
package com.jd.jr.stock.market.quotes.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseActivity
import app.market.adapter.EtfAdapter
import app.resources.ChartResDimens
import app.resources.LayoutRes
import app.resources.ViewIds
import app.jump2.StockJumpManager
import app.titlebar.ui.TitleBarText
import app.ui.recycler.AbstractRecyclerAdapter
import com.jd.jr.stock.core.bean.stock.BaseInfoBean
import com.jd.jr.stock.frame.widget.CustomRecyclerView
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager
import com.jd.jr.stock.market.bean.BonusShareMarketDataBean
import app.net.request.ApiRequest
import net.callback.HttpCallback
import market.api.StockApi

class ETFListActiivity : BaseActivity() {
    private var pageNum = 0
    /**
     * Sent as the page size of every request.
     */
    private val pageSize = 20

    /**
     * Status beans that item clicks index by position. A first-page load replaces this list and a
     * load-more extends it.
     */
    private var secStatusList: ArrayList<BaseInfoBean>? = null
    /**
     * Holds only the rows of the latest response, not all loaded rows. showList either refreshes
     * the adapter with it or appends it.
     */
    private var dataList: List<List<String>>? = null
    private var adapter: EtfAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_list_etf)
        pageTag = "ETF"
        parseSkipParam()
        initView()
        initData()
        //初次加载数据
        loadFirstPage()

    }

    override fun parseSkipParam() {
        super.parseSkipParam()
        if (pageParams == null) {
            finish()
            return
        }
    }


    private fun loadFirstPage() {
        requestPage(false)
    }

    private fun requestPage(isLoadMore: Boolean) {
        val apiRequest = ApiRequest<StockApi>()
        apiRequest.load(this, StockApi::class.java, 1)
        // A first-page load lets the user cancel the loading indicator; a load-more request does
        // not.
        apiRequest.setLoadingCancelable(!isLoadMore)
        val callback = object : HttpCallback<BonusShareMarketDataBean>() {

            override fun onSuccess(data: BonusShareMarketDataBean?) {
                // fhsp carries both the rows and secStatuses. A null response or a null fhsp
                // counts as no data.
                val bonusShareMarket = data?.fhsp
                if (bonusShareMarket == null) {
                    updateEmptyState(isLoadMore, EmptyNewView.EmptyViewType.TAG_NO_DATA)
                    return
                }
                dataList = bonusShareMarket.data
                // An empty row list also counts as no data. During load-more this only ends paging
                // and keeps the rows already shown.
                if (dataList == null || dataList!!.isEmpty()) {
                    updateEmptyState(isLoadMore, EmptyNewView.EmptyViewType.TAG_NO_DATA)
                    return
                }
                if (!isLoadMore) {
                    secStatusList = bonusShareMarket.secStatuses
                } else {
                    // The new statuses are appended to the existing list and handed back to the
                    // adapter, so a click on an appended row finds its bean. Nothing is appended
                    // while secStatusList is still null.
                    bonusShareMarket.secStatuses?.let { secStatusList?.addAll(it) }
                    adapter?.setStocks(secStatusList)
                }
                showList(isLoadMore)
            }

            override fun onError(code: String, msg: String) {
                updateEmptyState(isLoadMore, EmptyNewView.EmptyViewType.TAG_EXCEPTION)
            }

            override fun onComplete() {

            }
        }

        // The page index is read from the recycler view's own pageNum and sent with pageSize.
        val recyBonus = findViewById<CustomRecyclerView>(ViewIds.recy_bonus)
        val recyBonusPageNum = recyBonus.pageNum
        apiRequest.execute(
            callback, (apiRequest.result as StockApi).getBonusShareMarket(
                "",
                1,
                recyBonusPageNum, pageSize
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        )
    }

    private fun showList(isLoadMore: Boolean) {
        //初始化适配器
        if (adapter == null) {
            initAdapter()
        }
        val list = dataList ?: return
        // Rows are present, so the activity-level empty view is hidden.
        findViewById<EmptyNewView>(ViewIds.empty_view).visibility = View.GONE
        if (!isLoadMore) {
            adapter?.refresh(list)
        } else {
            adapter?.appendToList(list)
        }
        val recyBonus = findViewById<CustomRecyclerView>(ViewIds.recy_bonus)
        // The recycler view decides from this page's row count whether another load-more should be
        // offered.
        adapter?.setHasMore(recyBonus.shouldAdvancePage(list.size))
    }

    private fun initView() {
        val title = resources.getDimension(ChartResDimens.font_size_level_17)
        addTitleMiddle(TitleBarText(this, pageTag, title))
        setTitleLineHidden(true)
        val manager = CustomLinearLayoutManager(this)
        manager.setOrientation(LinearLayoutManager.VERTICAL)
        findViewById<CustomRecyclerView>(ViewIds.recy_bonus).layoutManager = manager
    }

    private fun initData() {

    }

    private fun initAdapter() {
        adapter = EtfAdapter(this, secStatusList)
        val recyBonus = findViewById<CustomRecyclerView>(ViewIds.recy_bonus)
        recyBonus.adapter = adapter
        adapter?.setOnEmptyReloadListener(object : AbstractRecyclerAdapter.OnEmptyReloadListener {
            override fun onEmptyReload() {
                // Reload resets pageNum and requests the first page again, which replaces rows and
                // statuses.
                pageNum = 1
                loadFirstPage()
            }
        })
        adapter?.setOnLoadMoreListener(object : AbstractRecyclerAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                requestPage(true)
            }
        })

        adapter?.setOnItemClickListener(object : AbstractRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val list = secStatusList
                // Ignores positions outside secStatusList. For example, position 5 with 3 statuses
                // returns without navigating.
                if (list == null || position < 0 || position >= list.size)
                    return

                // Opens the detail page with the "code" and "name" read from the clicked status
                // bean.
                StockJumpManager.openBonusDetail(
                    this@ETFListActiivity,
                    list[position]?.getString("code"),
                    list[position]?.getString("name")
                )
            }
        })
    }

    private fun updateEmptyState(isLoadMore: Boolean, emptyType: EmptyNewView.EmptyViewType) {
        val currentAdapter = adapter
        if (currentAdapter != null) {
            // During load-more the loaded rows stay visible. shouldAdvancePage(0) reports a
            // zero-row page to the recycler view, and the adapter then redraws.
            if (isLoadMore) {
                currentAdapter.setHasMore(
                    findViewById<CustomRecyclerView>(ViewIds.recy_bonus).shouldAdvancePage(
                        0
                    )
                )
                currentAdapter.notifyDataSetChanged()
            } else {
                showEmptyView(emptyType)
            }
        } else {
            showEmptyView(emptyType)
        }
    }

    private fun showEmptyView(emptyType: EmptyNewView.EmptyViewType) {
        // Uses the activity's own EmptyNewView, not the adapter, so it works before the adapter
        // exists.
        findViewById<EmptyNewView>(ViewIds.empty_view).visibility = View.VISIBLE
        findViewById<EmptyNewView>(ViewIds.empty_view).setEmptyViewType(emptyType)
    }

}
