/*
 * Exposes methods marked @JavascriptInterface that page script can call. They parse JSON payloads
 * with Gson, then either pass the results to an OnJsCallListener or act directly, for example to
 * share, log in or open the topic publisher. Replies go back to the page as javascript: URLs
 * loaded on the owning CustomWebView. These loads are posted with runOnUiThread after
 * AppStatus.checkContextAlive, and the casts assume the context is an Activity. Topic creation
 * stores its callback id in onAddTopicCallBack, which addTopicCallBack reads later, so the page's
 * request must come before the host delivers the result.
 */
package com.jd.jr.stock.core.webview.inter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.jr.stock.core.webview.CustomWebView;
import com.jd.jr.stock.core.webview.bean.JsLoginBean;
import com.jd.jr.stock.core.webview.bean.JsNewsTopicBean;
import com.jd.jr.stock.core.webview.bean.JsShareBean;
import com.jd.jr.stock.core.webview.bean.JsTextEditorBean;
import com.jd.jr.stock.core.webview.bean.JsTrackH5CustomKVBean;
import com.jd.jr.stock.core.webview.bean.JsTrackH5PvBean;
import com.jd.jr.stock.frame.bean.JsCallWebBtn;
import com.jd.jr.stock.frame.bean.JsPostsNotificationBean;
import com.jd.jr.stock.frame.bean.JsSetReportBean;

import app.jump.ShareFacade;
import app.login.LoginManager;
import app.login.callback.OnLoginSuccessListener;
import app.navigation.RouterBuilder;
import h.g.a.b.b.router.table.RouteTable;
import app.user.LoginHelper;
import app.res.config.AppConfig;
import app.cache.StockLocalSettings;
import app.common.util.AppStatus;
import app.common.util.FileUtils;
import app.common.util.PageHelper;
import app.common.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

/**
 * 与H5和原生进行交互
 */
public class InJavaScriptBridge {
    public CustomWebView mWebView;
    public Context mContext;
    public String onAddTopicCallBack;
    public OnJsCallListener listener;

    public InJavaScriptBridge(Context context, CustomWebView webView) {
        mContext = context;
        mWebView = webView;
    }

    /**
     * Runs the given text as script in the page; empty text is skipped. Interface methods are
     * called off the main thread, which is why the load is posted to the UI thread.
     */
    public void execCallBack(final String callback) {
        if (!TextUtils.isEmpty(callback)) {
            if (AppStatus.checkContextAlive(mContext, true)) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:" + callback);
                    }
                });
            }
        }
    }

    public void execCallBackById(final String callBackId, final String result) {
        if (!TextUtils.isEmpty(callBackId)) {
            if (AppStatus.checkContextAlive(mContext, true)) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(buildJSCallBackString(callBackId, result));
                    }
                });
            }
        }
    }

    // 将H5数据以及js回调按照统一方式拼装
    private String buildJSCallBackString(String callBackId, String result) {
        // With callBackId "cb1" and result "ok", this gives "javascript:callbacks.cb1('ok')". The
        // result is placed inside single quotes.
        return "javascript:callbacks." + callBackId + "('" + result + "')";
    }

    public void setOnJsCallListener(OnJsCallListener mListener) {
        this.listener = mListener;
    }

    @JavascriptInterface
    public void JSShowTextEditor(String jsonString) {
        try {
            Gson gson = new Gson();
            JsTextEditorBean bean = gson.fromJson(jsonString, JsTextEditorBean.class);
            if (bean != null) {
                listener.JsShowTextEditor(bean);
            }
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void JSPostsNotification(String jsonString) {
        // On a parse failure the bean stays null and is still forwarded, so the listener receives
        // null. JSSetReport follows the same pattern.
        JsPostsNotificationBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(jsonString, JsPostsNotificationBean.class);
        } catch (Exception e) {
        }
        listener.JsPostsNotification(bean);
    }

    @JavascriptInterface
    public void JSSetReport(String jsonString) {
        JsSetReportBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(jsonString, JsSetReportBean.class);
        } catch (Exception e) {
        }
        listener.JsSetReport(bean);
    }

    @JavascriptInterface
    public void JSsetTitle(String titleStr) {
        // Blank titles are ignored, and nothing happens without a listener.
        if (StringUtils.isBlank(titleStr)) {
            return;
        }
        if (listener != null) {
            listener.jsSetTitleName(titleStr);
        }
    }

    @JavascriptInterface
    public void setnavbarcolor(String titleColor) {
        if (listener != null) {
            listener.jsSetTitleColor(titleColor);
        }
    }

    /**
     * 打开Native界面
     */
    @JavascriptInterface
    public void JSCallUpNatureViewWithDic(String jumpStr) {
        if (listener != null) {
            listener.jsCallNative(jumpStr);
        }
    }

    /**
     * 分享链接
     */
    @JavascriptInterface
    public void JSShareViewWithDic(String jsonString) {
        try {
            Gson gson = new Gson();
            JsShareBean jsShareBean = gson.fromJson(jsonString, JsShareBean.class);
            // Sharing happens only when the link is non-empty and the context is an Activity.
            // Title, description and image URL may be null.
            if (jsShareBean != null && !TextUtils.isEmpty(jsShareBean.link) && mContext instanceof Activity) {
                ShareFacade.share((Activity) mContext, jsShareBean.title, jsShareBean.desc, jsShareBean.link, jsShareBean.imgUrl);
            }
        } catch (Exception e) {
        }
    }

    /**
     * JS通用方法
     */
    @JavascriptInterface
    public void JSCallCommonFn(String jsonString) {
        if (listener != null) {
            listener.JSCallCommonFn(jsonString);
        }
    }

    @JavascriptInterface
    public void JSCallJDPayCashier(String postBody) {
        if (listener != null) {
            listener.JSCallJDPayCashier(postBody);
        }
    }

    /**
     * H5请求登录
     */
    @JavascriptInterface
    public void JRLoginView(String jsonString) {
        try {
            final Gson gson = new Gson();
            final JsLoginBean bean = gson.fromJson(jsonString, JsLoginBean.class);
            // If the user is not logged in and autoLogin is blank or "1", the login screen opens
            // and, on success, the page gets the pin, which is encrypted in the test environment.
            // If autoLogin is any other value, for example "0", the page gets 'false'. If the user
            // is logged in, the page gets the plain pin at once. A failed login sends no reply,
            // and a null bean ends in the catch block.
            if (!LoginHelper.isLoginAvailable()) {
                if (StringUtils.isBlank(bean.autoLogin) || "1".equals(bean.autoLogin)) {
                    LoginManager.login(mContext, new OnLoginSuccessListener() {
                        @Override
                        public void onLoginSuccess() {
                            final String pin = StockLocalSettings.isTestEnvironment(mContext)
                                    ? LoginHelper.getEncryptedPin() : LoginHelper.getPin();
                            if (AppStatus.checkContextAlive(mContext, true)) {
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mWebView.loadUrl("javascript:callbacks." + bean.callbackId
                                                + "('" + pin + "')");
                                    }
                                });
                            }

                        }

                        public void onLoginFail(String errorMessage) {

                        }
                    });
                } else {
                    if (AppStatus.checkContextAlive(mContext, true)) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl("javascript:callbacks." + bean.callbackId
                                        + "('" + "false" + "')");
                            }
                        });
                    }
                }
            } else {
                final String pin = LoginHelper.getPin();
                if (AppStatus.checkContextAlive(mContext, true)) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:callbacks." + bean.callbackId
                                    + "('" + pin + "')");
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 关闭WebView方法
     *
     * @param jsonString
     */
    @JavascriptInterface
    public void JSCloseWebView(String jsonString) {
        if (listener != null) {
            listener.jsCloseWebView();
        }
    }

    /**
     * 发股评方法
     *
     * @param jsonString
     */
    @JavascriptInterface
    public void JSCreateTopic(String jsonString) {
        try {
            final Gson gson = new Gson();
            final JsNewsTopicBean topicBean = gson.fromJson(jsonString, JsNewsTopicBean.class);
            //发起贴子
            onAddTopicCallBack = topicBean.callbackId;
            LoginManager.login(mContext, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    if (mContext instanceof Activity) {
                        RouterBuilder routerBuilder = RouterBuilder.getInstance();
                        routerBuilder.setPath(RouteTable.lookupPath("publish_topic"));
                        // The publish page is opened for a result with this request code, and only
                        // when the context is an Activity.
                        routerBuilder.navigateForResult((Activity) mContext, 9049);
                    }
                }

                public void onLoginFail(String errorMessage) {

                }
            });
        } catch (Exception e) {
            // Failures are printed only when AppConfig.enableCache is set; otherwise they are
            // silent.
            if (AppConfig.enableCache) {
                e.printStackTrace();
            }
        }
    }

    public void addTopicCallBack(final String content) {
        // Does nothing until JSCreateTopic has stored a callback id. The id is not cleared
        // afterward, so later calls reuse it.
        if (!TextUtils.isEmpty(onAddTopicCallBack)) {
            if (AppStatus.checkContextAlive(mContext, true)) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:callbacks." + onAddTopicCallBack
                                + "('" + content + "')");
                    }
                });
            }
        }
    }

    public void takeIDCardSuccessCallBack(final String funcName, final String imgType) {
        // "video" selects the recorded video and "picture" selects the card image. Any other type
        // leaves the path empty, the file is not found, and the dialog below is shown.
        String tempPicUrl = "";
        if ("video".equals(imgType)) {
            tempPicUrl = FileUtils.getAppDir() + "video/video_check.mp4";
        } else if ("picture".equals(imgType)) {
            tempPicUrl = FileUtils.getAppDir() + "ic_card_front.jpg";
        }
        final String finalPicUrl = tempPicUrl;
        if (AppStatus.checkContextAlive(mContext, true)) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    File picFile = new File(finalPicUrl);
                    if (picFile.exists()) {
                        FileInputStream fis;
                        try {
                            fis = new FileInputStream(picFile);
                            // available() serves as the size. Files of 5,120 bytes or less are
                            // closed without any callback to the page. Larger files are read in a
                            // single read into a buffer sized from length(), then sent
                            // Base64-encoded as ('1', size, data) to funcName.
                            long fileSize = fis.available();
                            if (fileSize > 1024 * 5) {
                                byte[] buffer = new byte[(int) picFile.length()];
                                fis.read(buffer);
                                fis.close();
                                String picBase64 = Base64.encodeToString(buffer, Base64.NO_WRAP);
                                mWebView.loadUrl("javascript:" + funcName + "('1','" + fileSize + "','" + picBase64 + "')");
                            } else {
                                fis.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //手机文件存储失败，弹出提示
                        PageHelper.showDialog(mContext, "文件本地保存失败，请确认储存空间充足并授予文件读取权限。");
                    }
                }
            });
        }
    }

    /**
     * 设置导航右边按钮
     *
     * @param jsonString
     */
    @JavascriptInterface
    public void JSSetNavRightBtn(String jsonString) {
        List<JsCallWebBtn> rightBtnList = null;
        try {
            // The anonymous TypeToken subclass keeps the generic List<JsCallWebBtn> type, which
            // Gson needs to build typed list elements.
            Type type = new TypeToken<List<JsCallWebBtn>>() {
            }.getType();
            rightBtnList = new Gson().fromJson(jsonString, type);
        } catch (Exception e1) {
        }

        if (listener == null || rightBtnList == null) {
            return;
        }

        //除commentBottom外最多保留2个按钮
        int buttonCount = 0;
        Iterator<JsCallWebBtn> iterator = rightBtnList.iterator();
        while (iterator.hasNext()) {
            JsCallWebBtn next = iterator.next();
            if (!"commentBottom".equals(next.type)) {
                buttonCount++;
                if (buttonCount > 2) {
                    iterator.remove();
                }
            }
        }

        listener.jsSetNavRightBtn(rightBtnList);
    }

    /**
     * The host page implements this to receive the bridge's parsed requests; title, buttons,
     * navigation, payment, tracking, reporting and editor events each have their own method.
     */
    public interface OnJsCallListener {

        void jsSetTitleName(String titleStr);

        void jsSetNavRightBtn(List<JsCallWebBtn> rightBtnList);

        void reloadWebView();

        void jsCallNative(String jumpData);

        void JSCallCommonFn(String type);

        void JSCallJDPayCashier(String postBody);

        void jsCloseWebView();

        void JsTrackPageViewBegin(JsTrackH5PvBean jsTrackH5PvBean);

        void JsTrackCustomKeyValueEvent(JsTrackH5CustomKVBean jsTrackH5CustomKVBean);

        /**
         * @param key
         * @param value
         */
        void jsReport(String key, String value);

        void JsShowTextEditor(JsTextEditorBean bean);

        void JsPostsNotification(JsPostsNotificationBean bean);

        void jsSetTitleColor(String titleColor);

        void JsSetReport(JsSetReportBean bean);
    }
}
