/*
 * Shows a balance-sheet-style table for the stock and period held in FinancialReportActivity's
 * shared stockCode, selectedYear, selectedSeason and reportDate, choosing both the request and the
 * row layout by the market resolved from that code. initViews builds the list and adapter,
 * loadData asks FinBalancePresenter for data, and onDetails flattens the result into
 * DragonTigerDetailItem rows for TabListAdapter. Pull-to-refresh and the adapter's empty-view
 * reload both route back to loadData. Only CN and HK codes produce requests or data rows.
 */
package elreren.fragment

import android.os.Bundle
import android.view.View
import app.common.util.StringUtils
import app.fragment.base.mvp.BaseMvpFragment
import app.fund.detail.callback.DetailsCallback
import app.market.finance.presenter.FinBalancePresenter
import app.quote.display.StockUtils2
import app.res.config.Constants
import app.resources.LayoutRes
import app.resources.ViewIds
import app.stock.detail.tab.DragonTigerDetailItem
import app.stock.detail.tab.TabListAdapter
import com.jd.jr.stock.frame.widget.CustomRecyclerView
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout
import com.jd.jr.stock.market.detail.brief.bean.DetailsModelBean
import com.jd.jr.stock.market.detail.financialreport.ui.activity.FinancialReportActivity

class ElreRenFragment : BaseMvpFragment<FinBalancePresenter>(), DetailsCallback {

    var timeView: android.widget.TextView? = null
    var recyclerView: CustomRecyclerView? = null
    var refreshLayout: MySwipeRefreshLayout? = null
    /**
     * Assigned only in initViews; if showError or onDetails runs before that, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: TabListAdapter

    var type: Int? = 0

    companion object Factory {
        /**
         * The type goes into the arguments bundle rather than a constructor parameter, so onCreate
         * can read it back after the fragment is recreated.
         */
        fun newInstance(type: Int): ElreRenFragment {
            val fragment = ElreRenFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("type")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first because it assigns refreshLayout and mAdapter; otherwise
        // setupRefresh would find a null layout and silently skip the listener.
        initViews(view)
        setupRefresh()
        loadData()
    }

    override fun onReady() {
        super.onReady()
        loadData()
    }

    override fun getLayoutId(): Int {
        return LayoutRes.shhxj_market_fragment_financial_profit_list
    }

    fun loadData() {
        // This is cleared before the request, so the spinner does not depend on the response.
        refreshLayout?.isRefreshing = false
        val context = mContext ?: return
        // The market is resolved from the shared stockCode on every call, so a new selection in
        // FinancialReportActivity changes the next request. CN loads by year and season, HK by
        // period with the same arguments, and any other market sends nothing.
        if (Constants.MarketRegion.CN.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
            presenter.loadFinBalance(context, FinancialReportActivity.stockCode, FinancialReportActivity.selectedYear, FinancialReportActivity.selectedSeason)
        } else if (Constants.MarketRegion.HK.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
            presenter.loadFinBalanceByPeriod(context, FinancialReportActivity.stockCode, FinancialReportActivity.selectedYear, FinancialReportActivity.selectedSeason)
        }
    }

    fun setupRefresh() {
        refreshLayout?.setOnRefreshListener {
            loadData()
        }
    }

    /**
     * Only the empty type is used; the adapter's empty view offers a reload that calls loadData.
     */
    override fun showError(emptyType: EmptyNewView.EmptyViewType?, message: String?) {
        mAdapter.notifyEmpty(emptyType)
    }

    override fun createPresenter(): FinBalancePresenter {
        return FinBalancePresenter()
    }

    /**
     * Example: one CN bean with a title, a label list and two data entries becomes five rows of
     * types 4, 13, 12, 12 and 3. In HK the same bean gives 4, 10, 9, 9 and 3. Other markets get
     * only the title and separator rows.
     */
    override fun onDetails(data: java.util.ArrayList<DetailsModelBean>) {
        // Rows per group: title, header labels, data rows, then a separator (view types 4, 13/10, 12/9, 3)
        val details = mutableListOf<DragonTigerDetailItem>()
        data.forEach {
            // A null title, label list or data list just leaves out those rows. The separator
            // below is still added for every bean.
            it.title?.let { title ->
                details.add(DragonTigerDetailItem(4, DragonTigerDetailItem.CellItem(title)))
            }
            it.labelList?.let { labelList ->
                if (Constants.MarketRegion.CN.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
                    details.add(DragonTigerDetailItem(13, DragonTigerDetailItem.TripleLabelTail(labelList)))
                } else if (Constants.MarketRegion.HK.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
                    details.add(DragonTigerDetailItem(10, DragonTigerDetailItem.LabelPair(labelList)))
                }
            }
            it.dataList?.forEach { label ->
                if (Constants.MarketRegion.CN.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
                    details.add(DragonTigerDetailItem(12, DragonTigerDetailItem.LabelTail(label)))
                } else if (Constants.MarketRegion.HK.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
                    details.add(DragonTigerDetailItem(9, DragonTigerDetailItem.LabelHeader(label)))
                }
            }
            details.add(DragonTigerDetailItem(3))
        }
        mAdapter.refresh(details)
    }

    fun initViews(view: View) {
        timeView = view.findViewById<android.widget.TextView>(ViewIds.tv_time)
        refreshLayout = view.findViewById(ViewIds.refreshLayout)

        recyclerView = view.findViewById(ViewIds.recycler_view)
        val barLayoutManager = CustomLinearLayoutManager(mContext)
        recyclerView?.layoutManager = barLayoutManager
        mAdapter = TabListAdapter(mContext)
        mAdapter.setOnEmptyReloadListener {
            loadData()
        }
        recyclerView?.adapter = mAdapter
        // CN hides the date line. For HK, the line shows reportDate after a fixed prefix, or is
        // hidden if that date is blank. Other markets keep the layout's default visibility.
        if (Constants.MarketRegion.CN.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
            timeView?.visibility = View.GONE
        } else if (Constants.MarketRegion.HK.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
            if (StringUtils.isBlank(FinancialReportActivity.reportDate)) {
                timeView?.visibility = View.GONE
            } else {
                timeView?.visibility = View.VISIBLE
                timeView?.text = "截止日期" + FinancialReportActivity.reportDate
            }
        }
    }
}
