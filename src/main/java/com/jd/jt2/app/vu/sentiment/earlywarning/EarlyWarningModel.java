/*
 * Network layer for the early-warning screen. Each public method builds one request, runs it on
 * the RxJava io scheduler and hands the result to the bound EarlyWarningView, and every failure
 * goes to the shared errorHandler. Label info comes from the IFIS host, the sentiment user list
 * from the API host and snapshots from the base host. A successful user-list load is followed by a
 * preload request whose response is discarded.
 */
package com.jd.jt2.app.vu.sentiment.earlywarning;

import com.jd.jt2.app.bean.SentimentResponseBean;
import com.jd.jt2.app.bean.UserLabelResponseBean;
import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import shared.base.core.ui.views.sentiment.earlywarning.EarlyWarningView;
import com.jd.jt2.core.constant.ApiConstants;
import app.config.AppConfig;
import com.jd.jt2.core.net.NetTools;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class EarlyWarningModel extends BaseModel<EarlyWarningView> {
    public EarlyWarningModel(EarlyWarningView view) {
        this.view = view;
    }

    /**
     * Passed as the error callback of every subscription here, so network failures are reported
     * through NetTools with the model's context.
     */
    public final Consumer<Throwable> errorHandler = throwable -> NetTools.handleError(context, throwable);

    public void loadUserLabels() {
        NetModel.RequestModel request = new NetModel.RequestModel().url(AppConfig.IFIS_URL + "/customer/app/label/getUserLabelInfo");
        // The view call is wrapped in NetTools.runIfSuccess together with the response, so the
        // decision to show labels is made there rather than here.
        NetTools.getApi().requestBean(request, UserLabelResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> NetTools.runIfSuccess(response, () ->
                        view.showUserLabels(response.getData())), errorHandler);
    }

    public void loadInitialData() {
        NetModel.RequestModel request = new NetModel.RequestModel().url(ApiConstants.preloadUrl);

        // Only a failure has an effect, through errorHandler.
        NetTools.getApi().requestMap(request)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // 仅发起请求，不处理结果
                }, errorHandler);
    }

    public void loadSentimentUsers(String search, String labelContent, int pageNum, int pageSize, String time) {
        // userId is always AppConfig.DEFAULT_USER_ID; pageNum and pageSize pass straight through
        // for paging.
        NetModel.RequestModel request = new NetModel.RequestModel().url(AppConfig.API_URL + "/sentiment/api/app/getSentimentUserList")
                .addParam("userId",AppConfig.DEFAULT_USER_ID)
                .addParam("search", search)
                .addParam("labelContent", labelContent)
                .addParam("pageSize", pageSize)
                .addParam("time", time)
                .addParam("pageNum", pageNum);

        NetTools.getApi().requestBean(request, SentimentResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> NetTools.runIfSuccess(response, () -> {
                    view.showSentimentUsers(response.getData());
                    // The preload request is sent only after the view has received the list, and
                    // only on the success path.
                    loadInitialData();
                }), errorHandler);
    }

    public void loadSnapshot(String code) {
        NetModel.RequestModel request = new NetModel.RequestModel().url(AppConfig.BASE_URL + "/api/quotation/get_snapshot")
                .addParam("request", code);
        // The data entry of the raw map goes to showSnapshot without a success check; a missing
        // key gives null.
        NetTools.getApi().requestMap(request)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {view.showSnapshot(response.get("data"));},errorHandler);
    }
}
