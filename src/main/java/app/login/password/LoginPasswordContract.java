package app.login.password;

import app.base.mvp.View2;

/**
 * Marker contract for the password login view. It adds nothing to MvpView.
 */
public interface LoginPasswordContract extends View2 {
}
