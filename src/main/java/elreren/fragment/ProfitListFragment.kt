/*
 * Shows one stock's financial index figures in the same list layout as the profit detail screen,
 * reading the stock code, year and season from FinancialReportActivity. loadData asks
 * FinIndexPresenter for data, using the per-period call for CN stocks and the plain call for HK
 * stocks. Results come back through onRefresh2, which turns every DetailsModelBean into rows of
 * one fixed shape whatever the market. Errors come back through showError, which shows the
 * adapter's empty state. mAdapter is lateinit and is set only in initViews, so both callbacks need
 * the view to have been built.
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
import app.market.finance.presenter.FinIndexPresenter
import app.fund.detail.callback.DetailsRefreshCallback

class ProfitListFragment : BaseMvpFragment<FinIndexPresenter>(), DetailsRefreshCallback {
    private lateinit var mAdapter: TabListAdapter
    private var type: Int? = 0
    private var tvTime: TextView? = null
    private var recyclerView: CustomRecyclerView? = null
    private var refreshLayout: MySwipeRefreshLayout? = null

    companion object{
        /**
         * Stores type in the arguments Bundle under the key "type", which onCreate reads back;
         * arguments survive fragment recreation.
         */
        fun newInstance(type: Int): ProfitListFragment {
            return ProfitListFragment().apply {
                val bundle = Bundle()
                bundle.putInt("type", type)
                arguments = bundle
            }
        }
    }

    override fun createPresenter(): FinIndexPresenter {
        return FinIndexPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.shhxj_market_fragment_financial_profit_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the key is missing, getInt gives 0.
            type =  it.getInt("type")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before loadData, because the presenter's replies are sent to
        // onRefresh2 or showError, and both write to mAdapter.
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
        // The empty state's reload sends the same request again, using whatever year and season
        // FinancialReportActivity holds at that moment.
        mAdapter.setOnEmptyReloadListener { loadData() }
        recyclerView?.setAdapter(mAdapter)

        // The time label stays hidden for CN stocks and for HK stocks with a blank reportDate. For
        // other markets its visibility is left as the layout sets it.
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
        // Sends a fresh request each time the base class reports readiness, in addition to the one
        // made in onViewCreated.
        loadData()
    }

    private fun loadData() {
        // The spinner is cleared before the request goes out, so a pull-to-refresh stops spinning
        // at once.
        refreshLayout?.setRefreshing(false)
        // A null context skips the request entirely.
        mContext?.let {
            if (Constants.MarketRegion.CN.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
                // The market of stockCode decides which presenter call is made; a market other
                // than CN or HK makes neither call.
                presenter.loadFinIndexByPeriod(it, FinancialReportActivity.stockCode, FinancialReportActivity.selectedYear, FinancialReportActivity.selectedSeason)
            } else if (Constants.MarketRegion.HK.value == StockUtils2.resolveMarket(FinancialReportActivity.stockCode)) {
                presenter.loadFinIndex(it, FinancialReportActivity.stockCode, FinancialReportActivity.selectedYear, FinancialReportActivity.selectedSeason)
            }
        }
    }

    private fun initListeners() {
        refreshLayout?.setOnRefreshListener {
            loadData()
        }
    }

    override fun showError(viewType: EmptyNewView.EmptyViewType?, msg: String?) {
        // Only viewType is passed on; msg is not shown.
        mAdapter.notifyEmpty(viewType)
    }

    override fun onRefresh2(data: ArrayList<DetailsModelBean>) {
        // Unlike onSort in the profit detail screen, the row types here do not depend on the
        // market. Each bean gives an optional type 4 title row, an optional type 10 label row, one
        // type 9 row per dataList entry, and always one type 3 closing row. For example, a bean
        // with a title, labels and 3 entries gives 6 items, and a bean with only nulls gives 1.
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
                    add(
                        DragonTigerDetailItem(
                            10,
                            DragonTigerDetailItem.LabelPair(it)
                        )
                    )
                }
                finList.dataList?.forEach {
                    add(
                        DragonTigerDetailItem(
                            9,
                            DragonTigerDetailItem.LabelHeader(it)
                        )
                    )
                }
                add(DragonTigerDetailItem(3))
            }
        }
        // Replaces the adapter's contents with the rows built in this call.
        mAdapter.refresh(items)
    }

}
