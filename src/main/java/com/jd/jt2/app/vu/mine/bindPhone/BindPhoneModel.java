/*
 * Drives a two-step phone binding against the IFIS customer and user-centre endpoints.
 * requestCaptcha asks for an SMS code and keeps the returned data value in captchaToken. bindPhone
 * later sends that value as "token", so it needs a completed requestCaptcha first. sendBindRequest
 * runs an already built request and reports the outcome to the presenter.
 */
package com.jd.jt2.app.vu.mine.bindPhone;

import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import app.login.bind.BindPhonePresenter;
import app.config.AppConfig;
import app.login3.LoginManager;
import app.util2.ApiClient;

import io.reactivex.schedulers.Schedulers;

import java.util.function.Consumer;

public class BindPhoneModel extends BaseModel<BindPhonePresenter> {

    public String captchaToken;

    public BindPhoneModel(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    /** 请求短信验证码 */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void requestCaptcha(String mobile, Consumer<String> callback) {
        // 短信验证码
        NetModel.RequestModel captchaReq = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/ims/captcha")
                .addParam("mobile", mobile)
                .options(new NetModel.Options().crypto(true));
        // No observeOn is applied, so the callback is not moved back to the caller's thread here.
        // The callback gets resCode in both handled branches and the exception message on a
        // transport error, all through the same String parameter.
        ApiClient.instance().requestMap(captchaReq).subscribeOn(Schedulers.io()).subscribe(recv -> {
            ApiClient.runIfOkMapWith(recv, () -> {
                // String.valueOf turns a missing "data" entry into the text "null", and bindPhone
                // would then send that text as the token.
                captchaToken = String.valueOf(recv.get("data"));
                callback.accept(String.valueOf(recv.get("resCode")));
            }, ignoreResult -> {
                // 错误，服务器返回了业务级别的错误信息
                callback.accept(String.valueOf(recv.get("resCode")));
            });
        }, e -> {
            // 请求失败
            Log.e(tag, e.getMessage(), e);
            callback.accept(e.getMessage());
        });
    }

    /** 绑定手机号 */
    public void bindPhone(String mobile, String vcode, Consumer<Boolean> callback) {
        // 绑定手机号
        LoginManager.requestAndRefresh("", new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/uc/n/app/secret/mobile")
                .addParam("agreement", "1")
                .addParam("mobile", mobile)
                .addParam("token", captchaToken)
                .addParam("vcode", vcode)
                .options(new NetModel.Options().contentType(NetModel.ContentType.FORM).crypto(true)), callback);
    }

    public void sendBindRequest(NetModel.RequestModel requestModel) {
        // 发送绑定请求
        ApiClient.instance().requestMap(requestModel).subscribeOn(Schedulers.io()).subscribe(recv -> {
            ApiClient.runIfOkMapWith(recv, () -> {
                // This reads "code", whereas requestCaptcha reads "resCode". The error branch
                // passes the exception message in the same slot with false.
                presenter.notifyResult(true, String.valueOf(recv.get("code")));
            }, ignoreResult -> {
                presenter.notifyResult(false, String.valueOf(recv.get("code")));
            });

        }, e -> {
            // 请求失败
            Log.e(tag, e.getMessage(), e);
            presenter.notifyResult(false, e.getMessage());
        });
    }

}
