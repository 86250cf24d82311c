package com.jd.jt2.app.vu.appmanage.manager;

import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import app.config.AppConfig;
import app.util2.ApiClient;
import app.manage.ManagerPresenter;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ManagerModel extends BaseModel<ManagerPresenter> {

    public ManagerModel(ManagerPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Sends a request with codes as a list value. channelCode and attribution are fixed to "1",
     * the same values ManagerEditModel uses when loading applications.
     */
    public void addUserApplications(List<String> codes) {
        final NetModel.RequestModel model = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/info/insertUserApplications")
                .addParam("channelCode", "1")
                .addParam("codes", codes)
                .addParam("attribution", "1");
        ApiClient.instance()
                .requestMap(model)
                .subscribeOn(Schedulers.io())
                .subscribe(map -> {
                }, e -> ApiClient.logError(tag, e));
    }

}
