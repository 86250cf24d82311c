/*
 * Loads a comment's reply thread page by page for a ReplyDataView and keeps a lastId cursor
 * between calls. A first-page call clears the cursor and sends the whole response to
 * showReplyList. A load-more call sends the stored cursor, gives the view the reply list and end
 * flag, and may also give it the main comment. Each successful response replaces the cursor, and
 * the loading flag decides whether later errors are shown or only reported.
 */
package app.community.reply

import android.content.Context
import app.common.util.PageHelper
import app.community.detail.api.DetailApi
import community.detail.reply.callback.ReplyDataView
import app.fragment.base.mvp.Presenter
import app.net.request.ApiRequest
import net.callback.HttpCallback
import com.jd.jr.stock.community.detail.bean.ReplyListBean
import com.jd.jr.stock.frame.widget.EmptyNewView

/**
 * 评论回复
 */
class ReplyPresenter(private val context: Context) : Presenter<ReplyDataView>() {
    /**
     * Becomes true once a first-page response arrives; after that, load-more responses skip
     * showMainComment and errors are only reported.
     */
    private var loading: Boolean = false
    /**
     * Paging cursor sent with every request. It is reset to empty for each first-page load, then
     * replaced by each response's lastId.
     */
    private var lastId: String = ""

    fun loadReplies(targetId: String, floorId: String, isLoadMore: Boolean) {
        // This must run before the request is built, because lastId is read when the
        // fetchCommentDetail call at the end of this method is evaluated.
        if (!isLoadMore) lastId = ""
        val request = ApiRequest<DetailApi>()
        request.load(context, DetailApi::class.java, 2)
        request.execute(object : HttpCallback<ReplyListBean>() {
            override fun onSuccess(vo: ReplyListBean?) {
                if (isViewAttached) {
                    // A null response leaves both the cursor and the view unchanged.
                    if (vo == null) return
                    if (!isLoadMore) {
                        loading = true
                        view.showReplyList(vo)
                        lastId = vo.lastId
                    } else {
                        // Example: a load-more that runs before any first page has loaded shows
                        // the response's main comment if it has one; after a first page has
                        // loaded, the main comment is skipped.
                        if (!loading && vo.comment != null) {
                            view.showMainComment(vo.comment!!)
                        }
                        lastId = vo.lastId
                        view.showReplies(vo.replyList, isLoadMore, vo.isEnd)
                    }
                }
            }

            override fun onError(code: String, message: String) {
                if (isViewAttached) {
                    if (loading) {
                        // Once a first page has loaded, failures only go to
                        // PageHelper.reportEvent, and showError is not called over the list
                        // already shown.
                        PageHelper.reportEvent(message)
                    } else {
                        view.showError(EmptyNewView.EmptyViewType.TAG_EXCEPTION, message)
                    }
                }
            }

            override fun onComplete() {

            }
        }, request.result.fetchCommentDetail(targetId, floorId, lastId, "10").subscribeOn(io.reactivex.schedulers.Schedulers.io()))
    }
}
