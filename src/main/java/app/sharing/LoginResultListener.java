/*
 * Single callback carrying whether a login attempt succeeded; ShareFacade passes it unchanged to
 * the ShareService login methods.
 */
package app.sharing;

/**
 * 登录结果监听接口
 */
public interface LoginResultListener {
    void onResult(boolean isSuccess);
}
