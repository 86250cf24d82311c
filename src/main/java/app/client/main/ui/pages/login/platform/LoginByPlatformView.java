/*
 * Marker interface that extends MvpView and declares no methods of its own.
 */
package app.client.main.ui.pages.login.platform;

import app.fragment.base.mvp.MvpView;

public interface LoginByPlatformView extends MvpView {
}
