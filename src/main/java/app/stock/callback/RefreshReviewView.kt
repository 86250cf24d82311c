/*
 * Shows a pull-to-refresh, load-more list of review items whose data comes from a ReviewPresenter,
 * which calls back through StockCallback. The presenter hands a full item list, an index and a
 * message code to updateData. The list replaces the adapter's items, and a Handler message then
 * picks which RecyclerView notify call runs. Paging state (pageNum, pageSize, lastDttm) lives here
 * and is sent with each presenter request. The constructor's init inflates the layout before any
 * view lookup, attaches the presenter and starts the first load.
 */
package app.stock.callback

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.home.module.HomeItemRegistry
import app.infonews.InfoNewsUtils
import app.resources2.ResourceIds
import com.jd.jt2.R
import com.jd.jt2.lib.widget.Jt2RefreshLayout
import com.jd.jt2.lib.widget.MineLinearLayoutManager
import app.listener2.b
import app.listener2.d_2
import com.drakeet.multitype.MultiTypeAdapter

@SuppressLint("HandlerLeak")
class RefreshReviewView : FrameLayout, StockCallback {

    companion object {

        private val TAG = RefreshReviewView::class.simpleName

    }

    private val mMultiTypeAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }

    private val mPresenter:ReviewPresenter  by lazy { ReviewPresenter() }

    /**
     * Time cursor in seconds sent with every request. It is set on page 1 and can be replaced
     * through setLastDttm.
     */
    private var lastDttm: Long = 0
    private var pageNum = 1
    private var pageSize:Int = 10
    /**
     * Milliseconds of the last accepted pull-to-refresh. Starting at 0 lets the first pull
     * through.
     */
    private var lastRefreshTime:Long = 0

    //下拉完成检测
    private var refreshing = false

    /**
     * Message codes come from the caller of updateData, and obj carries the start index as an Int.
     * Codes not listed here are ignored.
     */
    private val handler: Handler = object : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val msgWhat = msg.what
            when(msgWhat){
                21->{
                    mMultiTypeAdapter.notifyDataSetChanged()
                }
                // HANDLER_LIST_UI
                22->{
                    refreshLayout?.b()
                    val curIndex = msg.obj as Int
                    // Notifies only the appended tail. For example, with 10 old items and 20 now,
                    // index 10 inserts 10 rows.
                    mMultiTypeAdapter.notifyItemRangeInserted(curIndex, mMultiTypeAdapter.itemCount - curIndex)
                }
                23->{
                    refreshLayout?.c()
                    refreshLayout?.c(true)
                }
                // HANDLER_ITEM_UI
                2->{
                    val curIndex = msg.obj as Int
                    mMultiTypeAdapter.notifyItemChanged(curIndex)
                }
                // HANDLER_ITEM_LIST_UI
                24->{
                    val curIndex = msg.obj as Int
                    // Rebinds from index to the end. For example, index 5 of 12 items updates 7
                    // rows.
                    mMultiTypeAdapter.notifyItemRangeChanged(curIndex, mMultiTypeAdapter.itemCount - curIndex)
                }
            }
        }
    }


    fun scrollToTopAndRefresh() {
        if (null != refreshRecyclerView && null != refreshLayout) {
            refreshRecyclerView?.scrollToPosition(0)
            refreshLayout?.a()
        }
    }

    /**
     * Looked up on every access, so it is null if the inflated layout lacks the id and the
     * callers' ?. calls do nothing.
     */
    private val refreshLayout: Jt2RefreshLayout?
        get() = findViewById<Jt2RefreshLayout>(ResourceIds.refreshLayout)
    private val refreshRecyclerView: RecyclerView?
        get() = findViewById<RecyclerView>(ResourceIds.recycleView)

    fun setupListeners() {
        refreshLayout?.a(d_2 { refreshlayout ->
            // 下拉刷新操作
            refreshlayout.a(3000)
            // A pull within 10000 ms of the last accepted one returns early without loading.
            var nowTime = System.currentTimeMillis()
            // 10 秒内忽略重复刷新
            if(nowTime - lastRefreshTime <= 10000){
                return@d_2
            }
            lastRefreshTime = nowTime
            loadFirstPage()
        })

        refreshLayout?.a(b {
                refreshlayout ->
            refreshlayout.a(3000)
            // The page advances before the request, which still carries the lastDttm cursor from
            // page 1 or from the presenter.
            pageNum += 1
            mPresenter.loadMoreList(pageNum, pageSize, lastDttm)
        })
    }

    fun setupRecyclerView() {

       val layoutManager = MineLinearLayoutManager(context, RecyclerView.VERTICAL, false)

        refreshRecyclerView?.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            setItemViewCacheSize(100)
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            this.layoutManager = layoutManager
            this.adapter = mMultiTypeAdapter
        }
    }

    constructor(context: Context) : super(context) {
        // Info data and saved ids are loaded before init, so the first load runs with them in
        // place.
        InfoNewsUtils.loadInfoNewsFromAssets(context)
        InfoNewsUtils.loadSavedIds()
        init()
    }

    fun init() {

        LayoutInflater.from(context).inflate(R.layout.home_info_refresh_review_item, this, true)
        // Attached before loadFirstPage, since the presenter calls back into updateData.
        mPresenter.attachView(this)
        HomeItemRegistry.registerItemTypes(mMultiTypeAdapter, context)
        refreshing = false
        setupRecyclerView()
        setupListeners()
        loadFirstPage()
    }

    /** Back on screen: the read marks may have changed on a detail page. */
    fun onResume() {
        InfoNewsUtils.loadSavedIds()
        mMultiTypeAdapter.notifyDataSetChanged()
    }

    fun release() {
        // Only reloads the saved ids.
        InfoNewsUtils.loadSavedIds()
    }

    fun loadFirstPage() {
        // The first call passes refreshing=false and so uses loadList; every later call uses
        // refreshList.
        pageNum = 1
        loadPage(refreshing)
        refreshing = true
        refreshLayout?.c(false)
    }

    fun loadPage(update: Boolean) {
        if (pageNum == 1) {
            // Seconds since the epoch, which fixes the cursor for this round of paging.
            lastDttm = System.currentTimeMillis() / 1000
        }
        if(update){
            mPresenter.refreshList(pageNum, pageSize, lastDttm)
        } else {
            mPresenter.loadList(pageNum, pageSize, lastDttm)
        }
    }

    override fun setLastDttm(dttm: Long) {
        lastDttm = dttm
    }

    override fun updateData(listData: ArrayList<Any>, index: Int, msgWhat:Int) {
        // The list is swapped before the message is queued, so the handler reads the new
        // itemCount.
        mMultiTypeAdapter.items = listData
        var message = handler.obtainMessage(msgWhat, index)
        handler.sendMessage(message)
    }

    fun loadTopic(index: Int, topicId: String) {
        mPresenter.loadTopic(index, topicId)
    }

}
