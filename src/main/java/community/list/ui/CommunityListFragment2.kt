/*
 * Shows a paged list of community content for one asset, configured from the fragment arguments.
 * Arguments are read in onCreate. onViewCreated then wires the recycler view, the adapter and the
 * swipe layout, and requests the first page through the presenter. The presenter answers through
 * onListUpdated or showError. lastId is the shared paging cursor: every fresh load clears it, each
 * non-empty page replaces it, and load-more requests send it back.
 */
package community.list.ui

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.util.StringUtils
import app.community.presenter.CommunityPagePresenter
import app.community.report.CommunityRefreshListener
import app.config.model.AssetType
import app.config.model.GoldTabType
import app.fragment.base.mvp.BaseMvpFragment
import app.recommend.ui.CommunityContentAdapter
import app.res.ids.LayoutRes
import app.res.ids.ViewIds
import app.ui.recycler.AbstractRecyclerAdapter
import h.g.a.b.b.decoration.ColorItemDecoration
import com.jd.jr.stock.core.newcommunity.bean.CommunityListBean
import com.jd.jr.stock.frame.widget.CustomRecyclerView
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout

class CommunityListFragment2 : BaseMvpFragment<CommunityPagePresenter>(), CommunityRefreshListener {

    private var adapter: CommunityContentAdapter? = null
    private var swipeRefreshLayout: MySwipeRefreshLayout? = null
    private var recyclerView: CustomRecyclerView? = null

    /**
     * Each of these keeps its default only when the arguments lack the matching key.
     */
    private var code: String = ""
    private var type = AssetType.STOCK.value
    private var tab = GoldTabType.XIN_WEN.value

    /**
     * An empty value means the next response is handled as the first page.
     */
    private var lastId = ""

    /**
     * Passed to the adapter as page info together with code; it stays empty unless a stocktype
     * argument is present.
     */
    private var stockType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before onViewCreated, so the adapter built in initView already sees these
        // argument values.
        arguments?.let {
            if (it.containsKey("code"))
                code = it.getString("code") ?: ""
            if (it.containsKey("tab"))
                tab = it.getInt("tab")
            if (it.containsKey("type"))
                type = it.getInt("type")
            if (it.containsKey("stocktype"))
                stockType = it.getString("stocktype") ?: ""
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.shhxj_community_fragment_community_common
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)
        initData()

        loadData(false)
    }

    private fun initView(view: View?) {
        swipeRefreshLayout = view?.findViewById(ViewIds.swipeRefreshLayout)
        recyclerView = view?.findViewById(ViewIds.community_recycle)

        adapter = CommunityContentAdapter(mContext, type)
        adapter?.setPageInfo(code, stockType)

        val manager = CustomLinearLayoutManager(mContext)
        recyclerView?.layoutManager = manager
        recyclerView?.adapter = adapter

        recyclerView?.addItemDecoration(
            ColorItemDecoration(
                activity,
                0.5f
            )
        )

        adapter?.setRecyclerView(recyclerView)

        // The current lastId is sent with isLoadMore true, so onListUpdated appends the rows
        // instead of replacing the list.
        adapter?.setOnLoadMoreListener(object : AbstractRecyclerAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                presenter.loadPagedList(mContext, type, tab, code, lastId, 20, true)
            }
        })

        adapter?.setOnEmptyReloadListener(object : AbstractRecyclerAdapter.OnEmptyReloadListener {
            override fun onEmptyReload() {
                loadData(false)
            }
        })

        swipeRefreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The spinner is cleared at once rather than when the response arrives.
                swipeRefreshLayout?.isRefreshing = false
                loadData(false)
            }
        })
    }

    override fun onReady() {
        loadData(false)
    }

    /**
     * Clearing lastId first makes every call here request the first page of 20, whatever
     * isLoadMore says.
     */
    private fun loadData(isLoadMore: Boolean) {
        lastId = ""
        presenter.loadPagedList(mContext, type, tab, code, lastId, 20, isLoadMore)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initData() {

    }

    override fun createPresenter(): CommunityPagePresenter {
        return CommunityPagePresenter()
    }

    /**
     * The message is dropped; only the empty view type reaches the adapter.
     */
    override fun showError(emptyViewType: EmptyNewView.EmptyViewType?, message: String?) {
        adapter?.notifyEmpty(emptyViewType)
    }

    override fun onListUpdated(data: CommunityListBean, isLoadMore: Boolean) {
        val at = if ((data.resultList?.size ?: 0) > 0) {
            // A missing isEnd counts as the end: null gives hasMore false, and false gives true.
            adapter?.hasMore = !(data.isEnd ?: true)

            if (!isLoadMore) {
                adapter?.refresh(data.resultList)
            } else {
                adapter?.appendToList(data.resultList)
            }

            // This keeps the cursor for the next load-more; a null lastId resets it to empty.
            lastId = data.lastId ?: ""
            Unit
        } else {
            // Only the first page shows the empty view
            if (StringUtils.isBlank(lastId)) {
                adapter?.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA)
            }
            // Any empty page stops further load-more requests.
            adapter?.let { it.hasMore = false }
        }
        if (at == null) {
            if (StringUtils.isBlank(lastId)) {
                adapter?.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA)
                adapter?.hasMore = false
            }
        }
    }

    companion object {

    }
}
