/*
 * Requests one page of collected videos, parsed into CollectionVideoListResponseBean, and passes
 * them to a CollectionVideoView. It follows the same request, subscribe and checkResult path as
 * the news collection model and differs only in the endpoint, bean type and view method.
 */
package com.jd.jt2.app.vu.mine.collection.video;

import com.jd.jt2.app.bean.CollectionVideoListResponseBean;
import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import com.jd.jt2.app.contract.mine.collection.video.CollectionVideoView;
import com.jd.jt2.core.constant.ApiConstants;
import com.jd.jt2.core.net.NetTools;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CollectionVideoModel extends BaseModel<CollectionVideoView> {
    public CollectionVideoModel(CollectionVideoView view) {
        this.view = view;
    }

    public final Consumer<Throwable> errorHandler = th -> NetTools.handleError(context, th);

    public void loadCollectionVideos(int pageNum, int pageSize, String lastDttm) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(ApiConstants.COLLECTION_VIDEO_URL)
                .addParam("lastDttm", lastDttm)
                .addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize);
        NetTools.http().request(requestModel, CollectionVideoListResponseBean.class).subscribeOn(Schedulers.io())
                .subscribe(bean -> NetTools.checkResult(bean, () -> {
                    // Both values come from bean.getData(): the list to display, and a lastDttm
                    // value the caller can send back as lastDttm together with the next pageNum.
                    view.showCollectionVideos(bean.getData().getList(), bean.getData().getLastDttm());
                }), errorHandler);
    }
}
