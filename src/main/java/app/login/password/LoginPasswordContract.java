package app.login.password;

import app.client.main.common.mvp.MvpView;

/**
 * Marker contract for the password login view. It adds nothing to MvpView.
 */
public interface LoginPasswordContract extends MvpView {
}
