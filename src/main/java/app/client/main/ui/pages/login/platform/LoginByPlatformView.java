package app.client.main.ui.pages.login.platform;

import app.client.main.common.mvp.MvpView;

/**
 * Marker view type for platform login. It adds nothing to MvpView.
 */
public interface LoginByPlatformView extends MvpView {
}
