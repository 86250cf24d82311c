/*
 * Routes page-open requests in two ways. openPage, openPageWithOption, openPageAsync and
 * openIndexed pass straight to a registered JumpListener and do nothing when none is set; unlike
 * the jump managers, they make no context-alive check. reportUserId and openNavTab instead build a
 * StatParams request and send it through the router themselves, so they work with no listener.
 */
package app.jump2;

import android.content.Context;

import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.utils.LogUtils;
import com.ralrarix.stock.network.httpgps.bean.BaseBean;

import app.common.util.StringUtils;
import app.navigation.RouterBuilder;
import app.navigation.StatParams;
import app.task.ResultCallback;

import h.g.a.b.b.router.Router;
import h.g.a.b.b.router.table.RouteTable;

public class JumpRouter {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile JumpRouter instance;
    public JumpListener listener;

    public static JumpRouter getInstance() {
        if (instance == null) {
            synchronized (JumpRouter.class) {
                if (instance == null) {
                    instance = new JumpRouter();
                }
            }
        }
        return instance;
    }

    public void setListener(JumpListener listener) {
        this.listener = listener;
    }

    /**
     * 跳转指定页面
     *
     * @param activity
     * @param page
     * @param jsonString
     */
    public void openPage(Context activity, String page, String jsonString) {
        if (listener != null) {
            listener.openPage(activity, page, jsonString);
        }
    }

    /**
     * 使用callback跳转指定页面
     *
     * @param activity
     * @param page
     * @param jsonString
     * @param callback
     */
    public void openPageWithCallback(Context activity, String page, String jsonString, ResultCallback<BaseBean> callback) {
        // Fixes doTrade to false; callers needing the trade flag call openPageWithOption directly.
        openPageWithOption(activity, page, jsonString, callback, false);
    }

    /**
     * 跳转指定页面
     *
     * @param activity
     * @param page
     * @param jsonString
     * @param doTrade
     */
    public void openPageWithOption(Context activity, String page, String jsonString, ResultCallback<BaseBean> callback, boolean doTrade) {
        if (listener != null) {
            listener.openPageWithOption(activity, page, jsonString, callback, doTrade);
        }
    }

    /**
     * 使用callback跳转指定页面
     *
     * @param activity
     * @param page
     * @param jsonString
     * @param callback
     */
    public void openPageAsync(Context activity, String page, String jsonString, ResultCallback<BaseBean> callback) {
        if (listener != null) {
            // Also passes doTrade as false; this method offers no way to set it.
            listener.openPageAsync(activity, page, jsonString, callback, false);
        }
    }

    /**
     * 跳转到指定页面，可携带jsonString参数
     *
     * @param activity
     * @param index
     * @param jsonString
     */
    public void openIndexed(Context activity, int index, String jsonString) {
        if (listener != null) {
            listener.openIndexed(activity, index, jsonString);
        }
    }

    /**
     * 携带用户id跳转nr
     *
     * @param context
     * @param userId  用户id
     */
    public void reportUserId(Context context, String userId) {
        // A blank userId, per StringUtils.isBlank, sends nothing.
        if (StringUtils.isBlank(userId)) {
            return;
        }
        JsonObject gaParams = new JsonObject();
        gaParams.addProperty("userId", userId);
        StatParams statParams = StatParams.getInstance();
        // reset runs before the type and payload are set, so whatever it clears cannot erase this
        // call's values.
        statParams.reset();
        statParams.setType("nr");
        statParams.putPayload(gaParams);
        // Example: userId u1 gives a request of type nr whose payload holds userId u1, serialized
        // by toJsonString and handed to Router.open.
        Router.open(context, statParams.toJsonString());
    }

    /**
     * 打开底部tab的页面
     *
     * @param context
     * @param tab     tab标识
     */
    public void openNavTab(Context context, String tab) {
        try {
            JsonObject param = new JsonObject();
            param.addProperty("tab", tab);
            StatParams params = StatParams.getInstance();
            params.reset();
            params.setType("gonav");
            // The tab travels as a JSON string in extra, not as a payload object, e.g.
            // {"tab":"home"} for tab home.
            params.setExtra(param.toString());
            String jsonString = params.toJsonString();

            RouterBuilder builder = RouterBuilder.getInstance();
            // The route path comes from RouteTable's entry for gonav, and the whole serialized
            // request is passed under key_skip_param.
            builder.setPath(RouteTable.lookupPath("gonav"));
            builder.withParam("key_skip_param", jsonString);
            builder.navigate();
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
    }
}
