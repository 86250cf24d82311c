/*
 * Presenter that pairs a LoginFragment view with a LoginByJdModel, which createModel builds by
 * passing this presenter to its constructor.
 */
package app.client.main.ui.pages.login.platform;

import com.jd.jt2.app.vu.mine.loginjd.LoginByJdModel;

import app.base.mvp.BasePresenter;
import app.login.jd.LoginFragment;

import org.jetbrains.annotations.NotNull;

public final class LoginByPlatformPresenter extends BasePresenter<LoginFragment, LoginByJdModel> {

    @Override
    @NotNull
    public LoginByJdModel createModel() {
        return new LoginByJdModel(this);
    }
}
