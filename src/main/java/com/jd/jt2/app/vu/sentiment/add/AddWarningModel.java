/*
 * Saves a user label, made of a name and content text, on the IFIS label endpoints for an
 * AddWarningView. updateLabel edits an existing label by id, and addLabel creates one under
 * serialNo. Both send datasource "2", run on the io scheduler, report errors through errorHandler
 * and call the same onSuccess, so the view cannot tell from the callback which one finished.
 */
package com.jd.jt2.app.vu.sentiment.add;

import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import com.jd.jt2.app.contract.sentiment.add.AddWarningView;
import app.config.AppConfig;
import com.jd.jt2.core.net.NetTools;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AddWarningModel extends BaseModel<AddWarningView> {
    public final Consumer<Throwable> errorHandler = th -> NetTools.handleError(context, th);

    public AddWarningModel(AddWarningView view) {
        this.view = view;
    }

    public void updateLabel(String labelName, String content, long id) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/label/updateUserLabelInfo")
                .addParam("content", content)
                .addParam("id", id)
                .addParam("datasource", "2")
                .addParam("labelName", labelName);
        NetTools.http().request(requestModel)
                .subscribeOn(Schedulers.io())
                .subscribe(map -> NetTools.checkResult(map, () -> {
                    view.onSuccess();
                }), errorHandler);
    }

    /**
     * Differs from updateLabel only in the endpoint and in sending serialNo where the update sends
     * id.
     */
    public void addLabel(String labelName, String content, long serialNo) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/label/addUserLabelInfo")
                .addParam("content", content)
                .addParam("serialNo", serialNo)
                .addParam("datasource", "2")
                .addParam("labelName", labelName);
        NetTools.http().request(requestModel)
                .subscribeOn(Schedulers.io())
                .subscribe(map -> NetTools.checkResult(map, () -> {
                    view.onSuccess();
                }), errorHandler);
    }
}
