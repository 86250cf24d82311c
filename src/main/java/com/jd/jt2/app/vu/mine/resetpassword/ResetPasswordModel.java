/*
 * Requests a captcha for a mobile number, with the crypto option set on the request. On an ok
 * response it keeps the response's "data" value as a string, passes it to the presenter through
 * setToken, then reports true. A failed response or a thrown error reports false. There is no
 * observeOn, so the callback and presenter call run on the io scheduler.
 */
package com.jd.jt2.app.vu.mine.resetpassword;

import android.util.Log;

import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import app.config.AppConfig;
import app.util2.ApiClient;
import app.mine.resetpassword.ResetPasswordPresenter;

import io.reactivex.schedulers.Schedulers;

import java.util.function.Consumer;

public class ResetPasswordModel extends BaseModel<ResetPasswordPresenter> {

    public String captchaData;

    public ResetPasswordModel(ResetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    public void sendCaptcha(String phoneNum, Consumer<Boolean> callback) {
        NetModel.RequestModel model = new NetModel.RequestModel().url(AppConfig.IFIS_URL + "/customer/app/ims/captcha")
                .addParam("mobile", phoneNum)
                .options(new NetModel.Options().crypto(true));
        ApiClient.instance().requestMap(model).subscribeOn(Schedulers.io()).subscribe(map -> {
            ApiClient.runIfOkMapWith(map, () -> {
                // String.valueOf turns a missing "data" entry into the text "null", which is still
                // stored and forwarded.
                showCaptcha(captchaData = String.valueOf(map.get("data")));
                callback.accept(true);
            }, error -> {
                callback.accept(false);
            });
        }, throwable -> {
            Log.e(tag, throwable.getMessage(), throwable);
            callback.accept(false);
        });
    }

    public final void showCaptcha(String token) {
        presenter.setToken(token);
    }
}
