/*
 * Loads one page of a channel's news flow for a CommunityRefreshListener view. loadPagedList
 * builds a CommunityApi request with setLoadingCancelable(false) and passes in the getNewsFlow
 * observable, subscribed on the IO scheduler. A response body goes to onListUpdated together with
 * the isFirstLoaded flag, and a null body or an error goes to showError. Callbacks do nothing once
 * the view has detached.
 */
package app.community.presenter

import android.content.Context
import app.stock.network.api.CommunityApi
import app.fragment.base.mvp.Presenter
import app.community.report.CommunityRefreshListener
import app.net.request.ApiRequest
import net.callback.HttpCallback
import com.jd.jr.stock.core.newcommunity.bean.CommunityListBean
import com.jd.jr.stock.frame.widget.EmptyNewView

class CommunityPagePresenter : Presenter<CommunityRefreshListener>() {

    /**
     * 获取列表
     * @param sceneType 场景标识
     * @param page 客户端分页计算出的页码
     * @param code 频道标识
     * @param lastId 上一次返回的最后一条ID
     * @param count 每页返回数
     * @param isFirstLoaded 是否读取更多
     */
    fun loadPagedList(mContext: Context, sceneType: Int, page: Int, code: String, lastId: String, count: Int, isFirstLoaded: Boolean) {
        val request = ApiRequest<CommunityApi>()
        request.load(mContext, CommunityApi::class.java, 2)
        request.setLoadingCancelable(false)
        request.execute(object : HttpCallback<CommunityListBean>() {
            override fun onSuccess(jdVo: CommunityListBean?) {
                if (isViewAttached) {
                    if (jdVo != null) {
                        // isFirstLoaded is not sent to the server and only travels back to the
                        // view alongside the result.
                        view.onListUpdated(jdVo, isFirstLoaded)
                    } else {
                        // A null body is reported as TAG_NO_DATA with an empty message, whereas
                        // onError passes the server message with TAG_EXCEPTION.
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
        }, request.result.getNewsFlow(sceneType, page, code, lastId, count).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        )
    }
}
