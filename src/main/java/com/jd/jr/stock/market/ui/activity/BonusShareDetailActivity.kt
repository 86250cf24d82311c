/*
 * Shows dividend and share-distribution details for one stock, given by the uCode page parameter,
 * in a divided vertical list backed by TabListAdapter. parseSkipParam reads uCode and an optional
 * uName for the title, and sets marketType to 0 for the CN market or 1 for HK. loadData calls the
 * HK endpoint when marketType is 1 and the A-share endpoint otherwise. The fhsp block of the
 * response becomes adapter rows: a triple-label header when the label list has exactly three
 * entries, then one single-label row per data item. Errors and a missing fhsp use the adapter's
 * empty state, whose reload resets pageNum to 1 and fetches again.
 */
package com.jd.jr.stock.market.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jd.jr.stock.frame.widget.CustomRecyclerView
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager
import com.jd.jr.stock.market.bean.Label
import com.jd.jr.stock.market.bean.QuotationsBaseBean
import app.base.ui.BaseActivity
import app.resources.ChartResDimens
import app.resources.LayoutRes
import app.resources.ViewIds
import app.titlebar.ui.TitleBarText
import app.common.util.JsonUtils
import app.common.util.StringUtils
import app.res.config.Constants
import app.quote.display.StockUtils2
import app.ui.recycler.AbstractRecyclerAdapter
import app.stock.detail.tab.DragonTigerDetailItem
import app.stock.detail.tab.TabListAdapter
import h.g.a.b.b.decoration.InsetDividerDecoration
import app.net.request.ApiRequest
import net.callback.HttpCallback
import market.api.StockApi

/**
 * 分红送配详情页
 */
@Route(path = "/jdRouterGroupMarket/bonus_detail")
class BonusShareDetailActivity : BaseActivity() {
    /**
     * Stays 0 when the code resolves to neither CN nor HK, so such codes use the A-share request.
     */
    private var marketType = 0// 0 A股 1 港股
    private var adapter: TabListAdapter? = null//多标签适配器
    /**
     * Sent as the only argument to both detail endpoints.
     */
    private var uCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.shhxj_activity_bouns_share_detail)
        pageTag = "分红送配"
        parseSkipParam()
        initView()
        initEmptyReload()
        loadData()
    }

    override fun parseSkipParam() {
        super.parseSkipParam()
        if (pageParams == null) {
            finish()
            return
        }
        uCode = JsonUtils.getString(pageParams, "uCode")
        val uName = JsonUtils.getString(pageParams, "uName")
        if (!StringUtils.isBlank(uName)) {
            // For example, uName "ABC" gives the title "分红送配-ABC". A blank name leaves the title
            // unchanged.
            pageTag += "-$uName"
        }

        when (StockUtils2.resolveMarket(uCode)) {
            Constants.MarketRegion.CN.value -> marketType = 0
            Constants.MarketRegion.HK.value -> marketType = 1
        }

    }

    private fun initView() {
        val title = resources.getDimension(ChartResDimens.font_size_level_17)
        addTitleMiddle(TitleBarText(this, pageTag, title))
        setTitleLineHidden(true)
        val manager = CustomLinearLayoutManager(this)
        manager.setOrientation(LinearLayoutManager.VERTICAL)
        // The divider uses the 15dp padding resource for both of its insets.
        findViewById<CustomRecyclerView>(ViewIds.recy_bonus).addItemDecoration(InsetDividerDecoration(this, ChartResDimens.shhxj_padding_15dp, ChartResDimens.shhxj_padding_15dp))
        findViewById<CustomRecyclerView>(ViewIds.recy_bonus).layoutManager = manager
        adapter = TabListAdapter(this)
        findViewById<CustomRecyclerView>(ViewIds.recy_bonus).adapter = adapter
        // Paging state lives on the recycler view. The empty-reload listener sets pageNum back to
        // 1 before reloading.
        findViewById<CustomRecyclerView>(ViewIds.recy_bonus).pageSize = 20
        findViewById<CustomRecyclerView>(ViewIds.recy_bonus).pageNum = 1
    }

    private fun initEmptyReload() {
        // The adapter is created in initView, so this must run after it. Otherwise adapter is null
        // and no reload listener is set.
        adapter?.run {
            setOnEmptyReloadListener(object : AbstractRecyclerAdapter.OnEmptyReloadListener {
                override fun onEmptyReload() {
                    findViewById<CustomRecyclerView>(ViewIds.recy_bonus).pageNum = 1
                    loadData()
                }

            })
        }

    }

    //请求数据
    private fun loadData() {

        val apiRequest = ApiRequest<StockApi>()
        apiRequest.load(this, StockApi::class.java, 1)
        apiRequest.setLoadingCancelable(true)
        val callback: HttpCallback<QuotationsBaseBean> = object : HttpCallback<QuotationsBaseBean>() {
            override fun onSuccess(data: QuotationsBaseBean) {
                // fhsp's dataList and labelList become the list rows. A null fhsp shows the
                // no-data state instead.
                data.fhsp?.run {
                    updateList(dataList, labelList)
                } ?: kotlin.run {
                    showEmptyView(EmptyNewView.EmptyViewType.TAG_NO_DATA)
                }

            }

            override fun onComplete() {}

            override fun onError(code: String, msg: String) {
                showEmptyView(EmptyNewView.EmptyViewType.TAG_EXCEPTION)
            }
        }

        // marketType 1 uses the HK endpoint. 0 and any other value use the A-share endpoint.
        val mainObservable =
                when (marketType) {
                    0 -> (apiRequest.result as StockApi).getBonusShareInfo(uCode)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    1 -> (apiRequest.result as StockApi).getHkBonusShareInfo(uCode)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    else -> (apiRequest.result as StockApi).getBonusShareInfo(uCode)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                }

        apiRequest.execute(callback, mainObservable)
    }

    private fun updateList(dataList: MutableList<Label>?, labelList: Label?) {
        // refresh replaces all rows each time, because this page loads the whole detail in one
        // request.
        val list = convertToSelfList(dataList, labelList)
        adapter?.run {
            refresh(list)
        }
    }

    /**
     * Builds the adapter rows in order: an optional header first, then the data rows. Any
     * exception while building is rethrown as a generic Exception with a fixed message.
     */
    @Throws(Exception::class)
    private fun convertToSelfList(dataList: MutableList<Label>?, labelList: Label?): MutableList<DragonTigerDetailItem>? {
        val list = mutableListOf<DragonTigerDetailItem>()
        try {

            // Adds the header row (type 15) only when labelList has exactly three data entries.
            // For example, two entries give no header.
            if (labelList?.data?.size == 3) {
                list.add(DragonTigerDetailItem(15, DragonTigerDetailItem.TripleLabel(labelList)))
            }

            // Each Label becomes a type-14 row, keeping the original order. If both inputs are
            // null, the result is an empty list, not null.
            dataList?.forEach {
                list.add(DragonTigerDetailItem(14, DragonTigerDetailItem.LabelSingle(it)))
            }

        } catch (e: Exception) {
            throw Exception("MultiTypeAdapter->convertToSelfList() has a problem!!")
        }

        return list
    }

    private fun showEmptyView(emptyType: EmptyNewView.EmptyViewType) {
        // The empty state is drawn by the adapter inside the list, so it appears only after
        // initView has created the adapter.
        adapter?.run {
            notifyEmpty(emptyType)
        }
    }
}
