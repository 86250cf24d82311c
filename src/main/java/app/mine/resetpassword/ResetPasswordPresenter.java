/*
 * Connects the reset layout to its model: it forwards code-send requests to the model and relays a
 * token from the model back to the attached view.
 */
package app.mine.resetpassword;

import com.jd.jt2.app.vu.mine.resetpassword.ResetPasswordModel;

import app.base.mvp.BasePresenter;

import java.util.Optional;
import java.util.function.Consumer;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView, ResetPasswordModel> {

    @Override
    public ResetPasswordModel createModel() {
        return new ResetPasswordModel(this);
    }

    public void sendCode(String phone, Consumer<Boolean> callback) {
        // When there is no model, nothing is sent and the callback is never called.
        Optional.ofNullable(model).ifPresent(it -> it.sendCaptcha(phone, callback));
    }

    public void setToken(String token) {
        if (view != null) {
            // Skipped when no view is attached, so the token is dropped.
            view.setToken(token);
        }
    }
}
