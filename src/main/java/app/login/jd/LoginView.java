package app.login.jd;

import app.base.mvp.View2;

/**
 * View of the JD-account log-in page (LoginFragment) for its presenter.
 */
public interface LoginView extends View2 {
}
