/*
 * Exchanges a user pin for a login token for the phone-login presenter. It builds the
 * getTokenByPin request with the pin and passes it, with the caller's callback, to
 * LoginManager.requestAndRefresh.
 */
package com.jd.jt2.app.vu.mine.loginphone;

import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import app.config.AppConfig;
import app.login3.LoginManager;
import app.login.phone.LoginByPhonePresenter;

import java.util.function.Consumer;

public class LoginByPhoneModel extends BaseModel<LoginByPhonePresenter> {
    public LoginByPhoneModel(LoginByPhonePresenter presenter) {
        this.presenter = presenter;
    }

    public void requestTokenByPin(String pin, Consumer<Boolean> callback) {
        NetModel.RequestModel model = new NetModel.RequestModel().url(AppConfig.IFIS_URL + "/customer/app/user/getTokenByPin")
                .addParam("pin", pin);
        LoginManager.requestAndRefresh(pin, model, callback);
    }
}
