/*
 * Fetches the count of unread messages from the IFIS message-home endpoint and gives it to a
 * MineView, running the request on the io scheduler.
 */
package com.jd.jt2.app.vu.mine.detail;

import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import com.jd.jt2.app.contract.mine.detail.MineView;
import app.config.AppConfig;
import com.jd.jt2.core.net.NetTools;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MineModel extends BaseModel<MineView> {
    public MineModel(MineView view) {
        this.view = view;
    }

    public final Consumer<Throwable> errorHandler = th -> NetTools.handleError(context, th);

    public void loadUnreadCount() {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/messageHome/getUnreadNums");
        NetTools.http().request(requestModel)
                .subscribeOn(Schedulers.io())
                .subscribe(map -> NetTools.checkResult(map, () -> {
                    // The cast unboxes the raw map value, so unreadNums must arrive as a Long; a
                    // missing entry or another numeric type would throw inside this callback.
                    long count = (long) map.get("unreadNums");
                    view.showUnreadCount(count);
                }), errorHandler);
    }
}
