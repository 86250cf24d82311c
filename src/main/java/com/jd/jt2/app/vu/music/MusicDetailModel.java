/*
 * Loads an item's detail, its thumbs-up state and a paged list from the server, and sends
 * thumbs-up changes, passing each ok result to the presenter. loadMusicDetail starts the detail
 * and thumb requests, plus the list request when loadList is set. Each request runs independently
 * on the io scheduler with no observeOn, so presenter callbacks can arrive in any order and off
 * the main thread. All requests share errorHandler, which only logs, so the presenter hears
 * nothing on failure.
 */
package com.jd.jt2.app.vu.music;

import com.jd.jt2.app.bean.BaseResponseBean;
import com.jd.jt2.app.bean.MusicDetailDataResponseBean;
import com.jd.jt2.app.bean.MusicDetailListResponseBean;
import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import app.config.AppConfig;
import app.util2.ApiClient;
import app.music.MusicDetailPresenter;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MusicDetailModel extends BaseModel<MusicDetailPresenter> {

    /**
     * Shared by every request: it logs the throwable and gives the presenter no callback.
     */
    public final Consumer<Throwable> errorHandler = throwable -> {
        ApiClient.logError(tag, throwable);
    };

    public MusicDetailModel(MusicDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Starts up to three independent requests without waiting between them; for example,
     * loadList=false with pageNum=2 sends only the detail and thumb requests, and the page
     * arguments go unused.
     */
    public void loadMusicDetail(String stockCode, String funcCode, boolean loadList, int pageNum, int pageSize) {
        loadStockDetail(stockCode, loadList);
        queryThumbStatus(stockCode);
        if (loadList) {
            loadStockList(pageNum, pageSize);
        }
    }

    public final void queryThumbStatus(String stockCode) {
        final NetModel.RequestModel model = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/stockDetail/queryThumbStauts")
                .addParam("thumbupObjectId", stockCode)
                .addParam("status", "1");
        // "status" is sent as the fixed value "1"; the presenter is updated only when runIfOk
        // accepts the response.
        ApiClient.instance().requestAs(model, MusicDetailDataResponseBean.class).subscribeOn(Schedulers.io()).subscribe(
                details -> ApiClient.runIfOk(details, () -> {
                    this.presenter.updateThumb(details.getIsThumb());
                }), errorHandler);
    }

    public void loadStockList(int pageNum, int pageSize) {
        // The list request carries a fixed funcCode together with the caller's page size and page
        // number.
        final NetModel.RequestModel model = new NetModel.RequestModel().url(AppConfig.IFIS_URL + "/customer/app/stockDetail/getStockList")
                .addParam("funcCode", "100001001")
                .addParam("pageSize", pageSize)
                .addParam("pageNum", pageNum);
        ApiClient.instance().requestAs(model, MusicDetailListResponseBean.class)
                .subscribeOn(Schedulers.io()).subscribe(listResponseBean -> ApiClient.runIfOk(listResponseBean, () -> {
            presenter.notifyPlayList(listResponseBean.getData(), listResponseBean.getTotal());
        }), errorHandler);
    }

    public final void loadStockDetail(String stockCode, boolean loadList) {
        // The caller's stockCode is sent under the parameter name voiceId.
        final NetModel.RequestModel model = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/stockDetail/getStockDetailById")
                .addParam("voiceId", stockCode);

        ApiClient.instance().requestAs(model, MusicDetailDataResponseBean.class).subscribeOn(Schedulers.io()).subscribe(detailResponseBean -> {
            ApiClient.runIfOk(detailResponseBean, () -> {
                // loadList is passed along so the presenter knows whether a list result is also on
                // its way.
                presenter.notifyDetail(detailResponseBean.getData(), loadList);
            });
        }, errorHandler);
    }

    public void updateThumbsup(String stockCode, String thumbsupType, String thumbupStatus) {
        // thumbsupType is sent as objectSource and thumbupStatus as status, and datasource is
        // always "2".
        final NetModel.RequestModel model = new NetModel.RequestModel().url(AppConfig.IFIS_URL + "/customer/app/stockDetail/updateThumbsupInfo")
                .addParam("objectSource", thumbsupType)
                .addParam("status", thumbupStatus)
                .addParam("datasource", "2")
                .addParam("thumbupObjectId", stockCode);
        ApiClient.instance().requestAs(model, BaseResponseBean.class).subscribeOn(Schedulers.io())
                .subscribe(base -> ApiClient.runIfOk(base, presenter::onLoadComplete), errorHandler);
    }
}
