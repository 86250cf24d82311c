/*
 * Fetches a login captcha image and exchanges a user pin for a login token for the password-login
 * presenter. fetchVerifyCode sends a form-encoded request. On success it stores the returned token
 * in the shared token field, then hands the image to the caller; its subscriber runs on the main
 * thread. On a failed response or error it shows a toast and never calls the callback.
 * requestTokenByPin builds a request carrying the pin and passes it, with the callback, to
 * LoginManager.requestAndRefresh.
 */
package com.jd.jt2.app.vu.mine.loginpassword;

import android.util.Log;

import com.jd.jt2.AppApplication;
import com.jd.jt2.app.bean.PasswordLoginResponseBean;
import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import app.config.AppConfig;
import app.login3.LoginManager;
import app.util2.ApiClient;
import app.util2.ToastUtil;
import app.login.password.LoginPasswordPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.function.Consumer;

public class LoginByPasswordModel extends BaseModel<LoginPasswordPresenter> {
    /**
     * Token from the latest successful captcha fetch; it stays empty until one succeeds and is
     * replaced on each later success.
     */
    public String token = "";
    public LoginByPasswordModel(LoginPasswordPresenter presenter) {
        this.presenter = presenter;
    }


    public void fetchVerifyCode(Consumer<String> callback) {
        NetModel.RequestModel model = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/uc/sys/verifyCode")
                .options(new NetModel.Options()
                        .contentType(NetModel.ContentType.FORM));

        ApiClient.instance().requestAs(model, PasswordLoginResponseBean.VerifyCode.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(vcResp -> {
                    if (ApiClient.isOk(vcResp)) {
                        PasswordLoginResponseBean.VerifyCodeData data = vcResp.getData();
                        // The token is stored before the callback runs, so code reacting to the
                        // new image already sees the matching token.
                        token = data.getToken();
                        callback.accept(data.getImage());
                    } else {
                        // On failure the callback is not called, so the caller gets no signal
                        // beyond the toast.
                        ToastUtil.showToast(AppApplication.getTopActivity(), "验证码获取失败");
                    }
                }, throwable -> {
                    Log.e(tag, "", throwable);
                    ToastUtil.showToast(AppApplication.getTopActivity(), "验证码获取失败");
                });
    }

    /**
     * Same request and delegation as the phone-login model; the result reaches the caller only
     * through LoginManager.requestAndRefresh.
     */
    public void requestTokenByPin(String pin, Consumer<Boolean> callback) {
        NetModel.RequestModel model = new NetModel.RequestModel().url(AppConfig.IFIS_URL + "/customer/app/user/getTokenByPin")
                .addParam("pin", pin);
        LoginManager.requestAndRefresh(pin, model, callback);
    }
}
