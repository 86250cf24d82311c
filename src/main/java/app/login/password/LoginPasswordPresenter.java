/*
 * Presenter between a LoginPasswordContract view and LoginByPasswordModel. Both methods forward to
 * the model only when it is non-null; otherwise the callback is never called, so
 * LoginPasswordLayout receives neither a URL nor a verification result.
 */
package app.login.password;

import com.jd.jt2.app.vu.mine.loginpassword.LoginByPasswordModel;

import app.base.mvp.BasePresenter;

import java.util.Optional;
import java.util.function.Consumer;

public class LoginPasswordPresenter extends BasePresenter<LoginPasswordContract, LoginByPasswordModel> {

    @Override
    public LoginByPasswordModel createModel() {
        return new LoginByPasswordModel(this);
    }

    public void loadPicCode(Consumer<String> callback) {
        if (this.model != null) {
            this.model.fetchVerifyCode(callback);
        }
    }

    public void verifyPicCode(String pin, Consumer<Boolean> callback) {
        Optional.ofNullable(this.model).ifPresent(model1 -> model1.requestTokenByPin(pin, callback));
    }
}
