/*
 * Shows a search entry view and a RefreshReviewView, each added at run time to its own FrameLayout
 * inside the inflated fragment_info layout. onViewCreated pads for the status bar, builds both
 * views and then starts listening on LiveEventBus. CUSTOM events carrying voteType and topicId are
 * passed to the info view's loadTopic. onResume and refresh forward to the info view, and
 * onDestroyView drops both references so that a recreated view builds fresh ones.
 */
package app.homeinfo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.resources2.ResourceIds
import app.stock.callback.RefreshReviewView
import app.util2.WebViewUtils
import app.web.fragment.PageTrackFragment
import com.jd.jt2.R
import com.jd.jt2.lib.model.EventData
import com.jeremyliao.liveeventbus.LiveEventBus
import home.info.search.SearchEntryView
import web.model.JsAction

class InfoFragment(private val pageName: String? = null) : PageTrackFragment() {

    private var searchView: SearchEntryView? = null
    private var infoView: RefreshReviewView? = null

    override fun getPageName() = pageName

    fun initInfoView() {
        // Returns early once a view exists, so a repeated call adds no second view. onDestroyView
        // resets the field, so the next onViewCreated adds a new one.
        if (infoView != null) return
        infoView = context?.let { RefreshReviewView(it) }
        requireView().findViewById<FrameLayout>(ResourceIds.frameContainer)!!.addView(infoView)
    }

    fun initSearchView() {
        if (searchView != null) return
        searchView = context?.let { SearchEntryView(it) }
        requireView().findViewById<FrameLayout>(ResourceIds.frameSearch)!!.addView(searchView)
    }

    fun observeEvents() {
        // Events arrive under the TAG key and stop with this fragment's view lifecycle, so senders must
        // post with the same key.
        LiveEventBus.get(TAG!!, EventData::class.java).observe(viewLifecycleOwner, object : Observer<EventData> {
            override fun onChanged(msg: EventData) {
                if (msg.what == JsAction.CUSTOM) {
                    // The event data is expected to be a map holding an Int under voteType and a
                    // String under topicId; the casts rely on that shape.
                    val data = msg.data as Map<*, *>
                    val voteType = data["voteType"] as Int
                    val topicId = data["topicId"] as String
                    infoView?.loadTopic(voteType, topicId)
                }
            }
        })
    }

    fun refresh() {
        infoView?.scrollToTopAndRefresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_info, container, false)
    }

    override fun onResume() {
        super.onResume()
        infoView?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WebViewUtils.applyStatusBarPadding(context, requireView().findViewById<LinearLayout>(ResourceIds.fragmentInfo))
        // infoView is created before observing starts, so loadTopic calls coming from events have
        // a view to reach.
        initSearchView()
        initInfoView()
        observeEvents()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        infoView = null
        searchView = null
    }

    companion object {
        val TAG: String? = InfoFragment::class.simpleName
    }
}
