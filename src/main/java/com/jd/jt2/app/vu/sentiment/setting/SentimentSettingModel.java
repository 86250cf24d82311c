/*
 * Backs the sentiment settings screen by reading and writing the user's labels and message setting
 * on the IFIS host. Each method sends one request on the io scheduler and gives the result to
 * SentimentSettingView through NetTools.runIfSuccess. The two reads push data to the view. Of the
 * two writes, only the label update notifies the view. All errors go to errorHandler.
 */
package com.jd.jt2.app.vu.sentiment.setting;

import com.jd.jt2.app.bean.UserLabelResponseBean;
import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import shared.base.core.ui.views.sentiment.setting.SentimentSettingView;
import app.config.AppConfig;
import com.jd.jt2.core.net.NetTools;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Optional;

public class SentimentSettingModel extends BaseModel<SentimentSettingView> {
    public SentimentSettingModel(SentimentSettingView view) {
        this.view = view;
    }

    /**
     * Shared error callback, so every request here reports failures through NetTools with the
     * model's context.
     */
    public final Consumer<Throwable> errorHandler = throwable -> NetTools.handleError(context, throwable);

    public void loadUserLabels() {
        NetModel.RequestModel request = new NetModel.RequestModel().url(AppConfig.IFIS_URL + "/customer/app/label/getUserLabelInfo");
        NetTools.getApi().requestBean(request, UserLabelResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> NetTools.runIfSuccess(response, () ->
                        view.showUserLabels(response.getData())), errorHandler);
    }

    public void loadMassageInfo() {
        NetModel.RequestModel request = new NetModel.RequestModel().url(AppConfig.IFIS_URL + "/customer/app/label/getUserMassageInfo");
        NetTools.getApi().requestMap(request)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> NetTools.runIfSuccess(response, () -> {
                    // A missing type key becomes "", so showMessageType never receives null; a
                    // non-string value would throw ClassCastException inside the callback.
                    String type = (String) Optional.ofNullable(response.get("type")).orElse("");
                    view.showMessageType(type);
                }), errorHandler);
    }

    /**
     * The success callback is empty and the view is not told; to show the new value, the caller
     * has to reload it, for example with loadMassageInfo.
     */
    public void addMassageInfo(String type) {
        NetModel.RequestModel request = new NetModel.RequestModel().url(AppConfig.IFIS_URL + "/customer/app/label/addUserMassageInfo")
                .addParam("type", type);
        NetTools.getApi().requestMap(request)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> NetTools.runIfSuccess(response, () -> {
                }), errorHandler);
    }

    /**
     * onLabelUpdated fires only on the success path; status is sent as the given string,
     * unchanged.
     */
    public void updateUserLabel(long id, String status) {
        NetModel.RequestModel request = new NetModel.RequestModel().url(AppConfig.IFIS_URL + "/customer/app/label/updateUserLabelInfo")
                .addParam("id", id)
                .addParam("status", status);
        NetTools.getApi().requestMap(request)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> NetTools.runIfSuccess(response, () -> {
                    view.onLabelUpdated();
                }), errorHandler);
    }
}
