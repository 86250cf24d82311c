/*
 * Shows a paged list of records for one trading date picked from a date list that the presenter
 * fetches, with a date header that opens a wheel picker. Startup asks for the dates through
 * queryTradeDay. The onBlockTradeCodes callback then stores the list, selects its first date and
 * requests page 1, and each page arrives in onBlockTradeData and goes to the adapter. dateList and
 * currentDate are the shared state, and every list request reads currentDate. Pull-to-refresh, the
 * empty-view reload and a delayed call after setup all go through loadDataOrRefresh, which fetches
 * the dates first if none are held.
 */
package com.jd.jr.stock.market.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jd.jr.stock.frame.utils.LogUtils
import com.jd.jr.stock.frame.widget.CustomRecyclerView
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout
import com.jd.jr.stock.market.bean.MarketBlockTradeBean
import app.fragment.base.mvp.BaseMvpActivity
import app.market.adapter2.MarketDzjyAdapter
import app.stock.core.module.frame.utils.CustomDateUtils
import app.res.ResourceIds
import app.resources.ChartResDimens
import app.resources.LayoutRes
import app.resources.ViewIds
import app.stock.analytics.StatisticsTracker
import app.titlebar.ui.TitleBarText
import market.listener.BlockTradeView
import market.presenter.BlockTradePresenter
import stock.ui.picker.SingleWheelPickerDialog
import kotlin.jvm.JvmField

@Route(path = "/jdRouterGroupMarket/godzjy_market")
class MarketDzjyActivity : BaseMvpActivity<BlockTradePresenter>(), BlockTradeView {
    override fun getLayoutId() = LayoutRes.shhxj_market_activity_market_dzjy

    /**
     * Assigned in initView; showError and onBlockTradeData reach the adapter through this field.
     */
    lateinit var mMarketDzjyAdapter: MarketDzjyAdapter
    private var datePicker: SingleWheelPickerDialog? = null
    /**
     * Stays null until onBlockTradeCodes stores a non-empty list, so once set it always has a
     * first element, and picker positions index into it.
     */
    var dateList: List<String>? = null;
    /**
     * The date sent with each list request; setTopDate and the picker's onOkay set it.
     */
    var currentDate: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dates are requested before initView builds the views and adapter; the delayed call at
        // the end of initView requests them again if dateList is still null.
        initData()
        initView()
    }

    override fun createPresenter() = BlockTradePresenter()

    private fun initData() {
        requestTradeDates()
    }

    private fun initTitle() {
        setTitleLineHidden(false)
        addTitleMiddle(TitleBarText(this, "大宗交易", resources.getDimension(ChartResDimens.font_size_level_17)))
    }

    private fun initView() {
        initTitle();
        // Runs only if dateList is already set; on a fresh start it is null and onBlockTradeCodes
        // fills the header later.
        dateList?.get(0)?.let {
            currentDate = it
            setTopDate(it)
        }
        val llTopDate: LinearLayout = findViewById(ViewIds.llTopDate)
        llTopDate.setOnClickListener { showDatePicker() }

        mMarketDzjyAdapter = MarketDzjyAdapter(this);
        mMarketDzjyAdapter.setOnLoadMoreListener { loadMore() }
        mMarketDzjyAdapter.setOnEmptyReloadListener { loadDataOrRefresh() }
        val mRlvCustom = findViewById<CustomRecyclerView>(ViewIds.rlvCustom)
        mRlvCustom.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        findViewById<CustomRecyclerView>(ViewIds.rlvCustom).setHasFixedSize(true)
        findViewById<CustomRecyclerView>(ViewIds.rlvCustom).setAdapter(mMarketDzjyAdapter)
        // Paging starts at page 1 with 20 rows per page; every refresh in requestList resets the
        // page number to 1.
        findViewById<CustomRecyclerView>(ViewIds.rlvCustom).setPageNum(1)
        findViewById<CustomRecyclerView>(ViewIds.rlvCustom).setPageSize(20)

        val refreshLayout = findViewById<MySwipeRefreshLayout>(ViewIds.refreshLayout)
        refreshLayout.setOnRefreshListener {
            LogUtils.i("dzjy", "refresh  start  true !!")
            loadDataOrRefresh()
        }

        // After 500 ms this either retries the date query (dateList still null) or refreshes page
        // 1 for currentDate. If the date response has already triggered a refresh, a second one is
        // sent.
        Handler().postDelayed({
             loadDataOrRefresh()
        },500)
    }

    /**
     * Shared by pull-to-refresh, the empty-view reload and the startup delay, so a failed date
     * fetch can be retried from any of them.
     */
    private fun loadDataOrRefresh() {
        if (dateList == null) {
            requestTradeDates()
        }else{
            requestList(true)
        }
    }

    private fun requestTradeDates() {
        val today = CustomDateUtils.getStrToday();
        presenter.queryTradeDay(this, today)
    }


    /**
     * A null date clears currentDate but leaves the header text as it was, and requestList then
     * sends nothing.
     */
    private fun setTopDate(date: String?) {
        currentDate = date
        if (date != null) {
            val view: TextView = findViewById(ViewIds.tvTopDate)
            view.text = currentDate
        }
    }


    /**
     * Hands only the empty-view type to the adapter's notifyEmpty; onBlockTradeCodes passes
     * TAG_NO_DATA when no dates come back.
     */
    override fun showError(type: EmptyNewView.EmptyViewType?, msg: String?) {
        mMarketDzjyAdapter?.notifyEmpty(type)
    }

    @SuppressLint("InflateParams")
    private fun createDatePicker(): SingleWheelPickerDialog? {
        // Copies dateList in the same order, so a position picked on the wheel indexes dateList
        // directly.
        val dates : ArrayList<String> = ArrayList();
        dateList?.let {
            for(date in it){
                dates.add(date)
            }
        }
        // The dialog is cached in datePicker, so it is built once and its entries stay those held
        // when it first opened.
        datePicker = SingleWheelPickerDialog(this)
        datePicker?.setData(dates)
        datePicker?.selectPosition(0)
        datePicker?.setListener(object : SingleWheelPickerDialog.OnPickListener {
            override fun onOkay(data: Any, position: Int) {
                // For example, picking the third entry gives position 2, so dateList[2] becomes
                // currentDate and the list reloads from page 1.
                currentDate = dateList?.get(position).toString()
                setTopDate(currentDate ?: "")
                requestList(true);
            }

            override fun onCancel(data: Any, position: Int) {

            }
        })
        return datePicker
    }
    companion object {
        /**
         * Page name sent with the date-click statistic in showDatePicker.
         */
        @JvmField
        var pageName3 = "godzjy_market"
    }
    private fun showDatePicker() {
        StatisticsTracker.create().reportClick(pageName3, "jdgp_hs_dzjy_date_click")
        // Reuses the cached dialog; createDatePicker runs only on the first tap.
        val dialog = datePicker ?: createDatePicker()
        dialog?.show()
    }

    private fun requestList(isRefresh : Boolean) {
        if (isRefresh) {
            // A refresh restarts paging at page 1, while load-more keeps the current page number;
            // the presenter also receives the recycler view.
            findViewById<CustomRecyclerView>(ViewIds.rlvCustom).setPageNum(1)
        }
        currentDate?.let {
            presenter.queryBlockTrade(this, isRefresh, it, findViewById(ViewIds.rlvCustom))
        }
    }

    private fun loadMore() {
        requestList(false)
    }

    override fun onBlockTradeData(data: MarketBlockTradeBean?, isRefresh: Boolean, hasMore: Boolean) {
        val refreshLayout = findViewById<MySwipeRefreshLayout>(ViewIds.refreshLayout)
        // The spinner is stopped for both refresh and load-more results; isRefresh is passed on to
        // the adapter with the data and the recycler view.
        refreshLayout.setRefreshing(false)

        mMarketDzjyAdapter?.updateBlockTrade(data, isRefresh, findViewById(ViewIds.rlvCustom))
    }

    override fun onBlockTradeCodes(list: List<String>?) {
        val refreshLayout = findViewById<MySwipeRefreshLayout>(ViewIds.refreshLayout)
        refreshLayout.setRefreshing(false)

        // An empty or missing date list is treated as no data. The header is then hidden and the
        // empty view shown.
        if(list != null && list.isNotEmpty()){
            // A non-empty list is stored, the header is shown, the first date is selected and page
            // 1 is requested.
            dateList = list
            val llTopDate: LinearLayout = findViewById(ViewIds.llTopDate)
            llTopDate.setVisibility(View.VISIBLE)

            setTopDate(list[0])
            requestList(true);
        }else{
            val llTopDate: LinearLayout = findViewById(ViewIds.llTopDate)
            llTopDate.setVisibility(View.GONE)
            showError(EmptyNewView.EmptyViewType.TAG_NO_DATA, getString(ResourceIds.common_no_data))
        }
    }
}
