/*
 * Shows a vertical list of block trade data for one stock code, with the title taken from page
 * parameters. The stock code comes from the JSON page parameters, and each request goes through
 * the presenter. The presenter answers through onSelfStockDzjyData or showError, which feed the
 * list adapter. Pull-to-refresh, the empty-view reload and the delayed first load all ask for a
 * fresh page. Scrolling to load more asks for the next page.
 */
package com.jd.jr.stock.market.ui.activity

import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jd.jr.stock.frame.utils.LogUtils
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.market.bean.SelfStockDzjyBean
import app.fragment.base.mvp.BaseMvpActivity
import app.res.ResourceIds
import app.common.util.JsonUtils
import app.resources.ChartResDimens
import app.resources.LayoutRes
import app.market.adapter2.SelfStockDzjyAdapter
import app.titlebar.ui.TitleBarText
import market.presenter.SelfStockDzjyPresenter
import market.listener.SelfStockDzjyView
import kotlinx.android.synthetic.main.shhxj_market_activity_self_stock_dzjy.*

@Route(path = "/jdRouterGroupMarket/godzjy_detail")
class SelfStockDzjyActivity : BaseMvpActivity<SelfStockDzjyPresenter>(), SelfStockDzjyView {

    // Created in initView, which onCreate calls. showError and the data callback both use it, so
    // neither may run before onCreate has built the view.
    lateinit var mMarketRzrqAdapter: SelfStockDzjyAdapter

    // The stock code sent with every query. It stays empty unless parseSkipParam finds page
    // parameters.
    var uCode: String = ""

    override fun getLayoutId(): Int {
        return LayoutRes.shhxj_market_activity_self_stock_dzjy
    }

    private fun initTitle() {
        setTitleLineHidden(false)
        // If pageName is null or empty, the title is just this tag. If pageName is "ABC", the
        // title becomes this tag, a hyphen, then "ABC". pageName is read when initView runs, so
        // only a value set by then shows.
        var pageTag = "大宗交易"
        if (this.pageName != null) {
            if (this.pageName!!.isNotEmpty()) {
                pageTag = "大宗交易-" + this.pageName!!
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

    // This is the load-more path. It passes false as the refresh flag, while pull-to-refresh, the
    // empty reload and the first load pass true.
    fun loadData() {
        LogUtils.i("rzrq", "refresh  start  false !!")
        this.presenter.querySelfStockDzjy(this, false, uCode)
    }

    fun initView() {
        initTitle()
        mMarketRzrqAdapter = SelfStockDzjyAdapter(activityContext)
        mMarketRzrqAdapter.setOnLoadMoreListener { loadData() }
        mMarketRzrqAdapter.setOnEmptyReloadListener {
            this.presenter.querySelfStockDzjy(this, true, uCode)
        }
        rlvCustom.layoutManager = LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false)
        rlvCustom.setHasFixedSize(true)
        rlvCustom.adapter = mMarketRzrqAdapter
        rlvCustom.setPageNum(1)
        refreshLayout.setOnRefreshListener {
            LogUtils.i("rzrq", "refresh  start  true !!")
            this.presenter.querySelfStockDzjy(this, true, uCode)
        }
        // initial load after a short delay
        Handler().postDelayed({ presenter.querySelfStockDzjy(this, true, uCode) }, 500)
    }

    fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }

    // Reads uCode and pageName from the JSON page parameters. If pageParams is null, both keep
    // their current values.
    override fun parseSkipParam() {
        super.parseSkipParam()
        if (pageParams != null) {
            uCode = JsonUtils.getString(pageParams, "uCode")
            pageName = JsonUtils.getString(pageParams, "pageName")
        }

    }

    // Only the empty-view type reaches the adapter. msg is not shown anywhere.
    override fun showError(type: EmptyNewView.EmptyViewType?, msg: String?) {
        mMarketRzrqAdapter.notifyEmpty(type)
    }

    override fun createPresenter(): SelfStockDzjyPresenter {
        return SelfStockDzjyPresenter()
    }

    // The spinner is stopped first, so it clears on both the data branch and the no-data branch. A
    // null bean becomes a TAG_NO_DATA empty state in the adapter.
    override fun onSelfStockDzjyData(bean: SelfStockDzjyBean?, isRefresh: Boolean, isLoadMore: Boolean) {
        refreshLayout.isRefreshing = false
        if (bean != null) {
            mMarketRzrqAdapter.updateData(bean)
        } else {
            showError(EmptyNewView.EmptyViewType.TAG_NO_DATA, getString(ResourceIds.common_no_data))
        }
    }
}
