/*
 * Loads one batch of the recommended community feed for a CommunityListListener view and passes
 * the outcome back to it. loadList builds a CommunityApi request and hands the callback the
 * getRecommendFlow observable, subscribed on the IO scheduler. The callback sends a non-null
 * result to onListReady and sends an empty or failed result to showError, but only while a view is
 * attached.
 */
package app.community.presenter

import android.content.Context
import app.stock.network.api.CommunityApi
import app.fragment.base.mvp.Presenter
import app.community.report.CommunityListListener
import app.net.request.ApiRequest
import net.callback.HttpCallback
import com.jd.jr.stock.core.newcommunity.bean.CommunityListBean
import com.jd.jr.stock.frame.widget.EmptyNewView

class CommunityListPresenter : Presenter<CommunityListListener>() {
    /**
     * isRefresh is only passed to setLoadingCancelable, while type, lastId and count go unchanged
     * to getRecommendFlow.
     */
    fun loadList(mContext: Context, type: Int, lastId: String, count: Int, isRefresh: Boolean) {

        val request = ApiRequest<CommunityApi>()
        request.load(mContext, CommunityApi::class.java, 2)
        request.setLoadingCancelable(isRefresh)
        request.execute(object : HttpCallback<CommunityListBean>() {
            override fun onSuccess(jdVo: CommunityListBean?) {
                // Responses that arrive after the view detaches are dropped, so view is touched
                // only while it is attached.
                if (isViewAttached) {
                    if (jdVo != null) {
                        view.onListReady(jdVo)
                    } else {
                        // A null body counts as no data and carries an empty message, while
                        // onError below forwards the server message.
                        view.showError(EmptyNewView.EmptyViewType.TAG_NO_DATA, "")
                    }
                }
            }

            override fun onError(code: String, message: String) {
                if (isViewAttached) {
                    view.showError(EmptyNewView.EmptyViewType.TAG_EXCEPTION, message)
                }
            }

            override fun onComplete() {

            }
        }, request.result.getRecommendFlow(type, lastId, count).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
    }
}
