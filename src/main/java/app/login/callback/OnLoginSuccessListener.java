/*
 * Single-method callback that LoginManager fires when a login is already available.
 */
package app.login.callback;

/**
 * 登录成功监听
 */
public interface OnLoginSuccessListener {
    void onLoginSuccess();
}
