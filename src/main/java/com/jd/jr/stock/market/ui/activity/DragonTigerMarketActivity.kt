/*
 * Loads a market's trade days, then fetches grouped stock rows for one chosen day and shows them
 * in an expandable list with one group per titled section. onCreate reads the date and market type
 * from the page parameters and requests the trade days. On success it shows the date selector,
 * takes the first day as timeText and loads that day's rows; picking another day in the wheel
 * dialog reloads the rows for it. Three parallel lists share the group index and are rebuilt on
 * each load, so a child click can find its stock's code and name. Failures or empty replies show
 * the empty view, and tapping it restarts from the trade-day request.
 */
package com.jd.jr.stock.market.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jd.jr.stock.core.bean.stock.BaseInfoBean
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.market.bean.DragonTigerMarketBean
import com.jd.jr.stock.market.bean.DragonTigerMarketDataBean
import com.jd.jr.stock.market.bean.DragonTigerTradeDayBean
import app.base.ui.BaseActivity
import app.common.util.JsonUtils
import app.common.util.StringUtils
import app.common.util.TextFormat
import com.jd.jt2.R
import app.market.adapter.DragonTigerAdapter
import app.titlebar.ui.TitleBarText
import app.jump2.StockJumpManager
import app.net.request.ApiRequest
import app.stock.analytics.StatisticsTracker
import app.net.core.helper.FrameworkHelper
import market.api.StockApi
import net.callback.HttpCallback
import stock.ui.picker.SingleWheelPickerDialog
import kotlinx.android.synthetic.main.shhxj_activity_dragon_tiger_market.*

/**
 * 龙虎榜
 */
@Route(path = "/jdRouterGroupMarket/dragon_tiger_market")
class DragonTigerMarketActivity : BaseActivity() {

    // Group titles. The same index in dataList and stockBaseInfoList belongs to the same group,
    // and the adapter and click handlers rely on that alignment.
    private lateinit var titleList: ArrayList<String>
    private lateinit var dataList: ArrayList<List<List<String>>>
    private lateinit var stockBaseInfoList: ArrayList<List<BaseInfoBean>>
    // The day sent to the market-data request and passed to the detail page; it is set from the
    // first trade day or from the day picked in the dialog.
    private var timeText = ""//时间
    // Anchor date for the trade-day request; when the parameters give none, it defaults to today
    // in yyyy-MM-dd.
    private var selectedDate = ""//跳转传入的时间
    private var marketType = "SH" //跳转传入的市场类型
    private var tradeDays: List<String>? = null//可选的时间
    // Passed with selectedDate and period as the range argument of the trade-day request.
    private var dayRange = -90
    private var period = "1"
    // Built lazily on first open and reused afterwards, so its day list is the one tradeDays held
    // at that moment.
    private var datePicker: SingleWheelPickerDialog? = null
    var selectedGroupIndex = -1//当前点击的分组
    var trackAct = ""
    private lateinit var adapter: DragonTigerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shhxj_activity_dragon_tiger_market)
        pageTag = "龙虎榜"
        parseSkipParam()
        initView()
        initListeners()
        // The request reads marketType and selectedDate, and its callbacks fill the lists created
        // in initView, so parseSkipParam and initView must run first.
        loadTradeDays()
    }

    override fun parseSkipParam() {
        super.parseSkipParam()
        period = "1"
        val params = pageParams
        if (params != null) {

            selectedDate =
                    JsonUtils.getString(params, "date")
            marketType = JsonUtils.getString(params, "marketType")
        }
        if (selectedDate.isNullOrEmpty()) {
            val timestamp = FrameworkHelper.getInstance().getCurrentTime(this)
            // The framework time is used only when it is nonzero and has 13 digits, that is, epoch
            // milliseconds. 1700000000000 passes; a seconds value such as 1700000000 has 10 digits
            // and falls back to the system clock.
            selectedDate = TextFormat.getFormatDate(
                    (if (timestamp.toString().length == 13 && 0L != timestamp) timestamp else System.currentTimeMillis()),
                     "yyyy-MM-dd"
            )
        }
    }

    private fun initView() {
        addTitleMiddle(
                TitleBarText(
                        this, pageTag, this.resources.getDimension(R.dimen.font_size_level_17)
                )
        )
        setTitleLineHidden(true)
        titleList = ArrayList()
        dataList = ArrayList()
        stockBaseInfoList = ArrayList()
    }

    private fun loadTradeDays() {
        requestTradeDays()
    }

    private fun initListeners() {
        tiger_expand_listview.setOnGroupClickListener { parent, v, groupPosition, id ->
            setGroupClickBusy(true)
            selectedGroupIndex = groupPosition
            // collapseGroup returns true only if the group was expanded. Otherwise expandGroup
            // opens it, so one click toggles the group and records the direction for tracking.
            if (parent.collapseGroup(groupPosition)) {
                trackAct = "fold" //折叠了
            } else if (parent.expandGroup(groupPosition)) {
                trackAct = "open"
            }
            val tracker = StatisticsTracker.create()
            tracker.addExtra("act", trackAct)
            tracker.setMatId("", titleList[selectedGroupIndex])
            tracker.reportClick("dragon_tiger_market", "jdgp_hs_lhb_floor_click")
            // Returning true consumes the click, so the list's default toggle does not run a
            // second time.
            return@setOnGroupClickListener true
        }
        tiger_expand_listview.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            try {
                val code = stockBaseInfoList[groupPosition]?.get(childPosition)?.getString("code")
                val name = stockBaseInfoList[groupPosition]?.get(childPosition)?.getString("name")
                StockJumpManager.openDragonTigerDetail(this, timeText, code, name)
                val tracker = StatisticsTracker.create()
                tracker.setSkuId(stockBaseInfoList[groupPosition]?.get(childPosition)?.getString("code"))
                tracker.reportClick("dragon_tiger_market", "jdgp_hs_lhb_stock_click")
            } catch (e: Exception) {
            }
            return@setOnChildClickListener true
        }
        tiger_expand_listview.setOnGroupExpandListener(EmptyGroupExpandListener)
        tv_time.setOnClickListener {
            showDatePicker()
            StatisticsTracker.create()
                    .reportClick("dragon_tiger_market", "jdgp_hs_lhb_date_click")
        }
        iv_time_arrow.setOnClickListener { showDatePicker() }
        // A retry starts again from the trade days, which then reload the market rows.
        tiger_empty_view.setOnClickListener {
            tiger_empty_view.visibility = View.GONE
            loadTradeDays()
        }
    }

    fun setGroupClickBusy(intercept: Boolean) {
    }

    private fun loadMarketData() {
        val request = ApiRequest<StockApi>()
        request.load(this, StockApi::class.java, 1)
        // Unlike the trade-day request, this loading state cannot be cancelled by the user.
        request.setLoadingCancelable(false)
        request.execute(object : HttpCallback<DragonTigerMarketDataBean>() {

            override fun onSuccess(data: DragonTigerMarketDataBean) {
                val trade = data.trade
                // A null trade list and an empty one both show the no-data view, and the current
                // adapter is left as it is.
                if (trade != null) {
                    if (trade.isEmpty()) {
                        showEmptyView(EmptyNewView.EmptyViewType.TAG_NO_DATA)
                    } else {
                        populateList(trade)
                    }
                } else {
                    showEmptyView(EmptyNewView.EmptyViewType.TAG_NO_DATA)
                }
            }

            override fun onError(code: String, msg: String) {
                showEmptyView(EmptyNewView.EmptyViewType.TAG_EXCEPTION)
            }

            override fun onComplete() {}
        }, request.getResult().getDragonTigerMarket(timeText)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()))
    }

    private fun requestTradeDays() {
        val request = ApiRequest<StockApi>()
        request.load(this, StockApi::class.java, 1)
        request.setLoadingCancelable(true)
        request.execute(object : HttpCallback<DragonTigerTradeDayBean>() {
            override fun onSuccess(data: DragonTigerTradeDayBean) {
                val tradeDay = data.tradeDay
                // The first day in the server's order becomes the default. onTradeDaysLoaded
                // already writes the same day into tv_time.
                if (tradeDay != null && tradeDay.isNotEmpty()) {
                    onTradeDaysLoaded(tradeDay)
                    timeText = tradeDay[0]
                    loadMarketData()
                } else {
                    showEmptyView(EmptyNewView.EmptyViewType.TAG_NO_DATA)
                }
            }

            override fun onError(code: String, msg: String) {
                // Without trade days there is nothing to pick, so the date selector is hidden.
                time_select.visibility = View.GONE
                showEmptyView(EmptyNewView.EmptyViewType.TAG_EXCEPTION)
            }

            override fun onComplete() {}
        }, request.getResult()
                .getTradeDays(
                        marketType,
                        period,
                        selectedDate, dayRange
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()))
    }

    /**
     * 交易日加载完毕回调
     *
     * 1). 界面显示交易日选择下拉框
     * 2). 初始化交易日列表
     * 3). 默认选择第一个交易日
     */
    private fun onTradeDaysLoaded(tradeDays: List<String>) {
        time_select.visibility = View.VISIBLE
        this.tradeDays = tradeDays
        setTimeText(tradeDays[0])
    }

    private fun showDatePicker() {
        // A picker built earlier is reused, so createDatePicker runs only on the first open.
        var picker: SingleWheelPickerDialog? = datePicker
        if (picker == null) {
            picker = createDatePicker()
        }
        picker?.show()
    }

    @SuppressLint("InflateParams")
    private fun createDatePicker(): SingleWheelPickerDialog? {
        datePicker = SingleWheelPickerDialog(this)
        // When tradeDays is still null, the dialog is created without data or a listener.
        tradeDays?.let {
            datePicker?.setData(it.toMutableList())
            datePicker?.selectPosition(0)
            datePicker?.setListener(object : SingleWheelPickerDialog.OnPickListener {

                override fun onOkay(data: Any, position: Int) {
                    // data is the picked day string. The label and timeText are updated before the
                    // reload, because loadMarketData reads timeText.
                    setTimeText(data)
                    timeText = data as String
                    loadMarketData()
                }

                override fun onCancel(data: Any, position: Int) {

                }
            })
        }
        return datePicker
    }

    // Stateless no-op listener shared by every instance of the activity.
    private object EmptyGroupExpandListener :
            ExpandableListView.OnGroupExpandListener {
        override fun onGroupExpand(groupPosition: Int) {}
    }

    private fun populateList(
            tradeList: List<DragonTigerMarketBean>
    ) {
        collectMarketData(tradeList)
        // A new adapter is built on every load over the freshly rebuilt lists.
        adapter =
                DragonTigerAdapter(this, titleList, dataList, stockBaseInfoList)
        tiger_expand_listview.setAdapter(adapter)
        // Every group starts expanded, so all rows are visible after a load.
        for (i in titleList.indices) {
            tiger_expand_listview.expandGroup(i)
        }
    }

    // The lists are cleared and refilled in place. Beans with a null title or data are skipped
    // completely, so the indexes stay aligned: with three beans where the second has no title,
    // groups 0 and 1 come from beans one and three.
    private fun collectMarketData(tradeList: List<DragonTigerMarketBean>) {
        titleList.clear()
        dataList.clear()
        stockBaseInfoList.clear()
        for (tradeBean in tradeList) {
            val title: String? = tradeBean?.title
            val mlistData: List<List<String>>? = tradeBean?.data
            if (tradeBean == null || title == null || mlistData == null) {
                continue
            }
            titleList.add(title)
            dataList.add(mlistData)
            val mainStatuses: List<BaseInfoBean>? = tradeBean.secStatuses
            // A group without stock statuses still takes its place, so the lists stay in step.
            stockBaseInfoList.add(mainStatuses ?: emptyList())
        }
    }

    // Only makes the view visible; the retry tap on it hides it again.
    private fun showEmptyView(emptyViewType: EmptyNewView.EmptyViewType) {
        tiger_empty_view.visibility = View.VISIBLE
        tiger_empty_view.setEmptyViewType(emptyViewType)
    }

    private fun setTimeText(timeText: Any) {
        // Callers pass trade-day strings; a non-String value would throw ClassCastException here.
        tv_time.text = timeText as String
    }
}
