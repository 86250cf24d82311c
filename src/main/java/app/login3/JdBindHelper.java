/*
 * Holds the JD account identifiers and one shared loading dialog used while binding a JD login to
 * the current user, and builds the bind request from them. openId and pin are read when
 * buildBindPinRequest runs, so they must be set first. showLoading and dismissLoading share a
 * static dialog that is created lazily and cleared when dismissed.
 */
package app.login3;

import android.app.Activity;
import android.content.Context;

import com.jd.jt2.lib.model.NetModel;

import app.config.AppConfig;
import app.util2.LoadingDialog;

/**
 * 京东绑定助手类
 */
public class JdBindHelper {

    public static String openId;
    public static String pin;

    public static LoadingDialog loadingDialog;

    /**
     * 判断 京东是否安装
     * @param context       应用上下文
     * @return 返回布尔类型
     */
    public static boolean isJdAppInstalled(Context context) {
        // The context argument is ignored; the check goes through the lazily created shared JD
        // login helper.
        return JdUserUtils.getLoginHelper().isJDAppInstalled();
    }

    /**
     * 显示加载框
     * @param context       Activity 上下文
     */
    public static void showLoading(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(context).create();
        }
        // The cast requires an Activity context; if it is finishing, the dialog stays cached but
        // is not shown.
        if (((Activity) context).isFinishing()) {
            return;
        }
        loadingDialog.show();
    }

    /**
     * 取消加载框显示状态
     */
    public static void dismissLoading() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
        // Clearing the field makes the next showLoading build a new dialog on its own context.
        loadingDialog = null;
    }

    /**
     * 组装 京东绑定实体
     * @return 返回京东绑定实体
     */
    public static NetModel.RequestModel buildBindPinRequest() {

        // userId is AppConfig.DEFAULT_USER_ID, which LoginManager overwrites on every login and
        // guest login.
        return new NetModel.RequestModel()
                .url(AppConfig.API_URL + "/gateway/api/jtzx/app/v1/uc/user/bindPin")
                .addParam("userId", AppConfig.DEFAULT_USER_ID)
                .addParam("openId",openId)
                .addParam("pin",pin);
    }
}
