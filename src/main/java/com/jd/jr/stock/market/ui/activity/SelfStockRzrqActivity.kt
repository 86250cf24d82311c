/*
 * Shows a vertical list of margin trading data (rzrq) for one stock code, with the title taken
 * from page parameters. The JSON page parameters supply the code. Each refresh or load-more
 * request goes to the presenter, which answers through onSelfStockRzrqData or showError. A result
 * counts as data only when its rzrq part is present; anything else becomes an empty state in the
 * adapter.
 */
package com.jd.jr.stock.market.ui.activity

import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jd.jr.stock.frame.utils.LogUtils
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.market.bean.SelfStockRzrqBean
import app.fragment.base.mvp.BaseMvpActivity
import app.res.ResourceIds
import app.common.util.JsonUtils
import app.resources.ChartResDimens
import app.resources.LayoutRes
import app.market.adapter2.SelfStockRzrqAdapter
import app.titlebar.ui.TitleBarText
import market.presenter.SelfStockRzrqPresenter
import market.listener.SelfStockRzrqView
import kotlinx.android.synthetic.main.shhxj_market_activity_self_stock_rzrq.*

@Route(path = "/jdRouterGroupMarket/gorzrq_detail")
class SelfStockRzrqActivity : BaseMvpActivity<SelfStockRzrqPresenter>(), SelfStockRzrqView {

    // Created in initView during onCreate. The load callbacks and showError use it, so they must
    // not run before the view is built.
    lateinit var mMarketRzrqAdapter: SelfStockRzrqAdapter
    var itemList = ArrayList<Map<String, String>>()
    // The stock code passed to every query. It stays empty when no page parameters arrive.
    var uCode: String = ""

    override fun getLayoutId(): Int {
        return LayoutRes.shhxj_market_activity_self_stock_rzrq
    }

    private fun initTitle() {
        setTitleLineHidden(false)
        // If pageName is null or empty, the title is just this tag. If pageName is "ABC", the
        // title becomes this tag, a hyphen, then "ABC".
        var pageTag = "融资融券"
        if (this.pageName != null) {
            if (this.pageName!!.isNotEmpty()) {
                pageTag = "融资融券-" + this.pageName!!
            }
        }
        addTitleMiddle(
            TitleBarText(
                this,
                pageTag,
                resources!!.getDimension(ChartResDimens.font_size_level_17)
            )
        )
    }

    // The load-more path asks with refresh set to false. The pull-to-refresh, empty-reload and
    // delayed first requests ask with true.
    fun loadData() {
        LogUtils.i("rzrq", "refresh  start  false !!")
        this.presenter.querySelfStockRzrq(this, false, uCode)
    }

    fun initView() {
        initTitle()
        mMarketRzrqAdapter = SelfStockRzrqAdapter(activityContext)
        mMarketRzrqAdapter.setOnLoadMoreListener { loadData() }
        mMarketRzrqAdapter.setOnEmptyReloadListener {
            this.presenter.querySelfStockRzrq(this, true, uCode)
        }
        rlvCustom.layoutManager = LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false)
        rlvCustom.setHasFixedSize(true)
        rlvCustom.adapter = mMarketRzrqAdapter
        rlvCustom.setPageNum(1)
        refreshLayout.setOnRefreshListener {
            LogUtils.i("rzrq", "refresh  start  true !!")
            this.presenter.querySelfStockRzrq(this, true, uCode)
        }
        // initial load after a short delay
        Handler().postDelayed({ presenter.querySelfStockRzrq(this, true, uCode) }, 500)
    }

    fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }

    // Takes uCode and pageName from the JSON page parameters. With no parameters, both keep their
    // defaults.
    override fun parseSkipParam() {
        super.parseSkipParam()
        if (pageParams != null) {
            uCode = JsonUtils.getString(pageParams, "uCode")
            pageName = JsonUtils.getString(pageParams, "pageName")
        }

    }

    // Unlike the block trade screen, both parameters here are non-null. The message is still
    // ignored, and only the type goes to the adapter.
    override fun showError(type: EmptyNewView.EmptyViewType, msg: String) {
        mMarketRzrqAdapter.notifyEmpty(type)
    }

    override fun createPresenter(): SelfStockRzrqPresenter {
        return SelfStockRzrqPresenter()
    }

    // The refresh spinner is turned off before the data is checked, so it stops whatever the
    // outcome.
    override fun onSelfStockRzrqData(bean: SelfStockRzrqBean?, isRefresh: Boolean, isLoadMore: Boolean) {
        refreshLayout.isRefreshing = false
        // A bean whose rzrq is null is treated like a missing bean. It shows the TAG_NO_DATA empty
        // state instead of reaching updateBean.
        if (bean != null && bean.rzrq != null) {
            mMarketRzrqAdapter.updateBean(bean)
        } else {
            showError(EmptyNewView.EmptyViewType.TAG_NO_DATA, getString(ResourceIds.common_no_data))
        }
    }
}
