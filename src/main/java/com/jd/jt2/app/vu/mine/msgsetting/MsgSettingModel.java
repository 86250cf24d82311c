/*
 * Reads and writes the user's news-receive setting on the IFIS newsSet endpoints for a
 * MsgSettingView. syncReceiveState is the entry point for changing the setting: it asks how many
 * setting records exist, inserts one when there are none, and then updates it. loadReceiveState
 * only reads the setting. Every successful write path ends in updateReceiveState, which echoes the
 * requested state back to the view, and all requests run on the io scheduler and share
 * errorHandler.
 */
package com.jd.jt2.app.vu.mine.msgsetting;

import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import com.jd.jt2.app.contract.mine.msgsetting.MsgSettingView;
import app.config.AppConfig;
import com.jd.jt2.core.net.NetTools;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Optional;

public class MsgSettingModel extends BaseModel<MsgSettingView> {
    public MsgSettingModel(MsgSettingView view) {
        this.view = view;
    }

    public final Consumer<Throwable> errorHandler = th -> NetTools.handleError(context, th);

    public final void updateReceiveState(String state) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/newsSet/updateInfoReceiveState")
                .addParam("newInfoReceiveState", state);
        NetTools.http().request(requestModel)
                .subscribeOn(Schedulers.io())
                .subscribe(map -> NetTools.checkResult(map, () -> {
                    // The view is shown the state that was sent, not a value read back from the
                    // response.
                    view.showReceiveState(state);
                }), errorHandler);
    }

    public void loadReceiveState() {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/newsSet/getInfoReceiveStateByUserId");
        NetTools.http().request(requestModel)
                .subscribeOn(Schedulers.io())
                .subscribe(map -> NetTools.checkResult(map, () -> {
                    // When the response has no infoReceiveState entry, the setting is shown as
                    // "1".
                    String state = (String) Optional.ofNullable(map.get("infoReceiveState")).orElse("1");
                    view.showReceiveState(state);
                }), errorHandler);
    }

    public final void insertReceiveState(String state) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/newsSet/insertInfoMsgSet");
        NetTools.http().request(requestModel)
                .subscribeOn(Schedulers.io())
                .subscribe(map -> NetTools.checkResult(map, () -> {
                    // The insert request carries no state, so the chosen state is applied by a
                    // follow-up update once the record exists.
                    updateReceiveState(state);
                }), errorHandler);
    }

    public void syncReceiveState(String state) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/newsSet/getInfoStateNum");
        NetTools.http().request(requestModel)
                .subscribeOn(Schedulers.io())
                .subscribe(map -> NetTools.checkResult(map, () -> {
                    // For example, an infoStateNum of 0 or a missing entry gives num 0, so insert
                    // and then update run; a value of 1 goes straight to update.
                    long num = (Long) Optional.ofNullable(map.get("infoStateNum")).orElse(0L);
                    // No setting record yet: create one before updating it
                    if (num < 1) {
                        insertReceiveState(state);
                    } else {
                        updateReceiveState(state);
                    }
                }), errorHandler);
    }
}
