/*
 * Submits one feedback message and its type to the feedback endpoint and tells the FeedBackView
 * when the call goes through. The request runs on the io scheduler, and the view is notified on
 * the main thread.
 */
package com.jd.jt2.app.vu.mine.feedback;

import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import com.jd.jt2.app.contract.mine.feedback.FeedBackView;
import com.jd.jt2.core.constant.ApiConstants;
import com.jd.jt2.core.net.NetTools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FeedBackModel extends BaseModel<FeedBackView> {
    public FeedBackModel(FeedBackView view) {
        this.view = view;
    }

    public final Consumer<Throwable> errorHandler = th -> NetTools.handleError(context, th);

    public void submitFeedback(String msgConnect, String messageType) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(ApiConstants.FEEDBACK_URL)
                .addParam("msgConnect", msgConnect)
                .addParam("messageType", messageType);
        NetTools.http().request(requestModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(map -> NetTools.checkResult(map, () -> {
                    // onSuccess carries no data, so the view learns only that checkResult ran this
                    // callback, not anything from the response map.
                    view.onSuccess();
                }), errorHandler);
    }
}
