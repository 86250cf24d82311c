/*
 * Displays a cash-flow table for the stock and period held in FinancialReportActivity's shared
 * fields, which every method reads directly instead of keeping its own copy. Control runs from
 * onViewCreated or onReady into loadData, then to FinCashFlowPresenter, and back through onUpdate,
 * which turns each DetailsModelBean into typed rows for TabListAdapter. Refresh gestures and the
 * adapter's empty-state reload both call loadData again, and showError hands the empty type to the
 * adapter.
 */
package elreren.fragment

import android.os.Bundle
import android.view.View
import app.common.util.StringUtils
import app.fragment.base.mvp.BaseMvpFragment
import app.fund.detail.callback.DetailsUpdateCallback
import app.market.finance.presenter.FinCashFlowPresenter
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

/**
 * Cash-flow counterpart of ElreRenFragment. It uses the same layout and row building, fed
 * by FinCashFlowPresenter through onUpdate.
 */
class ElreRenListFragment : BaseMvpFragment<FinCashFlowPresenter>(), DetailsUpdateCallback {

    var timeView: android.widget.TextView? = null
    var recyclerView: CustomRecyclerView? = null
    var refreshLayout: MySwipeRefreshLayout? = null
    /**
     * showError, onUpdate and the reload hook all assume initViews has already run; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: TabListAdapter

    var type: Int? = 0


    companion object Factory {
        /**
         * The type is passed through the arguments bundle, which Android keeps when it recreates
         * the fragment, so onCreate can restore it.
         */
        fun newInstance(type: Int): ElreRenListFragment {
            val fragment = ElreRenListFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, type keeps its initial 0. With a bundle that lacks the key, getInt
        // also returns 0.
        arguments?.let {
            type = it.getInt("type")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupRefresh uses the refreshLayout found by initViews, and a null layout
        // would drop the listener without any error.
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
        // This is cleared before the request is made, so the spinner is not tied to the response.
        refreshLayout?.isRefreshing = false
        // Without a context, the method returns here and makes no request.
        val context = mContext ?: return
        // Market is resolved from FinancialReportActivity.stockCode on each call. CN loads by
        // year and season, HK by period, and other markets request nothing.
        if (Constants.MarketRegion.CN.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
            presenter.loadFinCashFlow(context, FinancialReportActivity.stockCode, FinancialReportActivity.selectedYear, FinancialReportActivity.selectedSeason)
        } else if (Constants.MarketRegion.HK.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
            presenter.loadFinCashFlowByPeriod(context, FinancialReportActivity.stockCode, FinancialReportActivity.selectedYear, FinancialReportActivity.selectedSeason)
        }
    }

    fun setupRefresh() {
        refreshLayout?.setOnRefreshListener {
            loadData()
        }
    }

    /**
     * Only the empty type is used; the empty view's reload action is wired to loadData in
     * initViews.
     */
    override fun showError(emptyType: EmptyNewView.EmptyViewType?, message: String?) {
        mAdapter.notifyEmpty(emptyType)
    }

    override fun createPresenter(): FinCashFlowPresenter {
        return FinCashFlowPresenter()
    }

    /**
     * HK example: a bean with no title, a label list and three data entries yields five rows of
     * types 10, 9, 9, 9 and 3. An empty data list still yields the label row and the separator.
     */
    override fun onUpdate(data: java.util.ArrayList<DetailsModelBean>) {
        // Rows per group: title, header labels, data rows, then a separator (view types 4, 13/10, 12/9, 3)
        val details = mutableListOf<DragonTigerDetailItem>()
        data.forEach {
            it.title?.let { title ->
                details.add(DragonTigerDetailItem(4, DragonTigerDetailItem.CellItem(title)))
            }
            // The market check runs for each bean and each data entry. A market other than CN or
            // HK therefore produces no label or data rows, leaving only titles and separators.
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
            // This is added after every bean, even one whose fields are all null, so the table has
            // at least one row per bean.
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
        // CN hides the date line. For HK, the line shows the prefix plus reportDate unless
        // StringUtils.isBlank reports the date blank. Other markets keep the layout's visibility.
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
