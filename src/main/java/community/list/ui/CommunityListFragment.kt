/*
 * A paged community list for a single scene: it reads sceneId and an optional preloaded list from
 * its arguments, then fills a ChildRecyclerView through CommunityContentAdapter. The presenter
 * loads pages of 20. Results come back through onListReady or showError. lastId is the paging
 * cursor, and an empty value means the first page. The first page replaces the adapter content,
 * and each later page is appended. Load-more requests reuse the stored cursor, while a first load,
 * a reload and onReady each reset the cursor and start over.
 */
package community.list.ui

import android.os.Bundle
import android.view.View
import app.common.util.StringUtils
import app.community.presenter.CommunityListPresenter
import app.fragment.base.mvp.BaseMvpFragment
import app.community.report.CommunityListListener
import app.recommend.ui.CommunityContentAdapter
import app.res.ids.LayoutRes
import app.res.ids.ViewIds
import com.jd.jr.stock.core.newcommunity.bean.CommunityListBean
import com.jd.jr.stock.core.view.nestedlist.ChildRecyclerView
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager
import h.g.a.b.b.decoration.ColorItemDecoration

class CommunityListFragment : BaseMvpFragment<CommunityListPresenter>(), CommunityListListener {
    var recyclerView: ChildRecyclerView? = null
    var adapter: CommunityContentAdapter? = null
    var sceneId: Int = 0
    var listBean: CommunityListBean? = null
    /**
     * Blank means the next result is the first page. It is set from each non-empty response.
     */
    private var lastId: String = ""

    companion object {}

    /**
     * onCreate runs before onViewCreated, so sceneId is already known when the adapter is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        bundle?.let {
            if (it.containsKey("sceneId")) {
                sceneId = bundle.getInt("sceneId")
            }
            if (it.containsKey("beforehand")) {
                listBean = bundle.getSerializable("beforehand") as CommunityListBean?
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter has to exist before a preloaded list is handed to onListReady below.
        initRecyclerView(view)
        initExtras()
        listBean?.let {
            //说明有预加载数据
            val resultList = it.resultList
            // A preloaded list with a null resultList is still passed on, and onListReady then
            // shows the empty view. Only an empty preloaded list falls through to a network load.
            if (resultList == null || resultList.isNotEmpty()) {
                onListReady(listBean)
                return
            }

        }
        loadData(false)
    }

    override fun onReady() {
        super.onReady()
        // The fragment is only loaded while it is attached, because loadData needs the presenter
        // and the context.
        if (isAdded) {
            loadData(false)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.shhxj_core_fragment_community_bottom
    }

    private fun initRecyclerView(view: View?) {
        recyclerView = view?.findViewById(ViewIds.rlvLayout)
        adapter = CommunityContentAdapter(mContext, sceneId)
        adapter?.setCanUseBeforeLoad(true)
        val classicLayoutManager = CustomLinearLayoutManager(mContext)
        recyclerView?.layoutManager = classicLayoutManager
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(ColorItemDecoration(activity, 0.5f))
        adapter?.setRecyclerView(recyclerView)
        // The load-more request sends the current cursor, so it fetches the page after the last
        // one received.
        adapter?.setOnLoadMoreListener { presenter.loadList(mContext, sceneId, lastId, 20, false) }
        // The empty-view retry resets the cursor and requests with refresh set to true.
        adapter?.setOnEmptyReloadListener { loadData(true) }
    }

    private fun loadData(refresh: Boolean) {
        // Clearing the cursor makes the next response replace the list rather than append to it.
        lastId = ""
        presenter.loadList(mContext, sceneId, lastId, 20, refresh)
    }

    fun initExtras() {
    }

    override fun createPresenter(): CommunityListPresenter {
        return CommunityListPresenter()
    }

    override fun showError(type: EmptyNewView.EmptyViewType?, message: String?) {
        // A failure on the first page shows the empty view. On a later page it only stops
        // load-more and keeps the rows already shown.
        if (StringUtils.isBlank(lastId)) {
            adapter?.notifyEmpty(type)
        } else {
            adapter?.setHasMore(false)
        }
    }

    override fun onListReady(response: CommunityListBean?) {
        response?.let {
            // Example: the first page returns 20 items, isEnd is false and lastId is "x". The list
            // is refreshed, hasMore becomes true and the cursor becomes "x", so load-more then
            // asks for the page after "x".
            if (it.resultList?.size ?: 0 > 0) {
                // A null isEnd counts as the end, which turns off load-more.
                adapter?.setHasMore(!(it.isEnd ?: true))
                if (StringUtils.isBlank(lastId)) {
                    adapter?.refresh(it.resultList)
                } else {
                    adapter?.appendToList(it.resultList)
                }
                lastId = it.lastId ?: ""
            } else {
                // An empty later page leaves the existing rows in place and only stops paging.
                if (StringUtils.isBlank(lastId)) {
                    adapter?.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA)
                }
                adapter?.setHasMore(false)
            }
        } ?: run {
            // A null response on a later page changes nothing, and hasMore stays as it was.
            if (StringUtils.isBlank(lastId)) {
                adapter?.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA)
                adapter?.setHasMore(false)
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
