/*
 * Passes the layout's SMS-code, phone-binding and bind-login requests to a BindPhoneModel, and
 * forwards results back to the attached view. Each method goes through Optional.ofNullable on the
 * model or the view, so when none is present the call is dropped and the given consumer is never
 * invoked.
 */
package app.login.bind;

import com.jd.jt2.app.vu.mine.bindPhone.BindPhoneModel;
import com.jd.jt2.lib.model.NetModel;

import app.base.mvp.BasePresenter;

import java.util.Optional;
import java.util.function.Consumer;

public class BindPhonePresenter extends BasePresenter<BindPhoneView, BindPhoneModel> {

    public void sendSmsCode(final String phoneNumber, final Consumer<String> consumer) {
        Optional.ofNullable(this.model).ifPresent(bindPhoneModel -> bindPhoneModel.requestCaptcha(phoneNumber, consumer));
    }

    public void bindPhone(final String phoneNumber, final String captcha, final Consumer<Boolean> consumer) {
        Optional.ofNullable(this.model).ifPresent(bindPhoneModel -> bindPhoneModel.bindPhone(phoneNumber, captcha, consumer));
    }

    @Override
    public BindPhoneModel createModel() {
        return new BindPhoneModel(this);
    }

    public void startLogin(NetModel.RequestModel requestModel) {
        Optional.ofNullable(this.model).ifPresent(bindPhoneModel -> {
            bindPhoneModel.sendBindRequest(requestModel);
        });
    }

    /**
     * BindPhoneLayout decides the outcome from the code in message, not from success.
     */
    public void notifyResult(boolean success, String message) {
        // Calls onVerifyResult on the calling thread; the layout then moves the handling onto its
        // own handler.
        Optional.ofNullable(this.view).ifPresent(bindPhoneView -> {
            bindPhoneView.onVerifyResult(success, message);
        });
    }
}
