/*
 * Requests the application list and passes the list to the presenter when the response code is not
 * -1.
 */
package com.jd.jt2.app.vu.appmanage.managerfinish;

import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import app.config.AppConfig;
import app.util2.ApiClient;
import app.manage.edit2.ManagerEditPresenter;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ManagerEditModel extends BaseModel<ManagerEditPresenter> {

    public ManagerEditModel(ManagerEditPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Sends the request on an io scheduler thread. Errors are only logged through
     * ApiClient.logError, so the presenter is not notified of a failure.
     */
    public void loadApplications() {
        final NetModel.RequestModel model = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/info/getApplications")
                .addParam("channelCode", "1")
                .addParam("attribution", "1");
        ApiClient.instance()
                .requestMap(model)
                .subscribeOn(Schedulers.io())
                .subscribe(map -> handleApplicationsResponse(map, model.url),
                        e -> ApiClient.logError(tag, e));
    }

    public final void handleApplicationsResponse(Map<String, Object> map, String requestModel) {

        // String.valueOf turns a missing code into "null", which falls to the default branch. Only
        // the text "-1" skips the presenter.
        final String code = String.valueOf(map.get("code"));
        switch (code){
            case "-1":
                break;
            default:
                final String s = "requestResponse = " + requestModel;
                // loadApplications passes model.url here, so this check passes for its own
                // responses.
                if (requestModel.contains("/customer/app/info/getApplications")){
                    // A raw cast with no type check. If the map has no "list" key, onDataLoaded
                    // receives null.
                    presenter.onDataLoaded((List) map.get("list"));
                }
                break;
        }

    }


}
