/*
 * Shows a fund-flow screen: a search button in the title, and a tab strip over a pager of three
 * FundFlowFragment pages. onCreate reads uCode from the page parameters, sets up the pager and
 * requests a capital ranking for that code. The pages are built once before the request and
 * rebuilt on success. The response body is not read: success only hides the empty view and
 * rebuilds the pages. An error shows the exception empty view, and tapping it repeats the whole
 * load.
 */
package com.jd.jr.stock.market.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.market.bean.MarketRankingListBean
import app.base.ui.BaseActivity
import app.base.ui.PageAdapter
import app.common.util.JsonUtils
import com.jd.jt2.R
import app.fundflow.FundFlowFragment
import app.navigation.StatParams
import app.net.request.ApiRequest
import app.titlebar.ui.TitleBarImageButton
import app.titlebar.ui.TitleBarText
import h.g.a.b.b.router.Router
import market.api2.StockDetailApi
import net.callback.HttpCallback
import kotlinx.android.synthetic.main.shhxj_market_activity_fund_flow.*

@Route(path = "/jdRouterGroupMarket/market_fund_flow")
class FundFlowActivity : BaseActivity() {
    // Taken from the uCode parameter and sent to the capital-ranking request.
    private var userCode = ""
    lateinit var pagerAdapter: PageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shhxj_market_activity_fund_flow)
        pageTag = "资金流向"
        parseSkipParam()
        initView()
        loadRankingData()
    }

    override fun parseSkipParam() {
        super.parseSkipParam()
        val params = pageParams
        if (params == null) {
            // finish() only schedules the close, so onCreate still runs initView and
            // loadRankingData with an empty userCode.
            finish()
            return
        }

        userCode = JsonUtils.getString(params,"uCode")
    }

    private fun initView() {
        addTitleMiddle(
            TitleBarText(
                this, pageTag, this.resources.getDimension(R.dimen.font_size_level_17)
            )
        )
        addTitleRight(TitleBarImageButton(this, R.drawable.shhxj_ic_common_search,
            object : TitleBarImageButton.ImageClickListener {
            override fun onClick(view: View?) {
                val params = StatParams.getInstance()
                // StatParams is a shared instance, so it is reset first to keep earlier fields out
                // of the router JSON.
                params.reset()
                params.setType("stock_search")
                val json = params.toJsonString()
                Router.open(this@FundFlowActivity, json)
            }
        }))
        setTitleLineHidden(true)

        pagerAdapter = PageAdapter(supportFragmentManager)
        fund_flow_viewpager.adapter = pagerAdapter
        fund_empty_view.setListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                loadRankingData()
            }
        })
    }

    private fun loadRankingData() {
        // Pages are filled before the request so the tabs show even while it is pending or after
        // it fails.
        populatePages()

        val request = ApiRequest<StockDetailApi>()
        request.load(this, StockDetailApi::class.java, 1)
        request.execute(object : HttpCallback<MarketRankingListBean>() {
            override fun onSuccess(bean: MarketRankingListBean?) {
                fund_empty_view.visibility = View.GONE
                populatePages()
            }

            override fun onError(code: String, msg: String) {
                showEmptyView(EmptyNewView.EmptyViewType.TAG_EXCEPTION)
            }

            override fun onComplete() {
            }
        }, request.getResult().getCapitalRanking(userCode)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()))
    }

    private fun populatePages() {
        pagerAdapter.clearPages()
        // Three pages with empty arguments, titled title1 to title3.
        for (i in 1..3) {
            pagerAdapter.addPage(FundFlowFragment.newInstance(Bundle()), "title$i")
        }
        // The adapter must be told its page list changed, or the pager keeps showing the old
        // pages.
        pagerAdapter.notifyDataSetChanged()

        setupTabLayout()
    }

    private fun setupTabLayout() {
        fund_flow_tablayout.setTabMode(0)
        // This re-links the tabs to the pager's current pages, so it runs after each rebuild.
        fund_flow_tablayout.setupWithViewPager(fund_flow_viewpager)
    }

    private fun showEmptyView(emptyViewType: EmptyNewView.EmptyViewType) {
        fund_empty_view.visibility = View.VISIBLE
        fund_empty_view.setEmptyViewType(emptyViewType)
    }

}
