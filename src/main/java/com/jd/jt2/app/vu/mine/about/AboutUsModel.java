/*
 * Fetches two sets of about-page data for an AboutUsView. loadVersion sends the app's VERSION_NAME
 * with drive "android" to the version endpoint, and loadAboutUs queries the about-us endpoint with
 * dataSource "2". Both run the request on the io scheduler and deliver the result on the Android
 * main thread. Each hands the raw response map to the view through NetTools.checkResult's callback
 * and sends failures to errorHandler.
 */
package com.jd.jt2.app.vu.mine.about;

import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import com.jd.jt2.app.contract.mine.about.AboutUsView;
import com.jd.jt2.core.constant.ApiConstants;
import app.config.AppConfig;
import com.jd.jt2.core.net.NetTools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AboutUsModel extends BaseModel<AboutUsView> {
    public AboutUsModel(AboutUsView view) {
        this.view = view;
    }

    /**
     * Both requests use this as their failure path; it reports through NetTools.handleError with
     * the context field inherited from BaseModel.
     */
    public final Consumer<Throwable> errorHandler = th -> NetTools.handleError(context, th);

    public void loadVersion() {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(ApiConstants.ABOUT_US_VERSION_URL)
                .addParam("version", AppConfig.VERSION_NAME)
                .addParam("drive", "android");
        NetTools.http()
                .request(requestModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(map -> NetTools.checkResult(map, () -> {
                    view.showVersion(map);
                }), errorHandler);
    }

    public void loadAboutUs() {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(ApiConstants.ABOUT_US_URL)
                .addParam("drive", "android")
                .addParam("dataSource", "2");
        NetTools.http()
                .request(requestModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(map -> NetTools.checkResult(map, () -> {
                    view.showAboutUs(map);
                }), errorHandler);

    }
}
