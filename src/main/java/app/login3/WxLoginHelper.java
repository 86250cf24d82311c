/*
 * Drives WeChat login. loginWithWx clears the stored ids, shows the shared loading dialog and
 * sends an auth request through the WeChat SDK. onWxResponse receives the reply and, when the user
 * approves, passes the code to loginWithWxCode. That method posts the code to the backend: a
 * registered account or a plain "SUCCESS" reply triggers LoginManager.refreshLogin, while an
 * unregistered account stores openId and unionId for buildBindRequest and opens the phone-binding
 * screen. Every response path dismisses the static loading dialog.
 */
package app.login3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.BindPhoneActivity;
import com.jd.jt2.lib.model.NetModel;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.config.AppConfig;
import app.util2.ToastUtil;
import app.util2.LoadingDialog;
import app.util2.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 微信登录助手类
 */
public class WxLoginHelper {

    public static IWXAPI wxApi;
    public static LoadingDialog loadingDialog;
    public static String openId;
    public static String unionId;

    /**
     * 回调入口
     * @param context       Activity上下文
     * @param baseResp      微信Response对象
     */
    public static void onWxResponse(Context context, BaseResp baseResp) {
        // A null response is ignored and leaves the dialog as it is.
        if (baseResp==null)return;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes an auth response; an ERR_OK reply of another type would throw
                // here.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                //用户同意
                String code = resp.code;

                //根据 code 向 JT2 后台请求,得到登录信息
                loginWithWxCode(code, context);
                break;
            // Cancellation and every other error code only close the dialog, with no message.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                dismissLoading();
                break;
            default:
                dismissLoading();
                break;
        }
    }

    /**
     * 微信安装判断，当前固定返回 false
     * @param context 应用上下文
     * @return 返回结果布尔型
     */
    public static boolean isWxInstalled(Context context) {
        return false;
    }

    /**
     * 显示加载框
     * @param context       Activity 上下文
     */
    public static void showLoading(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(context).create();
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        loadingDialog.show();
    }

    /**
     * 发送 微信登录请求
     * @param context       Activity上下文
     */
    public static void loginWithWx(Context context) {

        // Cleared at the start so that ids from an earlier attempt are not reused by
        // buildBindRequest if this attempt fails.
        openId = "";
        unionId = "";

        showLoading(context);

        // The dialog is already showing, so the not-installed path must dismiss it before
        // returning.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        if (!wxApi.isWXAppInstalled()) {
            dismissLoading();
            ToastUtil.showToastRes(context, R.string.is_install_wx);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "JT2";
        wxApi.sendReq(req);
    }

    /**
     * 构建 微信绑定接口数据
     * @return 返回封装的对象
     */
    public static NetModel.RequestModel buildBindRequest() {

        // Reads the openId and unionId stored by loginWithWxCode when regisStatus is "0"; they are
        // empty strings right after loginWithWx.
        return new NetModel.RequestModel()
                .url(AppConfig.API_URL + "/gateway/api/jtzx/app/v1/uc/user/app/secret/binging")
                .addParam("openId", openId)
                .addParam("unionId", unionId);
    }

    /**
     * 取消加载框显示状态
     */
    public static void dismissLoading() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
        loadingDialog = null;
    }

    /**
     * 发送登录请求
     * 1.已注册，刷新登录信息
     * 2.未注册，跳转绑定手机号
     * 3.请求失败，关闭加载框
     * @param wxCode  微信Code
     * @param context Activity 上下文
     */
    @SuppressLint("AutoDispose")
    public static void loginWithWxCode(String wxCode, Context context) {

        NetModel.RequestModel model = new NetModel.RequestModel()
                .url(AppConfig.API_URL + "/gateway/api/jtzx/app/v1/uc/n/app/secret/weChatLogin")
                .addParam("code", wxCode);

        // Results are observed on the main thread, so dismissing the dialog and starting an
        // activity run on the UI thread.
        ApiClient.instance().requestMap(model)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(map -> ApiClient.runIfOkMapWith(map, () -> {

                    // Dismissed before branching, so every OK outcome closes the dialog.
                    dismissLoading();
                    Object obj = map.get("data");
                    // data may be a plain string: "SUCCESS" refreshes the login, and any other
                    // string ends here silently.
                    if (obj instanceof String) {
                        if ("SUCCESS".equals(String.valueOf(obj))) {
                            LoginManager.refreshLogin();
                        }
                        return;
                    }
                    Map<String, Object> data = (Map<String, Object>) obj;
                    // String.valueOf lets the number 0 and the string "0" match alike; a missing
                    // key gives "null", which matches neither branch.
                    String regisStatus = String.valueOf(data.get("regisStatus"));
                    if ("0".equals(regisStatus)) {

                        // Stored in the static fields for buildBindRequest and also passed in the
                        // bundle to the binding screen.
                        openId = String.valueOf(data.get("openId"));
                        unionId = String.valueOf(data.get("unionId"));

                        Bundle args = new Bundle();
                        args.putString("jdOrWx", "wx");
                        args.putString("openId", openId);
                        args.putString("unionId", unionId);
                        BindPhoneActivity.start(context, args);

                        return;
                    }
                    // A registered account refreshes the session; any other status does nothing
                    // more.
                    if ("1".equals(regisStatus)) {
                        LoginManager.refreshLogin();
                    }

                }, (msg) -> {
                    // A non-OK response and a stream error only close the dialog, with no toast.
                    dismissLoading();
                }), cause -> {
                    dismissLoading();
                });
    }
}
