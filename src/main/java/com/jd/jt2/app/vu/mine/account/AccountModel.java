/*
 * Loads the user-info record and passes only its mobile value to an AccountView, running the
 * request on the io scheduler and calling the view on the main thread.
 */
package com.jd.jt2.app.vu.mine.account;

import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import com.jd.jt2.app.contract.mine.account.AccountView;
import com.jd.jt2.core.constant.ApiConstants;
import com.jd.jt2.core.net.NetTools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Optional;

public class AccountModel extends BaseModel<AccountView> {
    public AccountModel(AccountView view) {
        this.view = view;
    }

    public final Consumer<Throwable> errorHandler = th -> NetTools.handleError(context, th);

    public void loadMobile() {
        NetModel.RequestModel requestModel = new NetModel.RequestModel().url(ApiConstants.USER_INFO_URL);
        NetTools.http().request(requestModel).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                map -> NetTools.checkResult(map, () -> {
                    // The userInfo entry is cast to a map and its mobile value is turned into a
                    // string: a numeric 123 becomes "123", and a missing mobile becomes the empty
                    // string.
                    String mobile = Optional.ofNullable(((Map<String, Object>) map.get("userInfo")).get("mobile")).map(String::valueOf).orElse("");
                    view.showMobile(mobile);
                }), errorHandler);
    }
}
