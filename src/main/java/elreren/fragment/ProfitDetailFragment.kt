/*
 * Shows one stock's profit statement as a scrollable list, using the stock code, year and season
 * held on FinancialReportActivity. Once the view is built, loadData asks FinProfitPresenter for
 * data, using a per-period request for CN stocks and a different request for HK stocks. Results
 * come back through onSort, which flattens each DetailsModelBean into a run of
 * DragonTigerDetailItem rows for TabListAdapter. Failures come back through showError. The market
 * is resolved again at every step, so the layout stays in line with the stock code current at that
 * moment.
 */
package elreren.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.jd.jr.stock.frame.widget.CustomRecyclerView
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout
import com.jd.jr.stock.market.detail.brief.bean.DetailsModelBean
import com.jd.jr.stock.market.detail.financialreport.ui.activity.FinancialReportActivity

import app.invest.mobile.stock.market.R
import app.stock.detail.tab.DragonTigerDetailItem
import app.stock.detail.tab.TabListAdapter
import app.common.util.StringUtils
import app.res.config.Constants
import app.quote.display.StockUtils2
import app.fragment.base.mvp.BaseMvpFragment
import app.market.finance.presenter.FinProfitPresenter
import app.fund.detail.callback.DetailsSortCallback

/**
 * Both callbacks, onSort and showError, write to mAdapter, so they rely on initViews having run
 * first; touching a lateinit property before it is set throws
 * UninitializedPropertyAccessException.
 */
class ProfitDetailFragment : BaseMvpFragment<FinProfitPresenter>(), DetailsSortCallback {
    private lateinit var mAdapter: TabListAdapter
    private var type: Int? = 0
    private var tvTime: TextView? = null
    private var recyclerView: CustomRecyclerView? = null
    private var refreshLayout: MySwipeRefreshLayout? = null

    companion object {
        /**
         * The type goes into the arguments Bundle under the key "type", which onCreate reads back;
         * Android keeps arguments when it recreates the fragment.
         */
        fun newInstance(type: Int): ProfitDetailFragment {
            return ProfitDetailFragment().apply {
                val bundle = Bundle()
                bundle.putInt("type", type)
                arguments = bundle
            }
        }
    }

    override fun createPresenter(): FinProfitPresenter {
        return FinProfitPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.shhxj_market_fragment_financial_profit_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the key is absent, so a fragment built without newInstance keeps
        // type at 0.
        arguments?.let {
            type =  it.getInt("type")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must come first: it creates mAdapter, which the presenter callbacks triggered
        // by loadData write to.
        initViews(view)
        initListeners()
        loadData()
    }

    private fun initViews(view: View) {
        tvTime = view.findViewById(R.id.tv_time)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        recyclerView = view.findViewById(R.id.recycler_view)
        val layoutManager =  CustomLinearLayoutManager(mContext)
        recyclerView?.setLayoutManager(layoutManager)
        mAdapter = TabListAdapter(mContext)
        // From the adapter's empty state, a reload repeats the same market-dependent request as a
        // pull-to-refresh.
        mAdapter.setOnEmptyReloadListener { loadData() }
        recyclerView?.setAdapter(mAdapter)

        // CN stocks never show the time label. HK stocks show it only when reportDate is
        // non-blank, as a fixed prefix plus the date. For any other market the label's visibility
        // is not changed here.
        if (Constants.MarketRegion.CN.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
            tvTime?.visibility = View.GONE
        } else if (Constants.MarketRegion.HK.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
            if (StringUtils.isBlank(FinancialReportActivity.reportDate)) {
                tvTime?.visibility = View.GONE
            } else {
                tvTime?.visibility = View.VISIBLE
                tvTime?.text = "截止日期" + FinancialReportActivity.reportDate
            }
        }
    }

    override fun onReady() {
        super.onReady()
        // Starts another request whenever the base class reports it is ready, reading the current
        // year and season.
        loadData()
    }

    private fun loadData() {
        // Stops the pull-to-refresh spinner as soon as a request starts, not when the result
        // arrives.
        refreshLayout?.setRefreshing(false)
        // With no context, no request is sent and the list keeps whatever it last showed.
        mContext?.let {
            if (Constants.MarketRegion.CN.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
                // CN and HK use different presenter methods with the same arguments. A code that
                // resolves to neither market sends no request.
                presenter.loadFinProfitByPeriod(it, FinancialReportActivity.stockCode, FinancialReportActivity.selectedYear, FinancialReportActivity.selectedSeason)
            } else if (Constants.MarketRegion.HK.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
                presenter.loadFinProfit(it, FinancialReportActivity.stockCode, FinancialReportActivity.selectedYear, FinancialReportActivity.selectedSeason)
            }
        }
    }

    private fun initListeners() {
        refreshLayout?.setOnRefreshListener {
            loadData()
        }
    }

    override fun showError(viewType: EmptyNewView.EmptyViewType?, msg: String?) {
        // The message is not shown; only the empty-view type decides what the adapter shows.
        mAdapter.notifyEmpty(viewType)
    }

    override fun onSort(data: ArrayList<DetailsModelBean>) {
        // Each bean adds, in order: one title row if title is non-null, one label row if labelList
        // is non-null, one row per dataList entry, and one closing row. For example, an HK bean
        // with a title, labels and 2 data entries gives 1 + 1 + 2 + 1 = 5 items.
        val items = mutableListOf<DragonTigerDetailItem>().apply {
            data.forEach { finList ->
                finList.title?.let {
                    add(
                        DragonTigerDetailItem(
                            4,
                            DragonTigerDetailItem.CellItem(it)
                        )
                    )
                }
                finList.labelList?.let {

                    // The label row depends on the market: type 13 with TripleLabelTail for CN,
                    // type 10 with LabelPair for HK, and no label row for any other market.
                    if (Constants.MarketRegion.CN.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
                        add(
                                DragonTigerDetailItem(
                                        13,
                                        DragonTigerDetailItem.TripleLabelTail(it)
                                )
                        )
                    } else if (Constants.MarketRegion.HK.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
                        add(
                                DragonTigerDetailItem(
                                        10,
                                        DragonTigerDetailItem.LabelPair(it)
                                )
                        )
                    }
                }
                finList.dataList?.forEach {
                    // Data rows follow the same split: type 12 LabelTail for CN, type 9
                    // LabelHeader for HK. For another market the entries are skipped, but the
                    // title and closing rows are still added.
                    if (Constants.MarketRegion.CN.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
                        add(
                                DragonTigerDetailItem(
                                        12,
                                        DragonTigerDetailItem.LabelTail(it)
                                )
                        )
                    } else if (Constants.MarketRegion.HK.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
                        add(
                                DragonTigerDetailItem(
                                        9,
                                        DragonTigerDetailItem.LabelHeader(it)
                                )
                        )
                    }
                }
                // Added for every bean, even one whose title, labels and data are all null.
                add(DragonTigerDetailItem(3))
            }
        }
        // The whole list is handed to the adapter at once, so each callback replaces the rows from
        // the last one.
        mAdapter.refresh(items)
    }

}
