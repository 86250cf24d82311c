/*
 * Loads one sentiment entry by id for the detail screen, then sends a preload request whose
 * response is discarded. It also fetches a market snapshot for a code on a separate request. All
 * requests run on the io scheduler, report to SentimentDetailView and share errorHandler for
 * failures.
 */
package com.jd.jt2.app.vu.sentimentdetail;

import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import shared.base.core.ui.views.sentimentdetail.SentimentDetailView;
import com.jd.jt2.core.constant.ApiConstants;
import app.config.AppConfig;
import com.jd.jt2.core.net.NetTools;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SentimentDetailModel extends BaseModel<SentimentDetailView> {
    public SentimentDetailModel(SentimentDetailView view) {
        this.view = view;
    }

    public final Consumer<Throwable> errorHandler = throwable -> NetTools.handleError(context, throwable);

    public void loadSentimentDetail(String id) {
        // 通过id 请求情绪详情
        NetModel.RequestModel request = new NetModel.RequestModel().url(AppConfig.API_URL + "/sentiment/api/app/getSentimentInfoById")
                .addParam("userId", AppConfig.DEFAULT_USER_ID)
                .addParam("id", id);
        NetTools.getApi().requestMap(request)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> NetTools.runIfSuccess(response, () -> {
                    // The whole response map is passed, not just its data entry, so the view picks
                    // out the fields itself.
                    view.showSentimentDetail(response);
                    // The preload follows only a successful detail load.
                    loadInitialData();
                }), errorHandler);
    }

    public void loadSnapshot(String code) {
        NetModel.RequestModel request = new NetModel.RequestModel().url(AppConfig.BASE_URL + "/api/quotation/get_snapshot")
                .addParam("request", code);
        // The snapshot's data entry reaches the view without a success check; a missing key yields
        // null.
        NetTools.getApi().requestMap(request)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> view.showSnapshot(response.get("data")), errorHandler);
    }


    /**
     * Only errors have an effect, via errorHandler.
     */
    public void loadInitialData() {

        NetModel.RequestModel request = new NetModel.RequestModel().url(ApiConstants.preloadUrl);

        NetTools.getApi().requestMap(request)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // 仅发起请求，不处理结果
                }, errorHandler);
    }

}
