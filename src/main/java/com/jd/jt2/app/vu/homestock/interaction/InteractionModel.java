/*
 * Sends interaction-list, share-image and thumbs-up requests and passes successful responses to an
 * InteractionPresenter. Each method builds a request against AppConfig.IFIS_URL, subscribes on the
 * RxJava IO scheduler and calls the presenter inside ApiClient.runIfOk or runIfOkMap. Failures go
 * only to errorHandler. The methods share no state besides the presenter, so they can be called in
 * any order.
 */
package com.jd.jt2.app.vu.homestock.interaction;

import com.jd.jt2.app.bean.InteractionResponseBean;
import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import app.interaction.mvp.InteractionPresenter;
import app.config.AppConfig;
import app.util2.ApiClient;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class InteractionModel extends BaseModel<InteractionPresenter> {
    public InteractionModel(InteractionPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * pageNum and pageSize are sent unchanged. Each page goes to showData on its own, and this
     * class keeps no earlier pages.
     */
    public void requestInteractionList(int pageNum, int pageSize) {
        String logMessage = "requestData, pageNum = " + pageNum;
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/interactionInfoList/selectInteractionInfoList")
                .addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize);
        ApiClient.instance().requestAs(requestModel, InteractionResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(res ->
                        ApiClient.runIfOk(res, () -> presenter.showData(res.getData())), errorHandler);
    }

    /**
     * The caller's map is changed in place: "image" is set to the imgUrl value, and that same map
     * goes to showShare. String.valueOf turns a missing imgUrl into the text "null".
     */
    public void requestShareImage(Map<String, String> data) {
        String logMessage = "requestShareData, id = " + data.get("interactionId");
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/shareImg/getActionImg")
                .addParam("id", data.get("interactionId"));
        ApiClient.instance().requestMap(requestModel)
                .subscribeOn(Schedulers.io())
                .subscribe(res ->
                        ApiClient.runIfOkMap(res, () -> {
                            String url = String.valueOf(res.get("imgUrl"));
                            data.put("image", url);
                            presenter.showShare(data);
                        }), errorHandler);
    }

    /**
     * status and id are sent as given, and notifyThumbupClick receives nothing from the response.
     */
    public void requestThumbsUp(int status, String id) {
        String logMessage = "requestZanClickData, status = " + status + "," + id;
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/interactionInfoList/updateThumbsupInfo")
                .addParam("objectSource", "b")
                .addParam("thumbupObjectId", id)
                .addParam("status", status)
                .addParam("datasource", "2");
        ApiClient.instance().requestMap(requestModel)
                .subscribeOn(Schedulers.io())
                .subscribe(res ->
                        ApiClient.runIfOkMap(res, () -> presenter.notifyThumbupClick()), errorHandler);
    }

    /**
     * Logs the failure under BaseModel's tag; the presenter is not told.
     */
    public final Consumer<Throwable> errorHandler = t -> ApiClient.logError(tag, t);
}
