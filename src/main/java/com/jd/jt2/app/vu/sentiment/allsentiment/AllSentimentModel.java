/*
 * Loads the paged sentiment list and quotation snapshots for an AllSentimentView.
 * loadSentimentList queries for the default user with a search term, page and time filter, shows
 * the page, and then fires loadConfig, whose result is discarded. loadSnapshot queries the
 * quotation snapshot endpoint for the given codes. Every request runs on the io scheduler and
 * sends failures to errorHandler.
 */
package com.jd.jt2.app.vu.sentiment.allsentiment;

import com.jd.jt2.app.bean.SentimentResponseBean;
import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import com.jd.jt2.app.contract.sentiment.allsentiment.AllSentimentView;
import com.jd.jt2.core.constant.ApiConstants;
import app.config.AppConfig;
import com.jd.jt2.core.net.NetTools;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AllSentimentModel extends BaseModel<AllSentimentView> {
    public AllSentimentModel(AllSentimentView view) {
        this.view = view;
    }

    public final Consumer<Throwable> errorHandler = th -> NetTools.handleError(context, th);

    public void loadSentimentList(String name, int pageNum, int pageSize, String time) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.API_URL + "/sentiment/api/app/getSentimentAllList")
                .addParam("userId",  AppConfig.DEFAULT_USER_ID)
                .addParam("search", name)
                .addParam("pageSize", pageSize)
                .addParam("time", time)
                .addParam("pageNum",pageNum);

        NetTools.http().request(requestModel, SentimentResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(bean -> NetTools.checkResult(bean, () -> {
                            // pageNum goes along with the data so the view knows which requested
                            // page it is showing.
                            view.showSentimentList(bean.getData(),pageNum);
                            loadConfig();
                        }),
                        errorHandler);
    }

    public void loadConfig() {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(ApiConstants.SENTIMENT_CONFIG_URL);
        NetTools.http().request(requestModel)
                .subscribeOn(Schedulers.io())
                .subscribe(map -> {
                    // The response is not used
                }, errorHandler);
    }

    public void loadSnapshot(String secuCodes) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.BASE_URL + "/api/quotation/get_snapshot")
                .addParam("request", secuCodes);
        NetTools.http().request(requestModel)
                .subscribeOn(Schedulers.io())
                .subscribe(map -> {
                    // Unlike the other requests in this class, this response does not pass through
                    // NetTools.checkResult; only its data entry reaches the view, whatever its
                    // type.
                    view.showSnapshot(map.get("data"));
                }, errorHandler);
    }
}
