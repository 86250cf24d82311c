/*
 * Shows a ranked fund-flow list in a RecyclerView, with rows fetched by rank range through
 * StockDetailApi.getSectorRank. When the view is created it reads the bundle arguments, sets up
 * the list and its adapter, wires two sort headers that exclude each other, and then requests the
 * first rows. A full load replaces the shared SparseArray caches and the total. When scrolling
 * stops, a smaller request overwrites only the ranks around the visible rows and refreshes that
 * range. initRecyclerView must run before initSortHeaders, because the latter uses the adapter it
 * creates.
 */
package app.fundflow

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseFragment
import app.resources.LayoutRes
import app.resources.ViewIds
import app.market.adapter.FundFlowAdapter
import market.api2.StockDetailApi
import app.net.request.ApiRequest
import net.callback.HttpCallback
import app.ui.recycler.AbstractRecyclerAdapter
import com.jd.jr.stock.core.bean.stock.BaseInfoBean
import com.jd.jr.stock.frame.widget.CustomRecyclerView
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout
import com.jd.jr.stock.market.bean.MarketRankingListBean
import com.weldezo.sk.widget.stocksortview.StockSortView

class FundFlowFragment : BaseFragment() {
    
    companion object {
        /**
         * The arguments bundle is read later in readArguments under the keys "key" and "key2".
         */
        fun newInstance(args: Bundle): FundFlowFragment {
            val fragment = FundFlowFragment()
            fragment.arguments = args
            return fragment
        }
    }
    
    /**
     * Sent as the last argument of every getSectorRank request.
     */
    private val keyword: String = ""
    private val pageSize: Int = 20
    private val pageType: Int = 2
    
    private var key: String? = null
    private var rankType: Int = 0
    /**
     * Set to 1 or 2 by whichever sort header changed last, and sent with every request; it stays 0
     * until a header is used.
     */
    private var pageNum: Int = 0
    /**
     * Row count reported by the last full load; it caps the end rank of refreshes triggered by
     * scrolling.
     */
    private var total: Int = 0
    /**
     * Becomes 1 when a header reports sort type 2, and 0 for any other type.
     */
    private var sortOrder: Int = 0
    /**
     * Rows keyed by absolute rank; null until the first full load, so range refreshes that arrive
     * earlier are dropped.
     */
    private var dataCache: SparseArray<List<String>>? = null
    private var infoCache: SparseArray<BaseInfoBean>? = null
    
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: FundFlowAdapter
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.shhxj_fragment_fund_flow, null)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initRecyclerView()
        initSortHeaders()
        loadData()
    }
    
    /**
     * If there are no arguments, key stays null and rankType stays 0.
     */
    private fun readArguments() {
        arguments?.let { bundle ->
            key = bundle.getString("key")
            rankType = bundle.getInt("key2")
        }
    }
    
    private fun loadData() {
        loadPage(0, pageSize, true)
    }
    
    private fun initSortHeaders() {
        // Swipe-to-refresh is turned off, so reloads come only from the adapter's empty-view
        // reload and from the sort headers.
        val refreshLayout = this.requireView().findViewById<MySwipeRefreshLayout>(ViewIds.fund_flow_refresh)
        refreshLayout.isEnabled = false
        
        adapter.setOnEmptyReloadListener(object : AbstractRecyclerAdapter.OnEmptyReloadListener {
            override fun onEmptyReload() {
                loadData()
            }
        })
        
        val sortHeaderFirst = this.requireView().findViewById<View>(ViewIds.fund_flow_head_bar)
        val sortViewFirst = sortHeaderFirst.findViewById<StockSortView>(ViewIds.con_fund_flow_head_range)
        // Each header resets the other one first, so only one column shows a sort at a time, and
        // pageNum records which column is active.
        sortViewFirst.setOnSortTypeChangeListener(object : StockSortView.OnSortTypeChangeListener {
            override fun onSortTypeChanged(sortType: Int) {
                val sortHeaderSecond = this@FundFlowFragment.requireView().findViewById<View>(ViewIds.fund_flow_head_bar)
                val sortViewSecond = sortHeaderSecond.findViewById<StockSortView>(ViewIds.con_fund_flow_head_income)
                sortViewSecond.resetSort()
                pageNum = 1
                changeSort(sortType)
            }
        })
        
        val sortHeaderSecond = this.requireView().findViewById<View>(ViewIds.fund_flow_head_bar)
        val sortViewSecond = sortHeaderSecond.findViewById<StockSortView>(ViewIds.con_fund_flow_head_income)
        sortViewSecond.setOnSortTypeChangeListener(object : StockSortView.OnSortTypeChangeListener {
            override fun onSortTypeChanged(sortType: Int) {
                val sortHeaderFirst = this@FundFlowFragment.requireView().findViewById<View>(ViewIds.fund_flow_head_bar)
                val sortViewFirst = sortHeaderFirst.findViewById<StockSortView>(ViewIds.con_fund_flow_head_range)
                sortViewFirst.resetSort()
                pageNum = 2
                changeSort(sortType)
            }
        })
    }
    
    /**
     * Example: sortType 2 gives sortOrder 1 and any other value gives 0. The list scrolls to the
     * top because the new order is loaded again from rank 0.
     */
    private fun changeSort(sortType: Int) {
        sortOrder = if (sortType == 2) 1 else 0
        layoutManager.scrollToPosition(0)
        loadPage(0, pageSize, true)
    }
    
    private fun initRecyclerView() {
        // The layout manager is assigned before the context check below, so the scroll listener
        // and changeSort can always use it.
        layoutManager = CustomLinearLayoutManager(context)
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.orientation = 1
        
        val recyclerView = this.requireView().findViewById<CustomRecyclerView>(ViewIds.fund_recy)
        recyclerView.layoutManager = layoutManager
        
        val activityContext = context ?: return
        adapter = FundFlowAdapter(activityContext)
        this.requireView().findViewById<CustomRecyclerView>(ViewIds.fund_recy).adapter = adapter
        this.requireView().findViewById<CustomRecyclerView>(ViewIds.fund_recy).setPageSize(pageSize)
        this.requireView().findViewById<CustomRecyclerView>(ViewIds.fund_recy).setPageNum(1)
        
        this.requireView().findViewById<CustomRecyclerView>(ViewIds.fund_recy).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Example: with items 10 to 17 visible and total 50, ranks 7 to 20 are requested.
                // If item 1 is first, start is -2 and is clamped to 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // refresh the visible rows plus three on either side
                    val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                    val start = firstVisible - 3
                    val end = lastVisible + 3
                    loadPage(if (start < 0) 0 else start, if (end > total) total else end, false)
                }
            }
        })
    }
    
    /**
     * If needSendRequest is true, this is a full load that rebuilds the caches; if false, it only
     * refreshes ranks start to end. For the count argument, a full load passes end unchanged
     * (pageSize, 20). A range refresh passes end - start + 1, so ranks 7 to 20 request 14 rows.
     * The request is subscribed on the RxJava io scheduler.
     */
    private fun loadPage(start: Int, end: Int, needSendRequest: Boolean) {
        val apiRequest = ApiRequest<StockDetailApi>()
        apiRequest.load(activity, StockDetailApi::class.java, 2)
        apiRequest.execute(object : HttpCallback<MarketRankingListBean>() {
                override fun onSuccess(marketRankingListBean: MarketRankingListBean?) {
                    // The answer of a page that the activity has rebuilt since is not shown.
                    if (view == null) return
                    if (needSendRequest) {
                        if (marketRankingListBean != null) {
                            updateData(marketRankingListBean)
                        } else {
                            showEmptyState(EmptyNewView.EmptyViewType.TAG_NO_DATA)
                        }
                    } else {
                        if (null != marketRankingListBean) {
                            updateRange(marketRankingListBean, start, end)
                        }
                    }
                }
                
                // Any failure, including a scroll refresh, replaces the list with the exception
                // empty state.
                override fun onError(errorCode: String, errorMsg: String) {
                    showEmptyState(EmptyNewView.EmptyViewType.TAG_EXCEPTION)
                }
                
                override fun onComplete() {}
            }, apiRequest.getResult().getSectorRank(rankType, pageNum, sortOrder, pageType, start, if (needSendRequest) end else end - start + 1, keyword).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
    }
    
    /**
     * Example: with start 7 and 14 returned rows, ranks 7 to 20 are overwritten. If secInfos is
     * shorter than data, the earlier info entries stay in place for the remaining ranks.
     */
    private fun updateRange(marketRankingListBean: MarketRankingListBean, start: Int, end: Int) {
        if (null == dataCache || null == infoCache) return
        
        val data = marketRankingListBean.data
        val infos = marketRankingListBean.secInfos
        
        try {
            // Answer row k is the row at rank start + k.
            for (k in data.indices) {
                // An exception in this loop is swallowed. The caches may then be left partly
                // updated and the adapter is not notified.
                dataCache?.put(start + k, data[k])
                if (k < infos.size) {
                    infoCache?.put(start + k, infos[k])
                }
            }
            adapter.updateData(dataCache, infoCache, total)
            adapter.notifyItemRangeChanged(start, data.size)
        } catch (_: Exception) {
        }
    }
    
    /**
     * The caches are created with the first total as their initial capacity. They are cleared on
     * every full load, so rows from an earlier sort order do not survive.
     */
    private fun updateData(marketRankingListBean: MarketRankingListBean) {
        this.requireView().findViewById<CustomRecyclerView>(ViewIds.fund_recy).visibility = View.VISIBLE
        
        val data = marketRankingListBean.data
        val infos = marketRankingListBean.secInfos
        // The new total also limits later range refreshes that are triggered by scrolling.
        total = marketRankingListBean.total
        
        if (null == dataCache) {
            dataCache = SparseArray(total)
        }
        if (null == infoCache) {
            infoCache = SparseArray(total)
        }
        
        dataCache?.clear()
        infoCache?.clear()
        
        try {
            for (i in data.indices) {
                dataCache?.put(i, data[i])
                if (i < infos.size) {
                    infoCache?.put(i, infos[i])
                }
            }
            adapter.updateData(dataCache, infoCache, total)
            // A full load redraws the whole list, unlike updateRange, which notifies only the
            // changed range.
            adapter.notifyDataSetChanged()
        } catch (_: Exception) {
        }
    }
    
    /**
     * The adapter shows either the no-data view or the exception view, depending on the type
     * passed in.
     */
    private fun showEmptyState(viewType: EmptyNewView.EmptyViewType) {
        adapter.notifyEmpty(viewType)
    }
}
