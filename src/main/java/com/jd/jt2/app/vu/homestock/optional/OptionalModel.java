/*
 * Loads the optional stock list and its quote data for an OptionalPresenter, plus a rotating index
 * from a separate gateway. The first two requests go to AppConfig.IFIS_URL, and both deliver their
 * list through pushStockList, so the presenter handles both results the same way.
 * requestRotateIndex differs: it posts a form body built by buildReqData with the crypto option
 * set. It passes every response to onDataLoaded without a runIfOk check and logs errors itself
 * with Log.e.
 */
package com.jd.jt2.app.vu.homestock.optional;

import android.util.Log;

import com.jd.jt2.app.bean.OptionalBean;
import com.jd.jt2.app.bean.StockListResponseBean;
import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import app.optional.view.OptionalPresenter;
import app.config.AppConfig;
import app.util2.JsonUtils;
import app.util2.ApiClient;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionalModel extends BaseModel<OptionalPresenter> {
    public OptionalModel(OptionalPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The request asks for the first page of up to 100 entries; entries beyond the first 100 are
     * never requested.
     */
    public void requestOptionalStocks() {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/optional/selectOptionalStockListNew")
                .addParam("ticket", "info_pc")
                .addParam("pageSize", 100)
                .addParam("pageNum", 1);
        ApiClient.instance().requestAs(requestModel, StockListResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(res -> ApiClient.runIfOk(res, () -> presenter.pushStockList(res.getData())), errorHandler);
    }

    /**
     * The beans are sent whole as the "list" parameter, and how they are encoded is left to
     * NetModel.
     */
    public void requestStockData(List<OptionalBean> dataList) {
        String logMessage = "requestStockData, dataList = " + dataList.size();
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/optional/selectOptionalStockLists")
                .addParam("ticket", "info_pc")
                .addParam("list", dataList);
        ApiClient.instance().requestAs(requestModel, StockListResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(res -> ApiClient.runIfOk(res, () -> presenter.pushStockList(res.getData())), errorHandler);
    }

    public void requestRotateIndex() {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url("https://gateway.example/gw/generic/jrm/h5/m/queryRotateIndex")
                .addParam("reqData", buildReqData())
                .options(new NetModel.Options().contentType(NetModel.ContentType.FORM).crypto(true));
        ApiClient.instance().requestMap(requestModel)
                .subscribeOn(Schedulers.io())
                .subscribe(res -> presenter.onDataLoaded(res),
                        t -> Log.e(tag, t.getMessage(), t));
    }

    /**
     * Builds the reqData JSON string from three fixed fields: clientType, type and clientVersion.
     */
    public final String buildReqData() {
        Map<String, Object> params = new HashMap<>();
        params.put("clientType", "other");
        params.put("type", 0);
        params.put("clientVersion", "");
        return JsonUtils.toJson(params);
    }

    /**
     * Only the two IFIS requests use this handler; requestRotateIndex logs its own errors.
     */
    public final Consumer<Throwable> errorHandler = t -> ApiClient.logError(tag, t);
}
