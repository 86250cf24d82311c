package app.sharing;

import android.app.Activity;
import android.content.Context;

/**
 * Host features this module cannot supply itself: sharing, login, user data and opening pages.
 * ShareFacade holds one implementation and forwards calls to it.
 */
public interface ShareService {
    
    /**
     * 分享功能
     */
    void share(Activity activity, String title, String channel, String screenShotPath, String imgUrl);
    
    /**
     * 统一行为入口
     */
    void reportEvent(String screen, String page, String type, String id);
    
    /**
     * 登录功能
     * @param context 上下文
     */
    void login(Context context);
    
    /**
     * 登出功能
     * @param context 上下文
     */
    void logout(Context context);
    
    /**
     * 获取用户唯一标识
     * @param context 上下文
     * @return 用户ID
     */
    String getUserId(Context context);
    
    /**
     * 获取用户昵称
     * @param context 上下文
     * @return 用户昵称
     */
    String getNickname(Context context);
    
    /**
     * 获取用户pin
     * @param context 上下文
     * @return 用户pin
     */
    String getUserPin(Context context);
    
    /**
     * 获取用户手机号
     * @param context 上下文
     * @return 用户手机号
     */
    String getMobile(Context context);

    void openWebView(Context context, String url, String title, boolean isShare);

    void loginWithResult(Context context, String requestCode, boolean isCustomErrorCode, LoginResultListener listener);

    /**
     * ShareFacade.loginWithCallback passes its requestCode through unchanged.
     */
    void loginWithCallback(Context context, String requestCode, LoginResultListener loginResultListener);

    void openLink(Context context, String link);

    void openPage(Context context, String page);
}
