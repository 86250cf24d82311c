/*
 * Fetches the data for the info detail screen through NetTools and hands each result to the
 * ReviewPresenter. startRefresh clears the presenter's list and shows cached news at once.
 * refreshAll then requests the banner, and requests the topic PK and info list together through
 * Observable.zip. Every request subscribes on Schedulers.io(), and failures go only to
 * errorConsumer, which logs them. A successful response reaches the presenter only through
 * NetTools.runIfOk. ResponseZipper and ZippedResultConsumer share one contract: the zipped list
 * holds the topic PK response at index 0 and the info list response at index 1.
 */
package com.jd.jt2.app.vu.homeinfo.detail

import com.jd.jt2.app.bean.InfoBannerResponseBean
import com.jd.jt2.app.bean.InfoListResponseBean
import com.jd.jt2.app.bean.TopicPkDataResponseBean
import com.jd.jt2.lib.model.NetModel
import com.jd.jt2.lib.mvp.BaseModel
import app.stock.callback.ReviewPresenter
import app.callback2.VoidAction
import com.jd.jt2.core.net.NetTools
import app.config.AppConfig
import app.infonews.InfoNewsUtils
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * @Description: <消息详情model>
 * @Package: com.jd.jt2.app.vu.homeinfo.detail
 */
class InfoDetailModel(infoDetailPresenter: ReviewPresenter): BaseModel<ReviewPresenter>(infoDetailPresenter) {

    /**
     * Every subscription in this model uses this consumer. A failure is only logged under tag and
     * the presenter gets no call, so the screen keeps whatever it last showed.
     */
    private val errorConsumer = Consumer<Throwable> {
        NetTools.logError(tag, it)
    }

    companion object {

        /**
         * 将话题PK与资讯列表两个结果合并为一个列表
         */
        object ResponseZipper: BiFunction<TopicPkDataResponseBean, InfoListResponseBean, List<Any>> {

            /**
             * Fills a new list in a fixed order. ZippedResultConsumer.accept reads the list back
             * by position and casts each entry, so changing the insertion order here breaks those
             * casts.
             */
            override fun apply(responseBean: TopicPkDataResponseBean, infoListResponseBean: InfoListResponseBean)
                :ArrayList<Any> {
                val result = ArrayList<Any>()
                result += responseBean
                result += infoListResponseBean
                return result
            }

        }
    }

    /**
     * The banner request and the zipped request are started independently and neither waits for
     * the other, so their results can reach the presenter in either order.
     */
    fun refreshAll(pageNum: Int, pageSize: Int, lastDttm: Long) {
        loadBanner()
        requestInfoAndTopicPk(pageNum, pageSize, lastDttm)
    }

    /**
     * 获取资讯列表
     * @param pageNum Int 页码
     * @param lastDttm Long
     * @return Observable<InfoListResponseBean>
     */
    fun createInfoListObservable(pageNum: Int, pageSize: Int, lastDttm: Long): Observable<InfoListResponseBean> {
        val message = "infoListObservable, pageNum = $pageNum, lastDttm = $lastDttm"

        val infoListModel = NetModel.RequestModel().url("${AppConfig.IFIS_URL}/customer/app/infoIndex/getRecList")
            .addParam("infoType", "1")
            .addParam("isFirst", pageNum)
            .addParam("lastDttm", lastDttm)
            .addParam("pageNum", pageNum)
            .addParam("pageSize", pageSize)

        // Returns the Observable without subscribing to it. requestInfoAndTopicPk zips it with the
        // topic PK request, and requestInfoList subscribes to it directly.
        return NetTools.instance().requestAs(infoListModel, InfoListResponseBean::class.java)
    }

    /**
     * clearList runs first, then the cached news are shown right away, and the network requests go
     * out last, so their responses follow the cached items.
     */
    fun startRefresh(pageNum: Int, pageSize: Int, lastDttm: Long) {
        presenter.clearList()
        loadCachedNews()
        refreshAll(pageNum, pageSize, lastDttm)
    }

    /**
     * Reloads only the topic PK section. addTopicPk calls this after its request succeeds.
     */
    fun loadTopicPk() {
        requestTopicPk()
            .subscribeOn(Schedulers.io())
            .subscribe(object : Consumer<TopicPkDataResponseBean> {
                override fun accept(t: TopicPkDataResponseBean) {
                    NetTools.runIfOk(t) {
                        presenter.showTopicPkList(t.data, 4)
                    }
                }
            }, errorConsumer)
    }

    /*缓存中先取资讯显示，再等待网络结果返回*/
    fun loadCachedNews() {
        // Reads InfoNewsUtils.infoNewsList on the caller's thread, unlike the network loads, which
        // subscribe on Schedulers.io().
        presenter.showCachedNews(InfoNewsUtils.infoNewsList, 1)
    }

    fun requestTopicPk(): Observable<TopicPkDataResponseBean> {
        val topicPkModel = NetModel.RequestModel()
            .url("${AppConfig.IFIS_URL}/customer/app/pkDetail/getTopicPkByIsRecommend")
            .addParam("isRecommend", "1")

        return NetTools.instance().requestAs(topicPkModel, TopicPkDataResponseBean::class.java)
    }

    /**
     * 请求资讯列表和话题PK数据，且使用Zip操作符进行组合
     */
    fun requestInfoAndTopicPk(pageNum: Int, pageSize: Int, lastDttm: Long) {
        val message = "requestInfoListAndTopicPk, pageNum = $pageNum, lastDttm = $lastDttm"

        val infoListObservable = createInfoListObservable(pageNum, pageSize, lastDttm)
        val topicPkObservable = requestTopicPk()

        // zip emits once both requests have produced a response. If either fails, the error goes
        // to errorConsumer and this call updates neither section.
        Observable.zip(topicPkObservable, infoListObservable, ResponseZipper)
            .subscribeOn(Schedulers.io())
            .subscribe(ZippedResultConsumer(this, pageNum), errorConsumer)
    }

    /**
     * 请求资讯列表
     * @param pageNum Int
     * @param lastDttm Long
     */
    fun requestInfoList(pageNum: Int, pageSize: Int, lastDttm: Long) {
        val message = "requestInfoList, pageNum = $pageNum, lastDttm = $lastDttm"
        // Requests the info list alone, without the topic PK call, and hands the result to the
        // presenter with the given pageNum.
        createInfoListObservable(pageNum, pageSize, lastDttm)
            .subscribeOn(Schedulers.io())
            .subscribe(object : Consumer<InfoListResponseBean> {
                override fun accept(bean: InfoListResponseBean) {
                    NetTools.runIfOk(bean) {
                        presenter.showInfoList(bean.data, 2, pageNum)
                    }
                }
            }, errorConsumer)
    }

    /**
     * 处理Zip组合后的话题PK与资讯列表结果
     */
    class ZippedResultConsumer(private val model: InfoDetailModel, private val pageNum: Int)
        : Consumer<List<Any>> {

        /**
         * Returns early on a null list. Each response is then passed to NetTools.runIfOk
         * separately, so a topic PK response that doesn't pass still lets the info list be shown,
         * and vice versa.
         */
        override fun accept(t: List<Any>?) {
            t?: return
            val topicPkBean = t[0] as TopicPkDataResponseBean
            NetTools.runIfOk(topicPkBean, TopicPkUpdater(topicPkBean, model))

            val infoListBean = t[1] as InfoListResponseBean
            NetTools.runIfOk(infoListBean, InfoListUpdater(infoListBean, model, pageNum))
        }

        /**
         * Wraps the topic PK update as a VoidAction so that it can be passed to NetTools.runIfOk.
         */
        class TopicPkUpdater(private val topicPkBean: TopicPkDataResponseBean, private val model: InfoDetailModel)
            : VoidAction {

            override fun run() {
                model.presenter.showTopicPks(topicPkBean.data)
            }
        }

        /**
         * Carries pageNum over from the zipped request, so the presenter receives the page this
         * list belongs to.
         */
        class InfoListUpdater(private val infoListBean: InfoListResponseBean,
                              private val model: InfoDetailModel,
                              private val pageNum: Int)
            : VoidAction {

            override fun run() {
                model.presenter.showInfoList(infoListBean.data, 2, pageNum)
            }
        }
    }

    fun addTopicPk(team: Int, topicId: String) {
        val topicPkModel = NetModel.RequestModel()
            .url("${AppConfig.IFIS_URL}/customer/app/topicList/addTopicPk")
            .addParam("channel", "1")
            .addParam("topicId", topicId)
            .addParam("team", team)

        // requestMap yields the raw response map. When it passes NetTools.runIfOk, the topic PK
        // section is fetched again through loadTopicPk so that it shows the change.
        NetTools.instance().requestMap(topicPkModel)
            .subscribeOn(Schedulers.io())
            .subscribe(object : Consumer<Map<String, Any?>> {
                override fun accept(map: Map<String, Any?>) {
                    NetTools.runIfOk(map) {
                        loadTopicPk()
                    }
                }
            }, errorConsumer)
    }

    fun loadBanner() {
        val bannerModel = NetModel.RequestModel().url("${AppConfig.IFIS_URL}/customer/app/infoIndex/getRotionChartList")
            .addParam("funcCode", "001999")

        // The banner result goes to the presenter on its own, independent of the zipped request
        // that refreshAll starts alongside it.
        NetTools.instance().requestAs(bannerModel, InfoBannerResponseBean::class.java)
            .subscribeOn(Schedulers.io())
            .subscribe(object : Consumer<InfoBannerResponseBean> {
                override fun accept(t: InfoBannerResponseBean) {
                    NetTools.runIfOk(t) {
                        presenter.showBanners(t.data, 0)
                    }
                }
            }, errorConsumer)
    }

    fun loadSnapshot(param: String) {
        val snapshotModel = NetModel.RequestModel().url("${AppConfig.BASE_URL}/api/quotation/get_snapshot")
            .addParam("request", param)
        NetTools.instance().requestMap(snapshotModel)
            .subscribeOn(Schedulers.io())
            .subscribe(object: Consumer<Map<String, Any?>> {
                override fun accept(map: Map<String, Any?>) {
                    // Unlike the other handlers, this one does not go through NetTools.runIfOk.
                    // The "data" entry is passed on as a nullable String, so a missing key gives
                    // null.
                    presenter.showSnapshot(map["data"] as String?)
                }
            }, errorConsumer)
    }
}
