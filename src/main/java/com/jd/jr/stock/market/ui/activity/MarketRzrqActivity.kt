/*
 * Shows a paged list of records for one trading date picked from a date list fetched through the
 * presenter, with a date header that opens a wheel picker. onCreate builds the views and adapter
 * before it asks for dates, so they are in place when onRzrqCodes runs. That callback stores a
 * non-empty date list, picks its first date and requests page 1. onRzrqData then stops the refresh
 * spinner and hands each page to the adapter. dateList and currentDate are the shared state read
 * by the picker, the refresh path and every list request.
 */
package com.jd.jr.stock.market.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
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
import com.jd.jr.stock.market.bean.MarketRzrqBean
import app.fragment.base.mvp.BaseMvpActivity
import app.market.adapter2.MarketRzrqAdapter
import app.stock.core.module.frame.utils.CustomDateUtils
import app.res.ResourceIds
import app.resources.ChartResDimens
import app.resources.LayoutRes
import app.resources.StringResources
import app.resources.ViewIds
import app.stock.analytics.StatisticsTracker
import app.titlebar.ui.TitleBarText
import market.listener.RzrqView
import market.presenter.RzrqPresenter
import stock.ui.picker.SingleWheelPickerDialog
import kotlin.jvm.JvmField

@Route(path = "/jdRouterGroupMarket/gorzrq_market")
class MarketRzrqActivity : BaseMvpActivity<RzrqPresenter>(), RzrqView {
    override fun getLayoutId() = LayoutRes.shhxj_market_activity_market_rzrq

    /**
     * Assigned in initView, which onCreate runs before any request is made, so the response
     * callbacks can use it.
     */
    lateinit var mMarketRzrqAdapter: MarketRzrqAdapter
    private var datePicker: SingleWheelPickerDialog? = null
    /**
     * Stays null until a non-empty date list arrives; loadDataOrRefresh uses null to decide
     * whether to fetch the dates again.
     */
    var dateList: List<String>? = null;
    var currentDate: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }

    override fun createPresenter() = RzrqPresenter()

    private fun initData() {
        requestTradeDates()
    }


    private fun initTitle() {
        setTitleLineHidden(false)
        addTitleMiddle(TitleBarText(this, resources.getString(StringResources.market_rzrq_market_title), resources.getDimension(ChartResDimens.font_size_level_17)))
    }

    /**
     * Pull-to-refresh and the empty-view reload both land here; while no dates are held, it
     * retries the date query instead of a list request.
     */
    private fun loadDataOrRefresh() {
        if (dateList == null) {
            requestTradeDates()
        } else {
            requestList(true)
        }
    }

    private fun initView() {
        initTitle()
        // dateList is still null at this point in onCreate, so this does nothing on a fresh start;
        // onRzrqCodes fills the header later.
        dateList?.get(0)?.let {
            currentDate = it
            setTopDate(it)
        }
        val llTopDate: LinearLayout = findViewById(ViewIds.llTopDate)
        llTopDate.setOnClickListener { showDatePicker() }
        val mRlvCustom = findViewById<CustomRecyclerView>(ViewIds.rlvCustom)
        mRlvCustom.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        mMarketRzrqAdapter = MarketRzrqAdapter(this);
        findViewById<CustomRecyclerView>(ViewIds.rlvCustom).setAdapter(mMarketRzrqAdapter)
        mMarketRzrqAdapter.setOnLoadMoreListener { loadMore() }
        mMarketRzrqAdapter.setOnEmptyReloadListener { loadDataOrRefresh() }

        // Paging starts at page 1 with 10 rows per page; refresh requests reset the page number to
        // 1.
        findViewById<CustomRecyclerView>(ViewIds.rlvCustom).setPageNum(1)
        findViewById<CustomRecyclerView>(ViewIds.rlvCustom).setPageSize(10)

        val refreshLayout = findViewById<MySwipeRefreshLayout>(ViewIds.refreshLayout)
        refreshLayout.setOnRefreshListener {
            loadDataOrRefresh()
        }
    }


    private fun requestTradeDates() {
        val today = CustomDateUtils.getStrToday();
        presenter.queryTradeDay(this, today)
    }

    /**
     * Stores the date even when null; a null date leaves the header text as it was and stops
     * requestList from sending.
     */
    private fun setTopDate(date: String?) {
        currentDate = date
        if (date != null) {
            val view: TextView = findViewById(ViewIds.tvTopDate)
            view.text = currentDate
        }
    }


    /**
     * Passes only the empty-view type to the adapter's notifyEmpty; onRzrqCodes uses TAG_NO_DATA
     * when no dates come back.
     */
    override fun showError(type: EmptyNewView.EmptyViewType?, msg: String?) {
        mMarketRzrqAdapter?.notifyEmpty(type)
    }

    @SuppressLint("InflateParams")
    private fun createDatePicker(): SingleWheelPickerDialog? {
        // A copy of dateList in the same order, so the picker's position maps straight back to
        // dateList.
        val dates: ArrayList<String> = ArrayList();
        dateList?.let {
            for (date in it) {
                dates.add(date)
            }
        }
        // Kept in datePicker and reused by showDatePicker, so the entries are those held when the
        // picker first opened.
        datePicker = SingleWheelPickerDialog(this)
        datePicker?.setData(dates)
        datePicker?.selectPosition(0)
        datePicker?.setListener(object : SingleWheelPickerDialog.OnPickListener {
            override fun onOkay(data: Any, position: Int) {
                // For example, choosing the first entry gives position 0, so dateList[0] becomes
                // currentDate and page 1 is reloaded.
                currentDate = dateList?.get(position).toString()
                setTopDate(currentDate ?: "")
                requestList(true);
            }

            override fun onCancel(data: Any, position: Int) {

            }
        })
        return datePicker
    }

    private fun showDatePicker() {
        StatisticsTracker.create().reportClick(pageName4, "jdgp_hs_rzrq_date_click")
        // Builds the dialog on the first tap only.
        val dialog = datePicker ?: createDatePicker()
        dialog?.show()
    }

    private fun loadMore() {
        LogUtils.i("rzrq", "refresh  start  false !!")
        // Load-more keeps the current page number instead of resetting it.
        requestList(false)
    }

    private fun requestList(isRefresh: Boolean) {
        if (isRefresh) {
            // A refresh restarts at page 1 on the recycler view, which is passed to the presenter
            // along with the date.
            findViewById<CustomRecyclerView>(ViewIds.rlvCustom).setPageNum(1)
        }
        currentDate?.let {
            presenter.queryRzrq(this, isRefresh, it, findViewById(ViewIds.rlvCustom))
        }
    }

    override fun onRzrqData(data: MarketRzrqBean?, isRefresh: Boolean, hasMore: Boolean) {
        val refreshLayout = findViewById<MySwipeRefreshLayout>(ViewIds.refreshLayout)
        // The spinner is stopped for both refresh and load-more results.
        refreshLayout.setRefreshing(false)

        mMarketRzrqAdapter?.updateData(data, isRefresh, findViewById(ViewIds.rlvCustom))
    }

    companion object {
        /**
         * Page name reported with the date-click statistic.
         */
        @JvmField
        var pageName4 = "gorzrq_market"
    }

    override fun onRzrqCodes(list: List<String>?) {
        val refreshLayout = findViewById<MySwipeRefreshLayout>(ViewIds.refreshLayout)
        refreshLayout.setRefreshing(false)

        // An empty or missing date list counts as no data. The date header is hidden and the empty
        // view is shown instead of loading a list.
        if(list != null && list.isNotEmpty()){
            // Stores the list, shows the header, selects the first date and loads page 1.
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
