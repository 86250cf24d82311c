/*
 * Hosts login-related web pages in a web view fragment and turns certain page URLs into native
 * actions. onCreate reads the arguments from newInstance and fetches a configured return URL for
 * the forgot-password flow. shouldOverrideUrl is the hub: it decodes each navigation URL and,
 * depending on what it contains, redirects, finishes the host, hands a safe_token to
 * handleH5BackToApp, opens another app, runs a native login followed by a reload through
 * loadUrlOrJs, or lets the web view load the page. The static accessors let the anonymous
 * callbacks reach the host activity, the web view and the return URL.
 */
package app.login.webview;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.jr.stock.core.activity.StockWapActivity;
import com.jd.jr.stock.core.bean.AuthSuccess;
import com.jd.jr.stock.core.config.bean.CommonConfigBean;
import com.jd.jr.stock.core.webview.CustomWebView;
import com.tencent.smtt.sdk.WebView;

import androidx.fragment.app.FragmentActivity;

import h.g.a.b.b.webview.BaseWebFragment;
import app.config.model.ConfigManager;
import app.login.LoginManager;
import app.login.callback.OnLoginSuccessListener;
import app.login.risk.RiskVerifyPassEvent;
import app.route.SkipHandler;
import app.jump2.AppJumpManager;
import app.common.util.PageHelper;
import app.common.util.DialogManager;
import app.common.util.EventBusHelper;
import app.common.util.PermissionUtils;
import app.common.util.StringUtils;
import app.common.util.AppStatus;
import app.common.util.DeviceInfo2;
import app.event.message.WebViewCloseEvent;
import app.res.config.AppConfig;
import app.callback.ResultCallback;
import app.user.LoginHelper;

import java.net.URL;
import java.net.URLDecoder;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

public class LoginWebFragment extends BaseWebFragment {
    /**
     * Set from the arguments; when true, navigation to the login page is replaced by returnUrl.
     */
    public boolean isForgetPwd=false;
    /**
     * Passed with action 9044 after a permission request with code 1 is fully granted.
     */
    public int loginType= 1;
    /**
     * Filled by the config callback in onCreate and null until that callback runs; reset to an
     * empty string when the configured value is blank.
     */
    public String returnUrl;

    /**
     * Sends a safe_token taken from a page URL to the login helper. On success it posts a
     * risk-verification pass event and finishes the host activity if one is attached. Failures and
     * errors are only reported as "message&code", for example "timeout&7", and leave the page
     * open.
     */
    public final void handleH5BackToApp(String data){
        LoginHelper.getLoginHelper().h5BackToApp(data, new OnCommonCallback() {
            @Override
            public void onSuccess() {
                EventBusHelper.postEvent(new RiskVerifyPassEvent());
                if (getBackActivity(LoginWebFragment.this) != null) {
                    getFinishActivity(LoginWebFragment.this).finish();
                }
            }

            @Override
            public void onFail(FailResult failResult) {
                PageHelper.reportEvent(failResult.getMessage()+"&"+failResult.getReplyCode());
            }

            @Override
            public void onError(ErrorResult errorResult) {
                PageHelper.reportEvent(errorResult.getErrorMsg()+"&"+errorResult.getErrorCode());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads isForgetPwd before anything else relies on it.
        readArguments();
        // The callback stores the configured forget-password return URL and returns true only when
        // that URL is non-blank; a null bean, data or text leaves returnUrl untouched and returns
        // false.
        ConfigManager.getInstance().loadConfig(host, "textInfo", new ConfigManager.ConfigCallback() {
            @Override
            public boolean onConfigLoaded(CommonConfigBean configBean) {
                if(configBean!=null && configBean.data!=null && configBean.data.text!=null){
                    setReturnUrl(LoginWebFragment.this,configBean.data.text.forgetPwdReturnUrl);
                    if(StringUtils.isBlank(getReturnUrl(LoginWebFragment.this))){
                        setReturnUrl(LoginWebFragment.this,"");
                        return false;
                    }else{
                        return true;
                    }
                }
                return false;
            }
        });
        host.getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only when every entry is granted; request codes 1 and 2 lead to two different host
        // actions, and any other code does nothing.
        if (PermissionUtils.isAllGranted(grantResults)) {
            if (1 == requestCode) {
                AppJumpManager.getInstance().notifyActivityAction(host, 9044,loginType);
            } else if (2 == requestCode) {
                AppJumpManager.getInstance().notifyActivityParam(host, 9046, "本人自愿开户");
            }
        } else {
            // On any denial, builds a comma-separated list of labels for the permissions still
            // missing and shows a dialog whose second button opens the app's permission settings.
            if (permissions.length > 0) {
                String result = "";
                for (String permission : permissions) {
                    if (!PermissionUtils.hasPermissions(host, new String[]{permission})) {
                        switch (permission) {
                            case Manifest.permission.RECORD_AUDIO:
                                if (!result.contains("麦克风")) {
                                    result = result + "麦克风,";
                                }
                                break;
                            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            // Both storage permissions share one label, and the contains checks
                            // keep each label from repeating.
                            case Manifest.permission.READ_EXTERNAL_STORAGE:
                                if (!result.contains("存储空间")) {
                                    result = result + "存储空间,";
                                }
                                break;
                            case Manifest.permission.CAMERA:
                                if (!result.contains("相机")) {
                                    result = result + "相机,";
                                }
                                break;
                        }
                    }
                }
                // Drops the trailing comma: denied RECORD_AUDIO and CAMERA give "麦克风,相机,", which
                // becomes "麦克风,相机".
                if (!TextUtils.isEmpty(result) && result.length() > 0) {
                    result = result.substring(0, result.length() - 1);
                }
                DialogManager.getInstance().showButtonDialogWithFlags(host, "提示", "为保证您正常地使用此功能，需要获取您的" +
                        result + "使用权限，请允许", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, "去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.openPermissionSettings(getPermissionActivity(LoginWebFragment.this));
                    }
                }, false, false);
            }
        }
    }

    /**
     * Only isForgetPwd is kept; a missing key reads as false, and without any arguments the field
     * keeps its default of false.
     */
    public final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("isURLNeedOtherParam")) {
                boolean isURLNeedOtherParam = bundle.getBoolean("isURLNeedOtherParam");
            }
            isForgetPwd=bundle.getBoolean("isForgetPwd");
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        // Titles are applied only when the host is a StockWapActivity; the update is posted to the
        // UI thread and skipped if the host is no longer alive by the time it runs.
        if(host instanceof StockWapActivity){
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(AppStatus.isContextAlive(getLinkActivity(LoginWebFragment.this))){
                        ((StockWapActivity) getCastActivity(LoginWebFragment.this)).applyTitleText(title);
                    }
                }
            });
        }
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String originUrl) {
        try {
            // Matching is done on the decoded text, while safe_token is read from the undecoded
            // originUrl.
            final String url = URLDecoder.decode(originUrl, "utf-8");
            if (!TextUtils.isEmpty(url) && url.indexOf(".apk") <= 0) {
                // When the URL contains the base class's pendingUrl, the time is recorded against
                // the URL's host name; this local host shadows the activity field only inside this
                // block.
                if (!StringUtils.isBlank(pendingUrl) && url.contains(pendingUrl)) {
                    String host = new URL(url).getHost();
                    AppStatus.recordTime(host);
                }

                // Checked before the generic http branch, which would otherwise let the web view
                // load the login page; with no returnUrl the navigation is simply swallowed.
                if(isForgetPwd && url.contains("plogin.m.stockapp.example/user/login.action")){   //忘记密码完成按钮跳转至登陆页的处理方式
                    if(!TextUtils.isEmpty(returnUrl)){
                        webView.loadUrl(returnUrl);
                    }
                    return true;
                }
                else if (url.contains("jdstcok_fpwsuccess")) {//改密控制返回
                    Uri uri=Uri.parse(originUrl);
                    String data=uri.getQueryParameter("safe_token");
                    if(!StringUtils.isBlank(data)){
                        handleH5BackToApp(data);
                    }else{
                        if(host!=null){
                            host.finish();
                        }
                    }
                    return true;
                }
                else if (url.contains("mqqapi://")) {
                    // Opens the messaging app for this scheme, or its store page when the package
                    // is not installed.
                    openExternalApp("com.tencent.mobileqq", url, "https://a.app.qq.com/o/simple.jsp?pkgname=com.tencent.mobileqq");
                    return true;
                } else if (url.contains("weixin://")) {
                    // this.url is the field set by openUrl and serves as the fallback page,
                    // because the local url shadows it.
                    openExternalApp("com.tencent.mm", url, this.url);
                    return true;
                } else if (url.contains("needRealSid=true")) {
                    LoginManager.login(host, new OnLoginSuccessListener() {
                        @Override
                        public void onLoginSuccess() {
                            if (AppStatus.isContextAlive(getCheckActivity(LoginWebFragment.this))) {
                                loadUrlFromHost(LoginWebFragment.this,url);
                            }
                        }
                    });
                    return true;
                } else if (url.startsWith("http://gps.stockapp.example/realnameauthent.html")
                        || url.startsWith("https://gps.stockapp.example/realnameauthent.html")) {// 登录时审核通过返回的url
                    // Posts a close event with code 3 and an auth-success event before finishing
                    // the host.
                    WebViewCloseEvent event = new WebViewCloseEvent();
                    event.onClosed(3);
                    EventBusHelper.postEvent(event);
                    EventBusHelper.postEvent(new AuthSuccess());
                    host.finish();
                    return true;
                }else if(url.contains("typelogin_in=wjlogin&status=true")){  //h5风控返回
                    Uri uri=Uri.parse(originUrl);
                    String data=uri.getQueryParameter("safe_token");
                    if(!StringUtils.isBlank(data)){
                        handleH5BackToApp(data);
                    }
                    return true;
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                } else {
                    if (!StringUtils.isBlank(url)) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        host.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            if (AppConfig.enableCache) {
                e.printStackTrace();
            }
            return false;
        }

        return true;
    }

    /**
     * 打开其它的app，未安装时打开storeUrl
     */
    public final void openExternalApp(String packName, String url, String storeUrl) {
        // The store URL replaces the app URL only when the package is missing; any exception from
        // starting the activity is swallowed, so nothing visible happens.
        if (!DeviceInfo2.getInstance(host).isPackageInstalled(packName)) {
            url = storeUrl;
        }
        try {
            Intent searchIntent = new Intent(Intent.ACTION_VIEW);
            searchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            searchIntent.setData(Uri.parse(url));
            searchIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            searchIntent.setComponent(null);
            searchIntent.setSelector(null);
            startActivity(searchIntent);
        } catch (Exception e) {
        }
    }

    @Override
    public void openUrl(String originUrl) {
        // Stores the URL in the base class's url field without loading it; shouldOverrideUrl later
        // uses it as the fallback for the second messaging-app scheme.
        url = originUrl;
    }

    public final void loadUrlOrJs(String jumpUrl) {
        // With enableLog set, the URL is wrapped by SkipHandler and loaded at once. Otherwise the
        // login helper resolves a jump URL asynchronously, and the web view is checked again
        // before loading the returned data, since it may be gone by then.
        if (AppConfig.enableLog) {
            if (webView != null) {
                webView.loadUrl(SkipHandler.wrapSidUrl(host, jumpUrl));
            }
        } else {
            LoginHelper.requestJumpUrl(jumpUrl, new ResultCallback() {
                @Override
                public void onResult(String data) {
                    if (getWebView(LoginWebFragment.this) != null) {
                        getWebViewForLoad(LoginWebFragment.this).loadUrl(data);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Lets the login callback in shouldOverrideUrl reload a URL on this fragment.
     */
    public static void loadUrlFromHost(LoginWebFragment fragment,String url){
        fragment.loadUrlOrJs(url);
    }

    /**
     * This accessor and the next both return the same webView field.
     */
    public static CustomWebView getWebView(LoginWebFragment fragment){
        return fragment.webView;
    }

    public static CustomWebView getWebViewForLoad(LoginWebFragment fragment){
        return fragment.webView;
    }

    /**
     * These six accessors each return the host activity field, giving the anonymous callbacks
     * above a way to reach it.
     */
    public static FragmentActivity getBackActivity(LoginWebFragment fragment){
        return fragment.host;
    }

    public static FragmentActivity getFinishActivity(LoginWebFragment fragment){
        return fragment.host;
    }

    public static FragmentActivity getCastActivity(LoginWebFragment fragment){
        return fragment.host;
    }

    public static FragmentActivity getLinkActivity(LoginWebFragment fragment){
        return fragment.host;
    }

    public static FragmentActivity getCheckActivity(LoginWebFragment fragment){
        return fragment.host;
    }

    public static FragmentActivity getPermissionActivity(LoginWebFragment fragment){
        return fragment.host;
    }

    /**
     * Returns the value just assigned.
     */
    public static String setReturnUrl(LoginWebFragment fragment, String returnUrl){
        return fragment.returnUrl = returnUrl;
    }

    public static String getReturnUrl(LoginWebFragment fragment){
        return fragment.returnUrl;
    }

    /**
     * Packs the page URL and both flags into the arguments; readArguments later reads back only
     * isForgetPwd.
     */
    public static LoginWebFragment newInstance(String wapUrl, boolean isURLNeedOtherParam, boolean isForgetPwd) {
        Bundle bundle = new Bundle();
        bundle.putString("wapUrl", wapUrl);
        bundle.putBoolean("isURLNeedOtherParam", isURLNeedOtherParam);
        bundle.putBoolean("isForgetPwd", isForgetPwd);
        LoginWebFragment fragment = new LoginWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
