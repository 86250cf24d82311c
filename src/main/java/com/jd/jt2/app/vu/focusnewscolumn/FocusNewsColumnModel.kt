/*
 * Sends the network requests for FocusNewsColumnPresenter through NetTools on the io scheduler and
 * pushes successful results into the presenter. A home load sends the banner request on its own
 * and zips the topic PK and info list requests, so those two results arrive together as a list of
 * two. Most success callbacks are wrapped in NetTools.runIfSuccess with a VoidAction, and every
 * subscription sends failures to the shared errorHandler. The int passed to the presenter's show
 * methods depends on the path: 0 for the banner and for lists by funcCode, 1 for the zipped home
 * list, 2 for loadInfoList and 3 for a reloaded topic PK.
 */
package com.jd.jt2.app.vu.focusnewscolumn

import com.jd.jt2.app.bean.InfoBannerResponseBean
import com.jd.jt2.app.bean.InfoListDataResponseBean
import com.jd.jt2.app.bean.TopicPkDataResponseBean
import com.jd.jt2.lib.model.NetModel
import com.jd.jt2.lib.mvp.BaseModel
import core.common.base.app.mvp.focusnews.FocusNewsColumnPresenter
import com.jd.jt2.core.constant.ApiConstants
import app.callback2.VoidAction as Action
import com.jd.jt2.core.net.NetTools
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class FocusNewsColumnModel(focusNewsColumnPresenter: FocusNewsColumnPresenter) : BaseModel<FocusNewsColumnPresenter>(
        focusNewsColumnPresenter) {

    /**
     * One failure path for every subscription here; it passes the model's tag together with the
     * throwable to NetTools.handleError.
     */
    private val errorHandler = Consumer<Throwable> { e -> NetTools.handleError(tag, e) }

    /**
     * Only builds the request observable and subscribes to nothing, so callers choose the
     * scheduler and whether to zip it.
     */
    fun requestTopicPk(): Observable<TopicPkDataResponseBean> {
        return NetTools.instance()
                .requestBean(NetModel.RequestModel()
                        .url(ApiConstants.TOPIC_PK_URL)
                        .addParam("isRecommend", "1"),
                        TopicPkDataResponseBean::class.java)
    }

    fun requestInfoListAndTopicPk(pageNum: Int, pageSize: Int, lastDttm: Long) {
        val infoListObservable = buildInfoListObservable(pageNum, pageSize, lastDttm)
        // zip waits for both responses and emits once, so the topic PK and the list page reach
        // ResultConsumer together; if either request fails, errorHandler gets the error and
        // neither result is shown.
        Observable.zip(requestTopicPk(), infoListObservable, TopicPkZipper)
                .subscribeOn(Schedulers.io())
                .subscribe(ResultConsumer(pageNum), errorHandler)
    }

    fun requestInfoBanner() {
        NetTools.instance()
                .requestBean(NetModel.RequestModel()
                        .url(ApiConstants.INFO_BANNER_URL)
                        .addParam("funcCode", "001999"),
                        InfoBannerResponseBean::class.java)
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { response ->
                    NetTools.runIfSuccess(response, Action { presenter.showInfoBanner(response.getData(), 0) })
                }, errorHandler)
    }

    /**
     * 请求首页的数据
     */
    fun requestHomeData(pageNumber: Int, pageSize: Int, lastDttm: Long) {
        // The banner request is not part of the zip, so the banner and the list may arrive in
        // either order.
        requestInfoBanner()
        requestInfoListAndTopicPk(pageNumber, pageSize, lastDttm)
    }

    fun loadTopicPk() {
        requestTopicPk()
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { response -> NetTools.runIfSuccess(response, Action { presenter.showTopicPk(response.getData(), 3) }) }, errorHandler)
    }

    fun loadInfoList(pageNum: Int, pageSize: Int, lastDttm: Long) {
        buildInfoListObservable(pageNum, pageSize, lastDttm)
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { bean -> NetTools.runIfSuccess(bean, Action { presenter.showInfoList(bean.getData(), 2, pageNum, "004001") }) }, errorHandler)
    }

    fun buildInfoListObservable(pageNum: Int, pageSize: Int, lastDttm: Long): Observable<InfoListDataResponseBean> {
        return NetTools.instance()
                .requestBean(NetModel.RequestModel()
                        .url(ApiConstants.INFO_LIST_URL)
                        .addParam("infoType", "1")
                        .addParam("isFirst", pageNum)
                        .addParam("lastDttm", lastDttm)
                        .addParam("pageNum", pageNum)
                        .addParam("pageSize", pageSize),
                        InfoListDataResponseBean::class.java)
    }

    fun requestByParam(param: String) {

        NetTools.instance().requestMap(NetModel.RequestModel()
                .url(ApiConstants.PARAM_REQUEST_URL)
                .addParam("request", param))
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { map -> presenter.showParamResult(map["data"] as String?) },
                        this.errorHandler)
    }

    fun requestTopicTeam(team: Int, topicId: String) {
        NetTools.instance().requestMap(NetModel.RequestModel()
                .url(ApiConstants.TOPIC_TEAM_URL)
                .addParam("channel", "1")
                .addParam("topicId", topicId)
                .addParam("team", team))
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { _map -> NetTools.runIfSuccess(_map, Action { loadTopicPk() }) }, errorHandler)
    }

    /**
     * 根据funcCode获取分页的情报列表
     */
    fun requestInfoListByFunc(pageNum: Int, pageSize: Int, lastDttm: Long, funcCode: String) {
        NetTools.instance()
                .requestBean(NetModel.RequestModel()
                        .url(ApiConstants.INFO_LIST_BY_FUNC_URL)
                        .addParam("funcCode", funcCode)
                        .addParam("lastDttm", lastDttm)
                        .addParam("pageNum", pageNum)
                        .addParam("pageSize", pageSize),
                        InfoListDataResponseBean::class.java)
                .subscribeOn(Schedulers.io())
                .subscribe(InfoListConsumer(pageNum, funcCode), errorHandler)
    }

    /**
     * Reads the two-element list built by TopicPkZipper: index 0 must be the topic PK response and
     * index 1 the info list, so the casts depend on the order of the zip arguments.
     */
    private inner class ResultConsumer constructor(private val pageNum: Int) : Consumer<List<Any>> {

        override fun accept(list: List<Any>?) {
            if (list == null) {
                return
            }

            val topicPkDataResponse = list[0] as TopicPkDataResponseBean
            // Each response is checked on its own, so a failed topic PK response still lets a
            // successful info list through, and the reverse.
            NetTools.runIfSuccess(topicPkDataResponse, TopicPkRunnable(topicPkDataResponse))

            val infoListDataResponseBean = list[1] as InfoListDataResponseBean
            NetTools.runIfSuccess(infoListDataResponseBean, InfoListDataRunnable(infoListDataResponseBean))
        }

        private inner class TopicPkRunnable constructor(private val bean: TopicPkDataResponseBean) : Action {
            override fun run() {
                presenter.updateTopicPk(bean.getData())
            }
        }

        private inner class InfoListDataRunnable constructor(private val bean: InfoListDataResponseBean) : Action {
            override fun run() {
                // Show code 1 with the fixed funcCode 004001 marks the list that comes from the
                // zipped home load.
                presenter.showInfoList(bean.getData(), 1, pageNum, "004001")
            }
        }
    }

    // 把话题PK和情报列表两个请求的结果合并成一个列表
    private object TopicPkZipper : BiFunction<TopicPkDataResponseBean, InfoListDataResponseBean, List<Any>> {
        override fun apply(topicPkDataResponseBean: TopicPkDataResponseBean,
                       infoListResponseBody: InfoListDataResponseBean): List<Any> {
            // The order of insertion here must match the indices that ResultConsumer reads.
            val result = ArrayList<Any>()
            result.add(topicPkDataResponseBean)
            result.add(infoListResponseBody)
            return result
        }
    }

    /**
     * Carries pageNum and funcCode from the request, so the presenter gets them with the data
     * under show code 0.
     */
    private inner class InfoListConsumer constructor(private val pageNum: Int, private val funcCode: String) : Consumer<InfoListDataResponseBean> {

        override fun accept(bean: InfoListDataResponseBean) {
            NetTools.runIfSuccess(bean, InfoListRunnable(bean))
        }

        private inner class InfoListRunnable constructor(private val bean: InfoListDataResponseBean) : Action {
            override fun run() {
                presenter.showInfoList(bean.getData(), 0, pageNum, funcCode)
            }
        }
    }
}
