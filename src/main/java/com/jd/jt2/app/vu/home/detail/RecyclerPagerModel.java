/*
 * Fetches the data for one home screen page over HTTP and hands each result to a ReviewPresenter.
 * The entry point is loadData. On a call made while AppConfig.loggedIn is false, it also fetches a
 * system notice and advertising. It then resets module state, asks the presenter to refresh, and
 * fires the fixed-slot requests. Last, dispatchModules issues one request per selected module,
 * keyed by that module's list position. Every request subscribes on the RxJava IO scheduler, is
 * not awaited, goes through ApiClient.runIfOk or runIfOkMap on success and sends failures to
 * errorHandler.
 */
package com.jd.jt2.app.vu.home.detail;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.jd.jt2.app.bean.BannerDataResponseBean;
import com.jd.jt2.app.bean.CourseDataResponseBean;
import com.jd.jt2.app.bean.DataCenterResponseBean;
import com.jd.jt2.app.bean.HomeObleRaResponseBean;
import com.jd.jt2.app.bean.ModuleAllBean;
import com.jd.jt2.app.bean.NewsFlashDataResponseBean;
import com.jd.jt2.app.bean.ReViewHDataResponseBean;
import com.jd.jt2.app.bean.ResearchDataResponseBean;
import com.jd.jt2.app.bean.StockDataResponseBean;
import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import app.home.review.ReviewPresenter;
import app.config.AppConfig;
import app.util2.ApiClient;
import app.util2.MyAppsManager;
import app.util2.ModuleManager;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.N)
public class RecyclerPagerModel extends BaseModel<ReviewPresenter> {
    /**
     * The presenter goes into the field inherited from BaseModel, and every response callback
     * below dereferences it.
     */
    public RecyclerPagerModel(ReviewPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * This field is static, so all instances share it. It holds the notice map stored by
     * requestSysNotice, and it is null from the start of that request until its callback stores a
     * value.
     */
    public static Map<String, Object> sysNotice;

    // 加载数据
    public void loadData(boolean isNotFirst) {
        // isNotFirst only feeds this log string; nothing below branches on it.
        String logMessage = "loadData, isNotFirst = " + isNotFirst;

        // The notice and advertising are requested only while AppConfig.loggedIn is false. The
        // flag is set to true right after, so later loadData calls skip both requests.
        if(!AppConfig.loggedIn) {
            requestSysNotice();
            requestAdvertising();
        }

        AppConfig.loggedIn = true;

        // The reset runs before refreshAllData and before dispatchModules reads the selected
        // modules, so the dispatch works from the reset selection.
        ModuleManager.resetModules();
        
        presenter.refreshAllData();

        requestBanners();
        requestLiveTrain();
        // The argument tells requestApplications which presenter method gets the list:
        // updateManagerData when no apps are selected, updateAllManagerData otherwise.
        if (MyAppsManager.isSelectDataEmpty())
            requestApplications(true);
        else requestApplications(false);
        requestNewsFlash();

        dispatchModules();
    }

    /**
     * Walks the selected modules in order and starts the request whose endpoint path occurs in the
     * module's interfaceCode. The loop index i is passed on as the presenter position. For
     * example, with the selection [getStockList, getRecList], requestStockList(0) and
     * requestRecList(1) start. Matching uses contains, so the first matching branch wins. The
     * topic PK path, and any module that matches none of the paths, starts no request.
     */
    public final void dispatchModules() {
        List<ModuleAllBean> dataList = ModuleManager.getSelectedModuleBeans();
        String logMessage = "HomeModuleRequest = " + dataList.size();

        // An empty selection starts no module request.
        if(dataList.isEmpty()) return;

        for(int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getInterfaceCode().contains("/customer/app/indexHome/getApplicationsByCondition")) {
                requestApplicationsByCondition(i);  // 数据中心
            } else if (dataList.get(i).getInterfaceCode().contains("/customer/app/indexHome/getRecTrainList")) {
                requestRecTrainList(i);  // 精选课程
            } else if (dataList.get(i).getInterfaceCode().contains("/customer/app/indexHome/getStockList")) {
                requestStockList(i);  // 个股
            } else if (dataList.get(i).getInterfaceCode().contains("/customer/app/indexHome/getRecList")) {
                requestRecList(i);  // 研报
            } else if (dataList.get(i).getInterfaceCode().contains("/customer/app/indexHome/getTopicList")) {
                requestTopicList(i);  // 观点榜单
            } else if (dataList.get(i).getInterfaceCode().contains("/customer/app/pkDetail/getTopicPkByIsRecommend")) {
                // no request is made for the topic PK module
            }
        }
    }

    /**
     * Re-runs only the module requests. Module state is not reset, and the fixed-slot, notice and
     * advertising requests are not repeated.
     */
    public void reload() {
        dispatchModules();
    }

    /**
     * All requests in this class share this handler, which logs the failure under BaseModel's tag
     * and does not call the presenter.
     */
    public final Consumer<Throwable> errorHandler = t -> ApiClient.logError(tag, t);

    public final void requestSysNotice() {
        // sysNotice is cleared first, so it stays null if the success callback never runs.
        sysNotice = null;
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/noticeAlert/getAlertSysNotice")
                .addParam("channel", "0")
                .addParam("noticePosition", "1");
        ApiClient.instance().requestMap(requestModel)
                .subscribeOn(Schedulers.io())
                .subscribe(res ->
                        ApiClient.runIfOkMap(res, () -> {
                            // This is an unchecked cast that assumes the "sysNotice" value is a
                            // map. The same map then goes to onAppsLoaded with a null second
                            // argument.
                            sysNotice = (Map<String, Object>) res.get("sysNotice");
                            presenter.onAppsLoaded(sysNotice, null);
                        }), errorHandler);
    }

    public final void requestAdvertising() {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/advertising/getAdvertisingList")
                .addParam("channel", "1");
        ApiClient.instance().requestMap(requestModel)
                .subscribeOn(Schedulers.io())
                .subscribe(res -> ApiClient.runIfOkMap(res, () -> {
                    presenter.loadAdv(res);
                }), errorHandler);
    }

    public final void requestStockList(int index) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/indexHome/getStockList")
                .addParam("funcCode", "100001001")
                .addParam("pageNum", "1")
                .addParam("pageSize", "5");
        ApiClient.instance().requestAs(requestModel, StockDataResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(res ->
                        ApiClient.runIfOk(res, () -> presenter.updateStockData(res.getData(), index)), errorHandler);
    }

    /**
     * lastDttm is the current time in whole epoch seconds; for example, 1700000000123 ms / 1000
     * gives "1700000000". The request asks for the first page of 3 items.
     */
    public final void requestTopicList(int index) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/indexHome/getTopicList")
                .addParam("lastDttm", String.valueOf(System.currentTimeMillis() / 1000))
                .addParam("pageNum", "1")
                .addParam("pageSize", "3");
        ApiClient.instance().requestAs(requestModel, ReViewHDataResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(res ->
                        ApiClient.runIfOk(res, () -> presenter.updateTopicData(res.getData(), index)), errorHandler);
    }

    /**
     * Unlike the module requests, this result always goes to presenter position 3.
     */
    public final void requestNewsFlash() {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/indexHome/getInfoListByFuncCode")
                .addParam("pageNum", "1")
                .addParam("funcCode", "004005002")
                .addParam("lastDttm", String.valueOf(System.currentTimeMillis() / 1000))
                .addParam("pageSize", "6");
        ApiClient.instance().requestAs(requestModel, NewsFlashDataResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(res ->
                        ApiClient.runIfOk(res, () -> presenter.updateNewsFlashData(res.getData(), 3)), errorHandler);
    }

    public final void requestApplicationsByCondition(int index) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/indexHome/getApplicationsByCondition")
                .addParam("pageNum", "1")
                .addParam("channelCode", "4")
                .addParam("pageSize", "6");
        ApiClient.instance().requestAs(requestModel, DataCenterResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(res ->
                        ApiClient.runIfOk(res, () -> presenter.updateCenterData(res.getData(), index)), errorHandler);
    }

    public final void requestRecTrainList(int index) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/indexHome/getRecTrainList")
                .addParam("pageNum", "1")
                .addParam("pageSize", "5");
        ApiClient.instance().requestAs(requestModel, CourseDataResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(res ->
                        ApiClient.runIfOk(res, () -> presenter.updateCourseData(res.getData(), index)), errorHandler);
    }

    /**
     * The request sends isFirst "1" with a current-seconds lastDttm for the first page of 5 items.
     * The result goes to the module position index.
     */
    public final void requestRecList(int index) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/indexHome/getRecList")
                .addParam("lastDttm", String.valueOf(System.currentTimeMillis() / 1000))
                .addParam("pageNum", "1")
                .addParam("isFirst", "1")
                .addParam("pageSize", "5");
        ApiClient.instance().requestAs(requestModel, ResearchDataResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(res ->
                        ApiClient.runIfOk(res, () -> presenter.updateResearchData(res.getData(), index)), errorHandler);
    }

    /**
     * Banner data comes from getRolationInfos rather than getData and always goes to position 0.
     */
    public final void requestBanners() {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/indexHome/getRolationByCondition")
                .addParam("funcCode", "1100001")
                .addParam("pageNum", "1")
                .addParam("pageSize", "10");
        ApiClient.instance().requestAs(requestModel, BannerDataResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(res ->
                        ApiClient.runIfOk(res, () -> presenter.updateBannerData(res.getRolationInfos(), 0)), errorHandler);
    }

    /**
     * The train list comes from getTrainList and always goes to position 1.
     */
    public final void requestLiveTrain() {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/indexVideo/getLiveTrainList")
                .addParam("pageSize", "10")
                .addParam("pageNum", "1");
        ApiClient.instance().requestAs(requestModel, HomeObleRaResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(res ->
                        ApiClient.runIfOk(res, () -> presenter.updateObleRaData(res.getTrainList(), 1)), errorHandler);
    }

    /**
     * isEmpty picks the target: true sends the "list" value to updateManagerData, false sends it
     * to updateAllManagerData, both at position 2. The cast is unchecked, and if the key is
     * absent, null is passed on.
     */
    public final void requestApplications(boolean isEmpty) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/info/getApplications")
                .addParam("channelCode", "1")
                .addParam("attribution", "1");
        ApiClient.instance().requestMap(requestModel)
                .subscribeOn(Schedulers.io())
                .subscribe(res -> ApiClient.runIfOkMap(res, () -> {
                    if (isEmpty) {
                        presenter.updateManagerData((List<Map<String, Object>>) res.get("list"), 2);
                    } else {
                        presenter.updateAllManagerData((List<Map<String, Object>>) res.get("list"), 2);
                    }
                }), errorHandler);
    }
}
