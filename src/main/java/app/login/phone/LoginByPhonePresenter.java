/*
 * Presenter for phone login that builds its LoginByPhoneModel and passes verification code
 * requests on to it.
 */
package app.login.phone;

import com.jd.jt2.app.vu.mine.loginphone.LoginByPhoneModel;

import app.base.mvp.BasePresenter;

import java.util.Optional;
import java.util.function.Consumer;

public class LoginByPhonePresenter extends BasePresenter<LoginByPhoneView, LoginByPhoneModel> {

    @Override
    public LoginByPhoneModel createModel() {
        return new LoginByPhoneModel(this);
    }

    public void sendVerifyCode(String pin, Consumer<Boolean> consumer) {
        // When model is null, the request is skipped and consumer is never called.
        Optional.ofNullable(model).ifPresent(ignored -> model.requestTokenByPin(pin, consumer));
    }
}
