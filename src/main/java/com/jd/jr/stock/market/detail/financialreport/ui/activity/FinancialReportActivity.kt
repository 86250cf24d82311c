/*
 * Shows a stock's financial report as four swipeable tabs (main indicators, profit, balance sheet,
 * cash flow) filtered by one chosen year and one chosen report season. The stock code, report date
 * and current selection live in the companion object, so they outlive any single instance and are
 * reset in onCreate and onDestroy. onCreate builds the views, wires clicks, reads the route
 * parameters and then calls loadData, which fills the pager, labels the last five years and picks
 * the starting year and season. Every change of year or season updates button highlighting, sends
 * an analytics click and calls onReady on each page fragment.
 */
package com.jd.jr.stock.market.detail.financialreport.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.jd.jr.stock.frame.widget.slidingtab.CustomSlidingTab

import app.base.ui.BaseActivity
import app.base.ui.BaseFragment
import app.base.ui.PageAdapter
import app.common.util.JsonUtils
import app.common.util.StringUtils
import app.common.util.TextFormat
import app.quote.display.StockUtils2
import app.res.config.Constants
import com.jd.jt2.R
import app.stock.analytics.StatisticsTracker
import app.titlebar.ui.TitleBarText
import elreren.fragment.ElreRenFragment
import elreren.fragment.ElreRenListFragment
import elreren.fragment.ProfitDetailFragment
import elreren.fragment.ProfitListFragment

import java.util.Calendar

@Route(path = "/jdRouterGroupMarket/financial_report")
class FinancialReportActivity : BaseActivity() ,View.OnClickListener{

    /**
     * Shared state held outside the instance; -1 in selectedYear or selectedSeason means nothing
     * is chosen yet.
     */
    companion object {
        var stockCode = ""
        var reportDate = ""
        var selectedYear = -1   //选中的年份
        var selectedSeason = -1     //选中季
    }

    private lateinit var quarterTv1: TextView  //季报按钮
    private lateinit var quarterTv2: TextView
    private lateinit var quarterTv3: TextView
    private lateinit var quarterTv4: TextView
    private lateinit var yearTv1: TextView     //年份按钮
    private lateinit var yearTv2: TextView
    private lateinit var yearTv3: TextView
    private lateinit var yearTv4: TextView
    private lateinit var yearTv5: TextView
    private lateinit var tabLayout: CustomSlidingTab
    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: PageAdapter


    /**
     * Season tags run opposite to the buttons: quarterTv1 is the annual report (4) and quarterTv4
     * is the first quarter (1).
     */
    private val seasonYearEnd = 4 //年报Tag
    private val seasonThirdQuarter = 3 //第3季报Tag
    private val seasonHalfYear = 2 //半年报Tag
    private val seasonFirstQuarter = 1 //第1季报Tag
    /**
     * These starting values are replaced in loadData with the current calendar year and the four
     * years before it.
     */
    private var yearLatest = 2020 //最新一年
    private var yearMinus1 = 2019
    private var yearMinus2 = 2018
    private var yearMinus3 = 2017
    private var yearMinus4 = 2016
    private var marketType = "hs"

    /**
     * Tab index read from the "tab" route parameter and applied at the end of loadData.
     */
    private var initialTab = 0


    /**
     * 初始化View
     */
    private fun initView() {
        addTitleMiddle(TitleBarText(this,resources.getString(R.string.shhxj_market_stock_detail_financial_report)))
        tabLayout = findViewById(R.id.tl_group)
        viewPager = findViewById(R.id.vp_stock_group)
        // With a limit of 4, every one of the four report pages stays alive once created, not just
        // the pages next to the current one.
        viewPager.offscreenPageLimit = 4
        pagerAdapter = PageAdapter(supportFragmentManager)
        viewPager.adapter =  pagerAdapter

        quarterTv1 = findViewById(R.id.tv_quarterly1)
        quarterTv2 = findViewById(R.id.tv_quarterly2)
        quarterTv3 = findViewById(R.id.tv_quarterly3)
        quarterTv4 = findViewById(R.id.tv_quarterly4)

        yearTv1 = findViewById(R.id.tv_years1)
        yearTv2 = findViewById(R.id.tv_years2)
        yearTv3 = findViewById(R.id.tv_years3)
        yearTv4 = findViewById(R.id.tv_years4)
        yearTv5 = findViewById(R.id.tv_years5)
    }




    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        quarterTv1.setOnClickListener(this)
        quarterTv2.setOnClickListener(this)
        quarterTv3.setOnClickListener(this)
        quarterTv4.setOnClickListener(this)
        yearTv1.setOnClickListener(this)
        yearTv2.setOnClickListener(this)
        yearTv3.setOnClickListener(this)
        yearTv4.setOnClickListener(this)
        yearTv5.setOnClickListener(this)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Each tab switch sends an analytics click tagged with the tab's title and the hk/hs
            // market type.
            override fun onPageSelected(position: Int) {

                val tracker = StatisticsTracker.create()
                tracker.setMatId("", pagerAdapter.getPageTitle(position).toString())
                tracker.addExtra("stocktype", marketType)
                tracker.reportClick("hs_financialhk_financial", "jdgp_stockdetail_finance_type")
            }
        })
    }

    /**
     * 将Tab绑定到ViewPager
     */
    private fun bindTabsToPager() {
        tabLayout.setViewPager(viewPager)
    }

    /**
     * 刷新各子页面
     */
    private fun refreshPages(){
        // Only pages that are BaseFragment get onReady, so a page of another type will not reload
        // when the year or season changes.
        for(fragment in pagerAdapter.fragments) {
            if(fragment is BaseFragment) {
                fragment.onReady()
            }
        }
    }

    /**
     * 选择季度
     */
    private fun selectSeason(season: Int) {
        // Choosing the season that is already selected does nothing: no highlight change, no
        // analytics and no refresh.
        if(selectedSeason == season) return
        selectedSeason = season
        var seasonLabel=""
        // The label is read from the matching button's text, so analytics records what the user
        // saw; an unknown tag leaves it empty.
        when (season) {
            seasonYearEnd -> {   //年报
                seasonLabel=quarterTv1.text.toString()
            }
            seasonThirdQuarter -> {   //第3季报
                seasonLabel=quarterTv2.text.toString()
            }
            seasonHalfYear -> {    //半年报
                seasonLabel=quarterTv3.text.toString()
            }
            seasonFirstQuarter -> {     //第1季报
                seasonLabel=quarterTv4.text.toString()
            }
        }
        // Exactly one season button is highlighted when the tag is 1 to 4; any other value clears
        // all four.
        quarterTv1.isSelected = selectedSeason == seasonYearEnd
        quarterTv2.isSelected = selectedSeason == seasonThirdQuarter
        quarterTv3.isSelected = selectedSeason == seasonHalfYear
        quarterTv4.isSelected = selectedSeason == seasonFirstQuarter

        val tracker = StatisticsTracker.create()
        tracker.setMatId("", seasonLabel)
        tracker.addExtra("stocktype", marketType)
        tracker.reportClick("hs_financialhk_financial", "jdgp_stockdetail_finance_season")
        refreshPages()
    }


    /**
     * 选择年份
     */
    private fun selectYear(year: Int) {
        // Same early return as selectSeason; a year outside the five buttons is still stored but
        // leaves every year button unhighlighted.
        if(selectedYear == year) return
        selectedYear = year
        yearTv1.isSelected = selectedYear == yearLatest
        yearTv2.isSelected = selectedYear == yearMinus1
        yearTv3.isSelected = selectedYear == yearMinus2
        yearTv4.isSelected = selectedYear == yearMinus3
        yearTv5.isSelected = selectedYear == yearMinus4
        val tracker = StatisticsTracker.create()
        tracker.setMatId("", selectedYear.toString())
        tracker.addExtra("stocktype", marketType)
        tracker.reportClick("hs_financialhk_financial", "jdgp_stockdetail_finance_year")

        // Each call refreshes all pages, so setting both year and season on start triggers two
        // refreshes.
        refreshPages()
    }


    /**
     * 按钮点击事件回调
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_quarterly1 -> selectSeason(seasonYearEnd)
            R.id.tv_quarterly2 -> selectSeason(seasonThirdQuarter)
            R.id.tv_quarterly3 -> selectSeason(seasonHalfYear)
            R.id.tv_quarterly4 -> selectSeason(seasonFirstQuarter)
            R.id.tv_years1 -> selectYear(yearLatest)
            R.id.tv_years2 -> selectYear(yearMinus1)
            R.id.tv_years3 -> selectYear(yearMinus2)
            R.id.tv_years4 -> selectYear(yearMinus3)
            R.id.tv_years5 -> selectYear(yearMinus4)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shhxj_market_activity_financial_report)
        initView()
        bindClickListeners()
        // Route parameters must be read before loadData, which uses reportDate and initialTab.
        parseSkipParam()
        // The selection is cleared because selectYear and selectSeason return early on an equal
        // value; a value left from an earlier screen would otherwise block the first selection and
        // its refresh.
        selectedYear = -1
        selectedSeason = -1
        loadData()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared state so the next screen opened does not start with this stock's code,
        // date or selection.
        selectedYear = -1
        selectedSeason = -1
        stockCode = ""
        reportDate = ""
    }

    override fun parseSkipParam() {
        super.parseSkipParam()
        JsonUtils.getString(pageParams, "uCode").also { stockCode = it }
        //港股为hk，其余为hs
        val market = StockUtils2.resolveMarket(stockCode)
        // Only a code resolved to the HK region gives "hk"; CN and any other region give "hs".
        marketType = if(market != Constants.MarketRegion.CN.value ) {
            if(market == Constants.MarketRegion.HK.value) "hk"
            else "hs"
        }else "hs"
        initialTab = JsonUtils.getInt(pageParams, "tab")
        JsonUtils.getString(pageParams, "date").also { reportDate = it }

    }

    private fun loadData() {

        // Pages are added in a fixed order, so the "tab" parameter maps 0 to main indicators
        // through 3 to cash flow.
        pagerAdapter.addPage(ProfitListFragment.newInstance(0), resources.getString(R.string.shhxj_market_stock_detail_main_indicators))  //主要指标
        pagerAdapter.addPage(ProfitDetailFragment.newInstance(0),resources.getString(R.string.shhxj_market_stock_detail_profit_sheet))  //利润表
        pagerAdapter.addPage(ElreRenFragment.newInstance(0),resources.getString(R.string.shhxj_market_stock_detail_balance_sheet))  //资产负债
        pagerAdapter.addPage(ElreRenListFragment.newInstance(0),resources.getString(R.string.shhxj_market_stock_detail_cash_sheet))  //现金流量

        pagerAdapter.notifyDataSetChanged()

        // Tabs are bound after notifyDataSetChanged so the tab strip sees all four page titles.
        bindTabsToPager()

        // Year buttons always show the current year and the four before it, e.g. in 2024 the
        // labels are 2024年 down to 2020年.
        yearLatest = Calendar.getInstance().get(Calendar.YEAR)
        yearMinus1 = yearLatest - 1
        yearMinus2 = yearMinus1 - 1
        yearMinus3 = yearMinus2 - 1
        yearMinus4 = yearMinus3 - 1

        yearTv1.text = yearLatest.toString() + "年"
        yearTv2.text = yearMinus1.toString() + "年"
        yearTv3.text = yearMinus2.toString() + "年"
        yearTv4.text = yearMinus3.toString() + "年"
        yearTv5.text = yearMinus4.toString() + "年"

        if (!StringUtils.isBlank(reportDate)) {
            // Dashes are removed, so "2023-06-30" becomes "20230630": the year is "2023" and the
            // rest "0630" selects the half-year report.
            val date = reportDate.replace("-", "", false)
            // A date shorter than 8 characters selects neither year nor season, leaving both at -1
            // with no button highlighted.
            if (date.length >= 8) {
                val year = date.substring(0, 4)
                selectYear(TextFormat.parseIntSafe(year))

                val season = date.substring(4)
                // The rest must be one of the four quarter-end dates exactly; any other value,
                // such as trailing characters past the day, leaves the season unselected.
                when (season) {
                    "0331" -> {   //第1季度报
                        selectSeason(seasonFirstQuarter)
                    }
                    "0630" -> { //半年报
                        selectSeason(seasonHalfYear)
                    }
                    "0930" -> { //第3季报
                        selectSeason(seasonThirdQuarter)
                    }
                    "1231" -> {   //年报
                        selectSeason(seasonYearEnd)
                    }
                }
            }
        } else {
            // With no report date, the screen opens on the latest year's annual report.
            selectYear(yearLatest)
            selectSeason(seasonYearEnd)
        }


        // The pager and the tab strip are both moved to the starting tab so the highlighted tab
        // matches the visible page.
        viewPager.currentItem = initialTab
        tabLayout.notifyDataSetChanged()
        tabLayout.setCurrentTab(initialTab)
    }


}
