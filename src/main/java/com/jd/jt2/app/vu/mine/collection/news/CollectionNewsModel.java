/*
 * Requests one page of collected news items, parsed into CollectionInfoListResponseBean, and hands
 * the list to a CollectionNewsView; the request is subscribed on the io scheduler and errors go to
 * errorHandler.
 */
package com.jd.jt2.app.vu.mine.collection.news;

import com.jd.jt2.app.bean.CollectionInfoListResponseBean;
import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import com.jd.jt2.app.contract.mine.collection.news.CollectionNewsView;
import com.jd.jt2.core.constant.ApiConstants;
import com.jd.jt2.core.net.NetTools;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CollectionNewsModel extends BaseModel<CollectionNewsView> {
    public CollectionNewsModel(CollectionNewsView view) {
        this.view = view;
    }

    public final Consumer<Throwable> errorHandler = th -> NetTools.handleError(context, th);

    public void loadCollectionNews(int pageNum, int pageSize, String lastDttm) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(ApiConstants.COLLECTION_NEWS_URL)
                .addParam("lastDttm", lastDttm)
                .addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize);
        NetTools.http().request(requestModel, CollectionInfoListResponseBean.class).subscribeOn(Schedulers.io()).subscribe(
                bean -> NetTools.checkResult(bean, () -> {
                    // The view gets the server's lastDttm next to the list; it is the same kind of
                    // value this method takes as its lastDttm parameter, so the two can be paired
                    // when paging with pageNum and pageSize.
                    view.showCollectionNews(bean.getData().getList(), bean.getData().getLastDttm());
                }), errorHandler);
    }
}
