/*
 * Loads one stock's main business breakdown and shows it as a flat multi-type list. parseSkipParam
 * reads the stock code from the launch params, and initView builds the recycler and
 * TabListAdapter; only after that does setupListeners hook the adapter's empty-reload to loadData.
 * loadData fetches the breakdown: a missing response section becomes a no-data state and a request
 * error becomes an exception state, both shown through the adapter. A non-empty group list is
 * flattened by convertToSelfList2 into typed items and handed to refresh.
 */
package com.jd.jr.stock.market.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jd.jr.stock.frame.widget.CustomRecyclerView
import com.jd.jr.stock.frame.widget.EmptyNewView.EmptyViewType
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager
import com.jd.jr.stock.market.bean.MultiListBean
import com.jd.jr.stock.market.bean.QuotationsBaseBean
import kotlinx.android.synthetic.main.shhxj_activity_dragon_tiger_detail.*
import app.base.ui.BaseActivity
import app.common.util.JsonUtils
import app.net.request.ApiRequest
import app.resources.ChartResDimens
import app.resources.LayoutRes
import app.resources.ViewIds
import app.stock.detail.tab.DragonTigerDetailItem
import app.stock.detail.tab.TabListAdapter
import app.titlebar.ui.TitleBarText
import market.api.StockApi
import net.callback.HttpCallback

@Route(path = "/jdRouterGroupMarket/income_percent")
class CompanyBusinessFormActivity : BaseActivity() {
    /**
     * Read from the uCode launch param and sent unchanged to getMainBusinessInfo.
     */
    private var stockCode: String = ""

    private var adapter: TabListAdapter? = null

    private fun setupListeners() {
        // The adapter exists only after initView, so calling setupListeners any earlier would
        // register nothing.
        adapter?.setOnEmptyReloadListener { // 空页面的点击事件
            // Resets the page on the recycler; loadData itself sends no page number.
            tiger_recy!!.pageNum = 1
            loadData()
        }
    }

    /**
     * Flattens groups into adapter items: a type 3 separator before each kept group after the
     * first, a type 4 cell item when the group has a cell, a type 13 item when its label has
     * exactly three cells, then one type 12 item per nested entry. Groups that are null or have no
     * nested entries are dropped together with their cell and label. For example, a group with a
     * cell, a 3-cell label and two entries, followed by a group with one entry only, gives types
     * 4, 13, 12, 12, 3, 12. Any exception in the loop is rethrown with a fixed message.
     */
    @Throws(Exception::class)
    private fun convertToSelfList2(oldList: List<MultiListBean?>): List<DragonTigerDetailItem?>? {
        val selfList: MutableList<DragonTigerDetailItem?> = ArrayList()
        try {
            for (i in oldList.indices) {
                val data: MultiListBean? = oldList[i]
                if (data != null) {
                    val (cell, oneLevelLabel, nestedList) = data
                    if (nestedList != null && !nestedList.isEmpty()) {
                        // A separator goes between kept groups, before every group but the first.
                        if (selfList.isNotEmpty()) {
                            selfList.add(DragonTigerDetailItem(3))
                        }
                        if (cell != null) {
                            selfList.add(DragonTigerDetailItem(4, DragonTigerDetailItem.CellItem(cell)))
                        }
                        if (oneLevelLabel != null) {
                            val labelCells = oneLevelLabel.data
                            // A label with any other cell count is left out, but the group's
                            // entries still follow.
                            if (labelCells != null && labelCells.size == 3) {
                                selfList.add(DragonTigerDetailItem(13, DragonTigerDetailItem.TripleLabelTail(oneLevelLabel)))
                            }
                        }
                        for (nestedData in nestedList) {
                            selfList.add(DragonTigerDetailItem(12, DragonTigerDetailItem.LabelTail(nestedData)))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            throw Exception("MultiTypeAdapter->convertToSelfList() has a problem!!")
        }
        return selfList
    }

    private fun showList(list: List<MultiListBean>?) {
        // A null or empty list is shown as no data without calling the converter.
        if (list == null || list.isEmpty()) {
            showEmptyState(EmptyViewType.TAG_NO_DATA)
            return
        }

        // If every group was skipped, this is an empty list, which refresh shows as the no-data
        // state.
        val convertToSelfList2: List<DragonTigerDetailItem?>? = convertToSelfList2(list)
        adapter?.refresh(convertToSelfList2)
    }

    private fun initView() {
        addTitleMiddle(TitleBarText(this, pageTag, getResources().getDimension(ChartResDimens.font_size_level_17)))
        setTitleLineHidden(true)
        val linearLayoutManager: LinearLayoutManager = CustomLinearLayoutManager(this)
        val tiger_recy = findViewById<CustomRecyclerView>(ViewIds.tiger_recy)
        tiger_recy!!.layoutManager = linearLayoutManager
        adapter = TabListAdapter(this@CompanyBusinessFormActivity)
        tiger_recy.adapter = adapter
        // tiger_recy here is the view found by id, set to page 1 before the first load.
        tiger_recy.pageNum = 1
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(LayoutRes.shhxj_activity_dragon_tiger_detail)
        this.pageTag = "主营构成"
        // parseSkipParam fills stockCode before loadData reads it.
        parseSkipParam()
        initView()
        setupListeners()
        loadData()
    }

    public override fun parseSkipParam() {
        super.parseSkipParam()
        // Without params the activity finishes, and stockCode keeps its empty default.
        if (pageParams == null) {
            finish()
            return
        }
        stockCode = JsonUtils.getString(pageParams, "uCode")
    }

    private fun loadData() {
        val request = ApiRequest<StockApi>()
        request.load(this, StockApi::class.java, 1)
        request.setLoadingCancelable(true)
        val call = request.getApi().getMainBusinessInfo(stockCode).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        request.execute(object : HttpCallback<QuotationsBaseBean>() {
            override fun onSuccess(bean: QuotationsBaseBean) {
                val businessForm = bean.zygc
                // A response without the zygc section counts as no data, as does a null or empty
                // list inside it.
                if (businessForm == null) {
                    showEmptyState(EmptyViewType.TAG_NO_DATA)
                } else {
                    val list: List<MultiListBean>? = businessForm.list
                    showList(list)
                }
            }

            override fun onError(code: String, msg: String) {
                showEmptyState(EmptyViewType.TAG_EXCEPTION)
            }

            override fun onComplete() {}
        }, call)
    }


    /**
     * Both empty states go through the adapter, so nothing is shown if initView has not yet
     * created it.
     */
    private fun showEmptyState(type: EmptyViewType?) {
        adapter?.notifyEmpty(type)
    }
}
