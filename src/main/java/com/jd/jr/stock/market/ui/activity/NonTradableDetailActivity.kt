/*
 * Shows one security's restricted-share unlock records. The routing params supply a code and an
 * optional name, and the code is sent to getNoTradableInfo on an IO scheduler. Each returned Label
 * is wrapped as a DragonTigerDetailItem and handed to TabListAdapter. onCreate fixes the order:
 * params are parsed before the title is built, so the name suffix reaches the title, and the
 * adapter is created before the first request is sent. Failures and missing payloads become empty
 * states on the adapter, whose reload hook resets the list page and requests again.
 */
package com.jd.jr.stock.market.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.net.request.ApiRequest
import net.callback.HttpCallback
import h.g.a.b.b.decoration.InsetDividerDecoration
import app.base.ui.BaseActivity
import app.titlebar.ui.TitleBarText
import app.ui.recycler.AbstractRecyclerAdapter
import app.common.util.JsonUtils
import app.common.util.StringUtils
import app.resources.ChartResDimens
import app.resources.LayoutRes
import market.api.StockApi
import app.stock.detail.tab.DragonTigerDetailItem
import app.stock.detail.tab.TabListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.jd.jr.stock.frame.widget.EmptyNewView.EmptyViewType
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager
import com.jd.jr.stock.market.bean.Label
import com.jd.jr.stock.market.bean.QuotationsBaseBean
import kotlinx.android.synthetic.main.shhxj_activity_non_tradable_detail.*

/**
 * 限售解禁详情页
 */
@Route(path = "/jdRouterGroupMarket/restricted_sale")
class NonTradableDetailActivity: BaseActivity() {
    // Security code read from the routing params and sent as the only argument of the info
    // request.
    private var uCode = ""
    // Set in initView and reached by the callbacks and the reload listener only through null-safe
    // calls.
    private var adapter: TabListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.shhxj_activity_non_tradable_detail)
        // Base title: parseSkipParam may append the name to it, and initView reads the result, so
        // it must be set before both calls.
        pageTag = "限售解禁"
        parseSkipParam()
        initView()
        initListeners()
        loadData()
    }

    /**
     * 处理页面跳转参数
     */
    override fun parseSkipParam() {
        super.parseSkipParam()
        val params = pageParams
        if (params == null) {
            finish()
            return
        }
        uCode = JsonUtils.getString(params, "uCode")
        val name = JsonUtils.getString(params, "uName")
        // With a non-blank name the title becomes "限售解禁-" followed by that name; a blank or
        // missing name keeps the base title.
        if (!StringUtils.isBlank(name)) {
            pageTag += "-$name"
        }
    }

    private fun initView() {
        addTitleMiddle(TitleBarText(this, pageTag, resources.getDimension(ChartResDimens.font_size_level_17)))
        setTitleLineHidden(true)
        val linearLayoutManager: LinearLayoutManager = CustomLinearLayoutManager(this)
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL)
        val decoration = InsetDividerDecoration(this, ChartResDimens.shhxj_padding_15dp, ChartResDimens.shhxj_padding_15dp)
        recy_non_trade.addItemDecoration(decoration)
        recy_non_trade.layoutManager = linearLayoutManager
        adapter = TabListAdapter(this)
        recy_non_trade.adapter = adapter
        // The info request takes no paging arguments, so these values only set up the list view;
        // the reload listener resets pageNum to 1.
        recy_non_trade.pageSize = 20
        recy_non_trade.pageNum = 1
    }

    /**
     * 请求限售解禁数据
     */
    private fun loadData() {
        val apiRequest = ApiRequest<StockApi>()
        apiRequest.load(this, StockApi::class.java, 1)
        apiRequest.setLoadingCancelable(true)
        apiRequest.execute(object : HttpCallback<QuotationsBaseBean>() {
                    override fun onSuccess(t: QuotationsBaseBean) {
                        // A response without xsjj counts as no data rather than as an error.
                        val xsjj = t.xsjj
                        if (xsjj != null) {
                            val dataList = xsjj.dataList
                            // A null dataList still reaches refreshList, which turns it into an
                            // empty list.
                            refreshList(dataList)
                        } else {
                            showEmpty(EmptyViewType.TAG_NO_DATA)
                        }
                    }

                    override fun onError(code: String, msg: String) {
                        showEmpty(EmptyViewType.TAG_EXCEPTION)
                    }

                    override fun onComplete() {
                    }
                }, apiRequest.api.getNoTradableInfo(uCode).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
    }

    /**
     * 显示空状态
     */
    private fun showEmpty(emptyType: EmptyViewType) {
        adapter?.notifyEmpty(emptyType)
    }

    /**
     * 刷新列表
     */
    private fun refreshList(labels: List<Label>?) {
        val listBeanArrayList = convertToSelfList3(labels)
        adapter?.refresh(listBeanArrayList)
    }

    /**
     * List转DragonTigerDetailItem
     */
    @Throws(Exception::class)
    fun convertToSelfList3(labels: List<Label>?): List<DragonTigerDetailItem>? {
        // Each Label becomes one item with the same type value and a LabelTail wrapper, in input
        // order; null input gives an empty list, never null, despite the nullable return type.
        val list = ArrayList<DragonTigerDetailItem>()
        try {
            if (labels != null) {
                for (label in labels) {
                    list.add(DragonTigerDetailItem(12, DragonTigerDetailItem.LabelTail(label)))
                }
            }
        } catch (e: Exception) {
            // Any exception during conversion is rethrown with a fixed message, without the
            // original exception attached as its cause.
            throw Exception("MultiTypeAdapter->convertToSelfList() has a problem!!")
        }
        return list
    }


    private fun initListeners() {
        adapter?.setOnEmptyReloadListener(object : AbstractRecyclerAdapter.OnEmptyReloadListener {
            override fun onEmptyReload() {
                // The list view's page is reset to 1 before the data is requested again.
                recy_non_trade.setPageNum(1)
                loadData()
            }
        })
    }

}
