/*
 * Shows one stock's detail page for a trading-list day. The stock code and date come from the page
 * parameters and are sent to the detail API. A successful reply replaces the date and date list
 * and is flattened into typed rows for a shared tab-list adapter. A missing payload or a failed
 * request shows an empty view instead. Picking a date in the adapter's header stores that date and
 * requests the detail again.
 */
package com.jd.jr.stock.market.ui.activity

import android.os.Bundle
import app.ui.recycler.AbstractRecyclerAdapter
import app.common.util.JsonUtils
import app.common.util.StringUtils
import app.base.ui.BaseActivity
import app.titlebar.ui.TitleBarText
import com.jd.jt2.R
import market.api.StockApi
import app.stock.detail.tab.DragonTigerDetailItem
import app.stock.detail.tab.TabListAdapter
import fund.proxy.ProxyService
import com.alibaba.android.arouter.facade.annotation.Route
import com.jd.jr.stock.frame.widget.CustomRecyclerView
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager
import com.jd.jr.stock.market.bean.Cell
import com.jd.jr.stock.market.bean.DragonTigerDataBean
import com.jd.jr.stock.market.bean.DragonTigerDetailBean
import com.jd.jr.stock.market.bean.DragonTigerDetailHeadBean
import com.jd.jr.stock.market.bean.Label
import com.jd.jr.stock.market.bean.MultiListBean
import app.net.request.ApiRequest
import net.callback.HttpCallback

/*
描述：龙虎榜详情页
*/
@Route(path = "/jdRouterGroupMarket/dragon_tiger_detail")
class DragonTigerDetailActivity : BaseActivity() {
    /**
     * Created in initView; it stays null until then, so the adapter calls below do nothing if it
     * is not set.
     */
    private var adapter: TabListAdapter? = null
    /**
     * The date list from the most recent successful reply. The adapter's selection index is looked
     * up in this list.
     */
    private var dates: List<String>? = null
    /**
     * Starts as the "date" page parameter. It is overwritten by each reply, with "--" when the
     * reply has no date.
     */
    private var date: String = ""
    private var uCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shhxj_activity_dragon_tiger_detail)
        pageTag = "龙虎榜"
        // Must run before initView, because the title bar is built from pageTag, and that tag gets
        // the stock name added here.
        parseSkipParam()
        initView()
        initEvents()
        loadData()
    }

    override fun parseSkipParam() {
        super.parseSkipParam()
        val jsonObject = pageParams
        if (jsonObject == null) {
            finish()
            return
        }
        val stockName: String?
        /*龙虎榜页面的date是由接口返回的dates中选择的*/
        date = JsonUtils.getString(jsonObject, "date")
        uCode = JsonUtils.getString(jsonObject, "uCode")
        stockName = JsonUtils.getString(jsonObject, "uName")
        // For example, with uName "ABC" the tag becomes "龙虎榜-ABC".
        if (!StringUtils.isBlank(stockName)) {
            pageTag = "$pageTag-$stockName"
        }
    }

    private fun initView() {
        val titleText = TitleBarText(this, pageTag, resources.getDimension(R.dimen.font_size_level_17))
        addTitleMiddle(titleText)
        setTitleLineHidden(true)

        val listLayoutManager = CustomLinearLayoutManager(this)
        val recyclerView = findViewById<CustomRecyclerView>(R.id.tiger_recy)
        recyclerView.layoutManager = listLayoutManager
        recyclerView.setPageNum(1)

        adapter = TabListAdapter(this)
        recyclerView.adapter = adapter
        // Reloading from the empty view sends the same request again, using the current uCode and
        // date.
        adapter?.setOnEmptyReloadListener(object : AbstractRecyclerAdapter.OnEmptyReloadListener {
            override fun onEmptyReload() {
                loadData()
            }
        })
        adapter?.setListener(object : ProxyService {
            override fun invoke(vararg value: Any?) {
                // The first argument is read as an index into dates. Nothing happens until a reply
                // has filled dates.
                val position = value[0] as Int
                dates?.let {
                    date = it[position]
                    fetchDetail()
                }
            }
        })
    }

    private fun initEvents() {
    }

    private fun loadData() {
        fetchDetail()
    }

    private fun fetchDetail() {
        val request = ApiRequest<StockApi>()
        request.load(this, StockApi::class.java, 1)
        // Sets the loading indicator to be cancelable.
        request.setLoadingCancelable(true)

        val callback = object : HttpCallback<DragonTigerDetailBean>() {
            override fun onSuccess(t: DragonTigerDetailBean) {
                //对数进行操作
                val dataBean: DragonTigerDataBean? = t.lhb
                dataBean?.let {
                    // The reply's own date wins over the requested one, so a later fetch uses
                    // whatever date the server returned.
                    date = it.date ?: "--"
                    dates = it.dates
                    val headData: DragonTigerDetailHeadBean? = it.info
                    val list: List<MultiListBean>? = it.data
                    refreshAdapter(dates, headData, list)
                } ?: run {
                    //空白页处理
                    showEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA)
                }
            }

            // Any request error shows the exception view, not the no-data view.
            override fun onError(code: String, msg: String) {
                showEmpty(EmptyNewView.EmptyViewType.TAG_EXCEPTION)
            }

            override fun onComplete() {
            }
        }

        // The API call is subscribed on the RxJava IO scheduler, with uCode and date read at the
        // moment of the call.
        request.execute(
            callback, (request.result as StockApi).getDragonTigerDetail(uCode, date).subscribeOn(
                io.reactivex.schedulers.Schedulers.io()
            )
        )

    }

    private fun refreshAdapter(
        dates: List<String>?,
        headData: DragonTigerDetailHeadBean?,
        list: List<MultiListBean>?
    ) {
        // Replaces the adapter's contents with the freshly built rows.
        val dataList: List<DragonTigerDetailItem> = buildItems(dates, headData, list)
        adapter?.refresh(dataList)
    }

    private fun showEmpty(type: EmptyNewView.EmptyViewType) {
        adapter?.notifyEmpty(type)
    }

    /**
     * The head row (type 21) always comes first. For each entry whose labels list is not empty,
     * the rows are added in this order: a cell row (type 4) if there is a cell, a triple tail
     * (type 13) if the tail has exactly three data entries, one row per label (type 12), and a
     * spacer (type 3) unless the entry is last. For two entries, where the first has a cell, a
     * three-entry tail and two labels, and the second has one label, the result is 21, 4, 13, 12,
     * 12, 3, 12, which is seven rows.
     */
    private fun buildItems(
        dates: List<String>?,
        headData: DragonTigerDetailHeadBean?,
        list: List<MultiListBean>?
    ): List<DragonTigerDetailItem> {
        val dataList: MutableList<DragonTigerDetailItem> = arrayListOf()
        try {
            //构建Head
            dataList.add(DragonTigerDetailItem(21, DragonTigerDetailItem.HeadBlock(dates, headData)))

            list?.let {
                for (j in it.indices) {
                    val bean = it[j]
                    bean?.let { item ->
                        val (cell: Cell?, tail: Label?, labels: List<Label>?) = item
                        // Entries with null or empty labels add no rows, not even their cell.
                        labels?.let { labs ->
                            if (labs.isNotEmpty()) {
                                cell?.let {
                                    //构造一个CellItem
                                    dataList.add(DragonTigerDetailItem(4, DragonTigerDetailItem.CellItem(it)))
                                }
                                tail?.let {
                                    tail.data?.let { tailData ->
                                        if (tailData.size == 3) {
                                            //构造一个TripleLabelTail
                                            dataList.add(DragonTigerDetailItem(13, DragonTigerDetailItem.TripleLabelTail(tail)))
                                        }
                                    }
                                }
                                //遍历labels,构造LabelTail
                                for (label in labs) {
                                    dataList.add(DragonTigerDetailItem(12, DragonTigerDetailItem.LabelTail(label)))
                                }
                                //构造一个空分割块
                                if (j != it.size - 1) {
                                    dataList.add(DragonTigerDetailItem(3))
                                }
                            }
                        }
                    }
                }
            }
            return dataList
        } catch (e: Exception) {
            // Any exception raised while building is rethrown as a plain Exception with this fixed
            // message.
            throw Exception("MultiTypeAdapter->convertToSelfList() has a problem!!")
        }
    }
}
