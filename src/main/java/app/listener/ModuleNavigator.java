/*
 * Implements ShareService by passing calls to app helpers. login starts LoginManager's flow, the
 * two watched-stock calls hand their parameter and listener straight to OptionalStockHelper,
 * logout opens the web search page, and share loads a share image. reportEvent, openLink, openPage
 * and openWebView do nothing, and the four user getters return null, so callers get no user
 * identity from this class.
 */
package app.listener;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.login3.LoginManager;
import app.sharing.LoginResultListener;
import app.sharing.ShareService;
import app.util2.OptionalStockHelper;

import com.jd.jt2.app.activities.NoActionBarWebContainer;

/**
 * The method names do not match the actions: loginWithCallback queries and loginWithResult updates
 * watched-stock status, and logout opens search; login opens the app's log-in screen. Empty methods
 * do nothing.
 */
public class ModuleNavigator implements ShareService {

    @Override
    public void login(Context context) {
        LoginManager.startLogin(context);
    }

    /**
     * param is passed through unchanged, and the result comes back only through listener, not
     * through a return value.
     */
    @Override
    public void loginWithCallback(Context context, String param, LoginResultListener listener) {
        // 查询自选
        OptionalStockHelper.queryStockAttStatus(context, param, listener);
    }

    @Override
    public void loginWithResult(Context context, String param, boolean isAdd, LoginResultListener listener) {
        // 添加 / 删除自选
        OptionalStockHelper.updateStockAttStatus(context, param, isAdd, listener);
    }

    /**
     * The search page opens with an empty key query, so it starts with no search term.
     */
    @Override
    public void logout(Context context) {
        // 跳转至搜索页面
        NoActionBarWebContainer.start(context, "html/search/search.html?key=");
    }

    /**
     * Events are discarded here, so nothing reported through this service is recorded.
     */
    @Override
    public void reportEvent(String eventId, String pageId, String eventType, String eventName) {

    }

    @Override
    public void share(Activity activity, String param, String title, String shareTitle, String shareImg) {
        // Only shareImg is used; param, title and shareTitle are ignored.
        Log.d(ModuleNavigator.class.getSimpleName(), "doStockShare, shareImg = " + shareImg);
        OptionalStockHelper.loadShareImages(activity, shareImg);
    }

    @Override
    public void openLink(Context context, String url) {

    }

    @Override
    public void openPage(Context context, String target) {

    }

    @Override
    public void openWebView(Context context, String url, String title, boolean param) {

    }

    /**
     * getUserId, getNickname, getUserPin and getMobile all return null, so callers must handle a
     * missing value.
     */
    @Override
    public String getUserId(Context context) {
        return null;
    }

    @Override
    public String getNickname(Context context) {
        return null;
    }

    @Override
    public String getUserPin(Context context) {
        return null;
    }

    @Override
    public String getMobile(Context context) {
        return null;
    }
}
