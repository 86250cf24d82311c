/*
 * Hosts a routed web page screen. parseSkipParam reads the title, URL, source page, share fields
 * and header, fullscreen and back flags from the base-class parameters or intent extras. initView
 * builds the title bar and decides whether the URL needs a login first. openUrl may rewrite the
 * URL before a LoginWebFragment loads it. The fragment reports page JavaScript calls back through
 * the OnJsCallListener and WebPageListener methods here, which toggle title-bar buttons, show the
 * comment editor, route native actions, open report dialogs and run JS callbacks through the
 * fragment's bridge. initView works on the fields parseSkipParam sets, so onNewIntent and the
 * login-success event always run parseSkipParam first and initView second.
 */
package com.jd.jr.stock.core.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jd.jr.stock.core.bean.DiscussionBean;
import com.jd.jr.stock.core.config.bean.CommonConfigBean;
import com.jd.jr.stock.core.webview.bean.JsTextEditorBean;
import com.jd.jr.stock.core.webview.bean.JsTrackH5CustomKVBean;
import com.jd.jr.stock.core.webview.bean.JsTrackH5PvBean;
import com.jd.jr.stock.core.webview.inter.InJavaScriptBridge;
import com.jd.jr.stock.frame.bean.JsCallJdPayBean;
import com.jd.jr.stock.frame.bean.JsCallReportBean;
import com.jd.jr.stock.frame.bean.JsCallWebBtn;
import com.jd.jr.stock.frame.bean.JsPostsNotificationBean;
import com.jd.jr.stock.frame.bean.JsSetReportBean;
import com.tencent.smtt.sdk.WebView;

import androidx.fragment.app.FragmentTransaction;

import app.res.stock.R;
import app.base.ui.BaseActivity;
import app.community.report.ReportDialog;
import app.config.model.ConfigManager;
import app.discussion.DiscussionActions;
import h.g.a.b.b.intercept.NavInterceptor;
import app.jump.ShareFacade;
import app.login.LoginManager;
import app.login.callback.OnLoginSuccessListener;
import app.route.FundBridge;
import app.route.SkipHandler;
import h.g.a.b.b.router.Router;
import app.stock.analytics.StatisticsTracker;
import app.user.LoginHelper;
import app.quote.display.CookieCleaner;
import app.quote.display.ReportUtils;
import app.login.webview.LoginWebFragment;
import h.g.a.b.b.webview.WebPageListener;
import app.ui.widget.CommentInputView;
import app.titlebar.ui.TitleBarImageButton;
import app.titlebar.ui.TitleBarText;
import app.cache.StockLocalSettings;
import app.callback.ResultCallback;
import app.res.config.AppConfig;
import app.event.message.EmptyMessageEvent;
import app.event.message.LoginSuccessEvent;
import app.event.message.WebViewCloseEvent;
import app.common.util.AppStatus;
import app.common.util.DeviceInfo2;
import app.common.util.EventBusHelper;
import app.common.util.IntentUtils;
import app.common.util.JsonUtils;
import app.common.util.PageHelper;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.shared.stock.module.frame.util.WapInitHelper;
import app.color.ThemeColors;

import java.net.URL;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * WAP页面
 * 处理WAP页面参数及JS交互回调
 */
@Route(path = "/jdRouterGroupCore/w")
public class StockWapActivity extends BaseActivity implements InJavaScriptBridge.OnJsCallListener, WebPageListener {
    /**
     * 页面入参 wapTitle 页面title
     **/
    private String wapTitle;
    /**
     * 页面入参 wapUrl 页面url
     **/
    private String wapUrl;
    /**
     * 页面入参 fromPage 跳转来源页面
     **/
    private String fromPage;
    /**
     * Only the value "1" makes openUrl inspect the pt_key cookie. Any other non-blank value taken
     * from the "checkPtkey" extra skips that check, and reloadWebView passes the value on to the
     * reopened page.
     */
    private String checkPtkey = "1";

    /**
     * 分享使用-标题、内容、第一显示图片地址、分享地址
     */
    private String shareTitle, shareContent, shareImageUrl, shareUrl;
    /**
     * 是否需要显示分享按钮
     **/
    private boolean isShare;

    /**
     * Holds the URL as it was before openUrl replaced wapUrl with a wrapped or exchanged URL. It
     * is handed to the fragment as its pending URL and stays empty when no rewrite happened.
     */
    private String currentUrl = "";

    /**
     * web页面Fragment
     **/
    private LoginWebFragment contentFragment;

    /**
     * 关闭TitleBar
     **/
    private TitleBarText closeTitleBar;
    /**
     * 标题TitleBar
     **/
    private TitleBarText titleMiddleBar;
    /**
     * 标题-分享按钮
     **/
    private View shareButton;
    /**
     * 委托、常用按钮
     **/
    private TitleBarText delegateTitleBar;
    /**
     * Hidden until the page declares a "report" nav button. Clicking it runs showReportDialog,
     * which uses reportSourceId.
     */
    private View reportButton;
    /**
     * 是否需要展示title
     **/
    private boolean showHeader = true;

    /**
     * 是否直接关闭页面
     **/
    private boolean isDirectBack;

    /**
     * 是否安心账户之间跳转，进来的
     **/
    private boolean isFromAnXin = false;
    /**
     * 是否全屏
     **/
    private boolean isFullscreen = false;
    /**
     * 是否需要拼接其他参数
     **/
    private boolean needOtherParam = true;

    /**
     * 页面出现不同的按钮类型，用于点击响应事件
     */
    private String btnType = "";

    /**
     * 委托按钮回调方法名
     */
    private String delegateCallBack;

    /**
     * 常用对应的跳转信息
     */
    private String commonJumpInfo = "";

    /**
     * JS桥接类回调方法
     */
    private String jsCallbackName;

    /**
     * Read from the "expertId" intent extra on every parseSkipParam run.
     */
    private String expertId;
    /**
     * Source id of the last "report" nav button set by the page. The report dialog opened from the
     * title bar uses it.
     */
    private String reportSourceId = "";
    /**
     * Character limit given to each new CommentInputView. The "textInfo" config can replace it,
     * and a parsed value of 0 restores 400.
     */
    private int textMaxSize = 400;

    //远程url地址
    private String remoteUrl = "";

    /**
     * The "isFromAnXin" extra is read here because this runs separately from parseSkipParam.
     * Immersive mode is turned off only when the extra is present and true; otherwise the default
     * false keeps it on.
     */
    @Override
    public void resetStatusBar() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("isFromAnXin")) {
            isFromAnXin = bundle.getBoolean("isFromAnXin");
        }
        setImmersive(!isFromAnXin);
        WapInitHelper.init(this);
    }

    /**
     * The layout must exist before initView adds title-bar views and the fragment container is
     * used. The two config loads deliver their results in callbacks, and each callback returns
     * true only when the config carried the value it needs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wap);
        initView();

        ConfigManager.getInstance().loadConfig(AppStatus.getAppContext(), "textInfo", (ConfigManager.ConfigCallback) configBean -> {
            if (configBean != null && configBean.data != null && configBean.data.text != null) {
                CommonConfigBean.TextInfo textInfo = configBean.data.text;
                // For example, a configured "600" gives a limit of 600, while a value that parses
                // to 0 falls back to 400 on the next line.
                textMaxSize = TextFormat.parseIntSafe(textInfo.textMaxSize);
                if (textMaxSize == 0)
                    textMaxSize = 400;

                return true;
            } else {
                return false;
            }
        });

        // remoteUrl is replaced only by a non-blank myOrderN value; otherwise it keeps its
        // previous value.
        ConfigManager.getInstance().loadConfig(AppStatus.getAppContext(), "urlInfo",
                (ConfigManager.ConfigCallback) configBean -> {
                    if (configBean != null && configBean.data != null && configBean.data.url != null) {
                        if (StringUtils.isBlank(configBean.data.url.myOrderN)) {
                            return false;
                        } else {
                            remoteUrl = configBean.data.url.myOrderN;
                            return true;
                        }
                    } else {
                        return false;
                    }
                });

        // Registration lets onEventMainThread receive LoginSuccessEvent, and onDestroy undoes it.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * 页面初始化，通常onCreate和onNewIntent需要都做
     */
    public void initView() {
        setStatusBarColorValue(ThemeColors.getColor(this, R.color.shhxj_color_bg_level_two));
        // With no URL, nothing is built: no title buttons, no fragment and no login prompt. This
        // happens when parseSkipParam found no wapUrl.
        if (StringUtils.isBlank(wapUrl)) {
            return;
        }
        refreshTitleBar();
        showTitleBarContent();
        hideTitleBar();


        //设置左边返回按钮
        TitleBarImageButton backTitleBar = new TitleBarImageButton(this,
                ThemeColors.getDrawable(this, R.drawable.shhxj_ic_common_arrow_left), titleView -> {
            //返回
            handleBackPress();
        });
        // The on-screen back arrow and the hardware back key, through onKeyDown, share
        // handleBackPress, so both step back through web history first.
        addTitleLeft(backTitleBar);
        //关闭按钮
        closeTitleBar = new TitleBarText(this, "关闭", getResources().getDimension(R.dimen.common_title_sub_font_size),
                titleView -> {
                    // The close button skips web history and ends the page through finishPage
                    // directly.
                    finishPage();

                }, 0, 8, 8, 8);
        addTitleLeft(closeTitleBar);

        //标题
        titleMiddleBar = new TitleBarText(this, wapTitle, getResources().getDimension(R.dimen.stock_title_bar_middle_font_size));
        addTitleMiddle(titleMiddleBar);

        //分割线
        setTitleLineColor(ThemeColors.getColor(this, R.color.shhxj_color_line));
        // Adds the right-side share, report and delegate buttons, all hidden except share when
        // isShare is set.
        initTitleBar3();

        // A hidden header and fullscreen are separate flags; fullscreen also sets the title layout
        // to GONE even when showHeader is true.
        if (!showHeader) {
            hideTitleLayout();
        }
        if (isFullscreen) {
            titleLayout.setVisibility(View.GONE);
        }

        LinearLayout llCommentBottomRoot = (LinearLayout) findViewById(R.id.ll_comment_bottom_root);

        // This marker always forces a login. After login, the marker is replaced by gpsp plus the
        // URL-encoded pin, and appVersion and platCode are added when missing. For example,
        // "page?zixuntopicType=1" becomes "page?gpsp=<pin>&appVersion=<version>&platCode=2",
        // because the query already has "?" so both additions use "&".
        if (wapUrl.contains("zixuntopicType=1")) {
            LoginManager.login(this, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    // The login result can arrive after the activity is gone, so the URL is
                    // rewritten and opened only while the context is alive.
                    if (AppStatus.isContextAlive(StockWapActivity.this)) {
                        StringBuilder finalUrl = new StringBuilder();
                        wapUrl = wapUrl.replace("zixuntopicType=1", "gpsp=" + LoginHelper.getUrlEncodedPin());
                        finalUrl.append(wapUrl);
                        //检测 appVersion字段
                        if (wapUrl.indexOf("appVersion=") == -1) {
                            // "?" starts a query when none exists, otherwise "&" joins the new
                            // parameter. The platCode check below does the same test in the
                            // reverse order.
                            if (finalUrl.indexOf("?") != -1) {
                                finalUrl.append("&");
                            } else {
                                finalUrl.append("?");
                            }
                            finalUrl.append("appVersion=")
                                    .append(DeviceInfo2.getInstance(StockWapActivity.this).getVersionName());
                        }
                        //检测 platCode 字段
                        if (wapUrl.indexOf("platCode=") == -1) {
                            if (finalUrl.indexOf("?") == -1) {
                                finalUrl.append("?");
                            } else {
                                finalUrl.append("&");
                            }
                            finalUrl.append("platCode=").append("2");
                        }

                        wapUrl = finalUrl.toString();
                        openUrl(wapUrl);
                    }
                }
            });
        } else {
            // A logged-in user goes through openUrl and its cookie check. Without a login, the URL
            // is lowercased so that markers such as "MustLogin=1" also match and trigger the login
            // prompt. URLs without a marker load straight into the fragment, bypassing openUrl.
            boolean isLoginAvailable = LoginHelper.isLoginAvailable();
            if (isLoginAvailable) {
                openUrl(wapUrl);
            } else {
                String urlTemp = wapUrl.toLowerCase();
                if (urlTemp.contains("needrealsid=true")
                        || urlTemp.contains("mustlogin=1")
                        || urlTemp.contains("jrlogin=true")) {
                    LoginManager.login(this, new OnLoginSuccessListener() {
                        @Override
                        public void onLoginSuccess() {
                            if (AppStatus.isContextAlive(StockWapActivity.this)) {
                                openUrl(wapUrl);
                            }
                        }
                    });
                } else {
                    loadContentFragment();
                }
            }
        }
    }

    /**
     * 初始化TitleBar是否需要显示对应的按钮 自定义此方法初始化不同的按钮类型
     */
    private void initTitleBar3() {
        //分享按钮
        shareButton = new TitleBarImageButton(this,
                ThemeColors.getDrawable(this, R.drawable.shhxj_common_ic_titlebar_share), new TitleBarImageButton.ImageClickListener() {
            @Override
            public void onClick(View view) {
                shareCurrentPage();
            }
        });
        // Starts hidden on each initView. The isShare flag at the end of this method, or a later
        // "share" nav button from the page, makes it visible.
        shareButton.setVisibility(View.GONE);
        addTitleRight(shareButton);

        //举报按钮
        reportButton = new TitleBarImageButton(this,
                ThemeColors.getDrawable(this, R.drawable.shhxj_common_ic_titlebar_report), new TitleBarImageButton.ImageClickListener() {
            @Override
            public void onClick(View view) {
                showReportDialog();
            }
        });
        reportButton.setVisibility(View.GONE);
        addTitleRight(reportButton);


        // One text button serves both "delegate" and "common" entries from jsSetNavRightBtn.
        // btnType decides what dispatchNavCallback does on click.
        delegateTitleBar = new TitleBarText(this, "",
                getResources().getDimension(R.dimen.stock_title_bar_middle_font_size), new TitleBarText.TitleClickListener() {
            @Override
            public void onClick(View v) {
                dispatchNavCallback();
            }
        });

        delegateTitleBar.setVisibility(View.GONE);
        addTitleRight(delegateTitleBar);
        if (isShare) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * JS调用的公共方法，交给web页面Fragment处理
     *
     * @param jsonString
     */
    @Override
    public void JSCallCommonFn(final String jsonString) {
        // Posts the handling to the UI thread so the fragment and SkipHandler are used only there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SkipHandler.handleJsCallback(contentFragment, jsonString);
            }
        });
    }

    /**
     * 弹出键盘输入
     *
     * @param userTimelineBean
     */
    @Override
    public void JsShowTextEditor(final JsTextEditorBean userTimelineBean) {

        // A null bean is ignored and no editor is created.
        if (userTimelineBean == null) {
            return;
        }

        // A new editor replaces any earlier one on each call. It is kept in textEditor so that a
        // 9061 result in onActivityResult can show it again.
        textEditor = new CommentInputView(this);
        textEditor.setTextMaxSize(textMaxSize);
        textEditor.setOnTopicCommentListener(new DiscussionActions() {

            // On submit, the input is cleared and dismissed, and the text is returned to the page
            // through the callbackId the page supplied.
            @Override
            public void showInputBox(String content, EditText etText) {
                etText.setText("");
                textEditor.dismissInput();
                contentFragment.getJsBridge().execCallBackById(userTimelineBean.callbackId, content);
            }

            @Override
            public void postDiscussion(DiscussionBean discussionBean, String content, String callback, String callbackId, boolean isReaderTextEditor) {
            }
        });

        // Without a login, the editor is not shown; after login the page is reloaded instead.
        if (LoginHelper.isLoginAvailable()) {
            if (textEditor != null) {
                textEditor.show();
            }
        } else {
            LoginManager.login(this, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    reloadWebView();
                }
            });
        }
    }

    /**
     * 实现方法 调用app 自定义方法
     *
     * @param contentsBean
     */
    @Override
    public void jsCallNative(final String contentsBean) {
        // Parses a JSON command whose "t" field picks the action. If "ex" is an object with
        // "callback", that name is stored in jsCallbackName for the 9074 result in
        // onActivityResult. For example, {"t":"post_new_topic","ex":{"callback":"cb"}} stores "cb"
        // and opens the topic screen.
        try {
            JsonObject jsonObject = JsonUtils.parseObject(contentsBean);
            if (jsonObject == null) return;
            String dataId = JsonUtils.getString(jsonObject, "t");

            JsonObject explodeJsonObject;
            if (jsonObject.has("ex")) {
                if (jsonObject.get("ex").isJsonObject()) {
                    explodeJsonObject = JsonUtils.getObject(jsonObject, "ex");
                    if (explodeJsonObject != null && explodeJsonObject.has("callback")) {
                        try {
                            jsCallbackName = JsonUtils.getString(explodeJsonObject, "callback");
                        } catch (Exception e) {
                            if (AppConfig.debugMode) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            // The "p" object is converted to JsCallReportBean. A conversion failure leaves it
            // null, and the command is dropped.
            if ("jdreport".equals(dataId)) {
                JsCallReportBean callReportBean = null;
                try {
                    callReportBean = new Gson().fromJson(JsonUtils.getObject(jsonObject, "p"), JsCallReportBean.class);
                } catch (Exception e) {
                }
                if (callReportBean == null)
                    return;

                jsReport(callReportBean.srctype, callReportBean.srcid);

            } else if ("jdstockfund".equals(dataId)) {
                // "n" names the fund API, and "p" is serialized back to a JSON string for
                // FundBridge.
                String apiName = JsonUtils.getString(jsonObject, "n");
                String apiArgs = new Gson().toJson(JsonUtils.getObject(jsonObject, "p"));
                FundBridge.handleJsCall(this, apiName, apiArgs);

            } else if ("post_new_topic".equals(dataId)) {
                // Uses request code 9074, so the result returns to onActivityResult, which calls
                // the stored jsCallbackName.
                Router.openUrl(this, contentsBean, 9074);
            } else if ("callup_pay".equals(dataId)) {
                // "p" is read as a string and passed to JSCallJDPayCashier only when non-blank.
                String payParams = JsonUtils.getString(jsonObject, "p");
                if (!StringUtils.isBlank(payParams)) {
                    JSCallJDPayCashier(payParams);
                }
            } else {
                // Any other "t", including a missing one, hands the whole JSON text to
                // Router.open.
                Router.open(this, contentsBean);
            }
        } catch (Exception e) {
            if (AppConfig.debugMode) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void JSCallJDPayCashier(final String contentsBean) {
        // The input must parse as a JSON object before Gson maps it. NavInterceptor gets bean.type
        // and the raw JSON with an empty callback, and any exception is swallowed.
        try {
            if (JsonUtils.parseObject(contentsBean) == null)
                return;
            JsCallJdPayBean bean = new Gson().fromJson(contentsBean, JsCallJdPayBean.class);
            if (bean == null) {
                return;
            }
            NavInterceptor.shouldIntercept(this, bean.type, contentsBean, new NavInterceptor.InterceptCallback() {
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void JsPostsNotification(final JsPostsNotificationBean jsPostsNotificationBean) {
        // Only code "1000" has an effect: it posts an EmptyMessageEvent. A null code is mapped to
        // "" first, because a switch on a null String throws NullPointerException.
        if (jsPostsNotificationBean == null) {
            return;
        }
        String code = jsPostsNotificationBean.code;
        switch (code == null ? "" : code) {
            case "1000":
                EventBusHelper.postEvent(new EmptyMessageEvent());
                break;
        }
    }

    @Override
    public void JsSetReport(JsSetReportBean bean) {
        // Always goes through LoginManager.login before creating a report dialog for the
        // page-supplied topicId. A new dialog is built on every call.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginManager.login(StockWapActivity.this, new OnLoginSuccessListener() {
                    @Override
                    public void onLoginSuccess() {
                        ReportDialog reportDialog = new ReportDialog(StockWapActivity.this, "", bean.topicId);
                        if (!reportDialog.isShown()) {
                            reportDialog.showDialog();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void JsTrackPageViewBegin(JsTrackH5PvBean contentsBean) {
        // The page-view event id is forwarded to PageHelper only in debug mode; otherwise the call
        // does nothing.
        if (AppConfig.debugMode) {
            PageHelper.reportEvent(contentsBean.event_id + "");
        }
    }

    @Override
    public void JsTrackCustomKeyValueEvent(JsTrackH5CustomKVBean contentsBean) {
        if (AppConfig.debugMode) {
            PageHelper.reportEvent(contentsBean.event_id + " " + contentsBean.params);
        }
    }


    /**
     * Reopens the page by passing the current wapUrl and checkPtkey with FLAG_ACTIVITY_CLEAR_TOP
     * to SkipHandler. Login completions and the 9073 result use this path.
     */
    @Override
    public void reloadWebView() {
        SkipHandler.openWebPage(this, "", wapUrl, checkPtkey, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * The first call, or any call while the fragment is not added, creates the fragment, wires
     * both listeners back to this activity and adds it to the container. Later calls reuse the
     * fragment: they update the pending URL and open the current wapUrl. The third newInstance
     * argument is true only when the title is "忘记密码".
     */
    private void loadContentFragment() {
        if (contentFragment == null || !contentFragment.isAdded()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            contentFragment = LoginWebFragment.newInstance(wapUrl, needOtherParam, "忘记密码".equals(wapTitle));
            contentFragment.setPendingUrl(currentUrl);
            contentFragment.setJsCallListener(this);
            contentFragment.setPageListener(this);
            ft.add(R.id.fragmentContent, contentFragment);
            ft.commit();
        } else {
            contentFragment.setPendingUrl(currentUrl);
            contentFragment.openUrl(wapUrl);
            contentFragment.loadUrl2();
        }
        // The progress indicator is hidden only for pages opened from "zixun".
        if ("zixun".equals(fromPage))
            contentFragment.setProgressVisible(false);
        else
            contentFragment.setProgressVisible(true);

    }

    /**
     * shareUrl from the launch parameters or a "share" nav button wins, with wapUrl as the
     * fallback. Nothing is shared if both are blank.
     */
    private void shareCurrentPage() {
        String url;
        if (TextUtils.isEmpty(shareUrl)) {
            url = wapUrl;
        } else {
            url = shareUrl;
        }
        if (!StringUtils.isBlank(url))
            ShareFacade.share(this, shareTitle, shareContent, url, shareImageUrl);
    }

    /**
     * Requires a login first and uses reportSourceId from the last "report" nav button.
     */
    private void showReportDialog() {

        LoginManager.login(this, new OnLoginSuccessListener() {
            @Override
            public void onLoginSuccess() {
                ReportDialog reportDialog = new ReportDialog(StockWapActivity.this, "", reportSourceId);
                if (!reportDialog.isShown()) {
                    reportDialog.showDialog();
                }
            }
        });
    }

    /**
     * 返回按钮事件
     */
    private void handleBackPress() {
        // Steps back in web history while the fragment has history. Once history runs out,
        // isDirectBack chooses a plain finish() over finishPage().
        if (contentFragment != null && contentFragment.canGoBack()) {
            contentFragment.goBack();
        } else if (isDirectBack) {
            finish();
        } else {
            finishPage();
        }
    }

    /**
     * 隐藏标题栏右侧按钮
     */
    public void hideTitleButtons() {
        // Hides share and delegate but not the report button, so a report button set by an earlier
        // page stays visible.
        if (shareButton != null) {
            shareButton.setVisibility(View.GONE);
        }
        if (delegateTitleBar != null) {
            delegateTitleBar.setVisibility(View.GONE);
        }
    }

    /**
     * 页面开始加载时隐藏标题栏右侧按钮
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // Each new page load clears those right-side buttons, so every page must call
        // jsSetNavRightBtn again to show its own.
        hideTitleButtons();
    }

    /**
     * Skips blank titles and any title containing "http" or "/". For example, "host/path" is
     * ignored and "行情" is applied on the UI thread.
     */
    public void applyTitleText(final String title) {
        if (StringUtils.isBlank(title))
            return;

        if (title.indexOf("http") > -1 || title.indexOf("/") > -1)
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (titleMiddleBar != null) {
                    titleMiddleBar.setBarTitle(title);
                }
            }
        });
    }


    /**
     * 设置页面标题名字
     *
     * @param title
     */
    @Override
    public void jsSetTitleName(final String title) {
        // Unlike applyTitleText, this applies any non-blank title, even one that looks like a URL.
        if (StringUtils.isBlank(title))
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (titleMiddleBar != null) {
                    titleMiddleBar.setBarTitle(title);
                }
            }
        });
    }

    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    @Override
    public void jsSetTitleColor(final String color) {
        // Color.parseColor throws IllegalArgumentException for an unknown string. That exception
        // is caught so a bad value leaves the status bar unchanged, while "#FF0000" is applied.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    setStatusBarColorValue(Color.parseColor(color));
                } catch (Exception e) {
                    if (AppConfig.debugMode) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    //解析跳转参数
    @Override
    public void parseSkipParam() {
        // Values from the base class (pageName, pageCode, pageParamJson, extraJson) take
        // precedence over the matching intent extras.
        super.parseSkipParam();

        launchIntent = getIntent();
        if (launchIntent == null)
            return;

        if (!StringUtils.isBlank(pageName)) {
            wapTitle = pageName;
        } else {
            wapTitle = launchIntent.getStringExtra("wapTitle");
        }

        if (!StringUtils.isBlank(pageCode)) {
            fromPage = pageCode;
        } else {
            fromPage = launchIntent.getStringExtra("fromPage");
        }

        if (!StringUtils.isBlank(pageParamJson)) {
            wapUrl = pageParamJson;
        } else {
            wapUrl = launchIntent.getStringExtra("wapUrl");
        }

        // checkPtkey changes only for a non-blank extra; otherwise it keeps its current value,
        // including across onNewIntent.
        if (launchIntent.hasExtra("checkPtkey")) {
            if (!StringUtils.isBlank(launchIntent.getStringExtra("checkPtkey"))) {
                checkPtkey = launchIntent.getStringExtra("checkPtkey");
            }
        }

        if (!StringUtils.isBlank(pageParamJson)) {
            wapUrl = pageParamJson;
        } else {
            wapUrl = launchIntent.getStringExtra("wapUrl");
        }

        // With extraJson present, the share fields come only from it, and Boolean.parseBoolean
        // treats anything but "true" in any letter case as false.
        if (extraJson != null) {
            shareTitle = JsonUtils.getString(extraJson, "shareTitle");
            shareContent = JsonUtils.getString(extraJson, "shareContent");
            shareImageUrl = JsonUtils.getString(extraJson, "shareImageUrl");
            shareUrl = JsonUtils.getString(extraJson, "shareUrl");
            isShare = Boolean.parseBoolean(JsonUtils.getString(extraJson, "isShare"));
        } else {
            shareTitle = launchIntent.getStringExtra("shareTitle");
            shareContent = launchIntent.getStringExtra("shareContent");
            shareImageUrl = launchIntent.getStringExtra("shareImageUrl");
            shareUrl = launchIntent.getStringExtra("shareUrl");
            isShare = launchIntent.getBooleanExtra("isShare", false);
        }


        // A blank URL finishes the activity and leaves the header, fullscreen and parameter flags
        // from any previous intent untouched.
        if (StringUtils.isBlank(wapUrl)) {
            finish();
            return;
        }

        expertId = getIntent().getStringExtra("expertId");
        isDirectBack = launchIntent.getBooleanExtra("isDirectBack", false);
        // An explicit "isWebShowHeader" extra wins. Otherwise the header is hidden only when the
        // URL contains "hideTitle=true".
        if (launchIntent.getExtras() != null && launchIntent.getExtras().containsKey("isWebShowHeader")) {
            showHeader = launchIntent.getExtras().getBoolean("isWebShowHeader");
        } else {
            showHeader = !wapUrl.contains("hideTitle=true");
        }

        // Fullscreen and the extra-parameters flag change only when their extras are present;
        // otherwise they keep their previous or default values.
        if ((launchIntent.getExtras() != null) && launchIntent.getExtras().containsKey("isWebFullscreen")) {
            isFullscreen = launchIntent.getExtras().getBoolean("isWebFullscreen");
        }

        if ((launchIntent.getExtras() != null)
                && launchIntent.getExtras().containsKey("isURLNeedOtherParam")) {
            needOtherParam = launchIntent.getExtras().getBoolean("isURLNeedOtherParam");
        }


        // In night mode, the URL's white back-button marker is swapped for the black one before
        // the page loads.
        if (!StringUtils.isBlank(wapUrl) && wapUrl.contains("stock-back-white")) {
            if (ThemeColors.isNightMode()) {
                wapUrl = wapUrl.replace("stock-back-white", "stock-back-black");
            }
        }
    }

    /**
     * The intent last parsed by parseSkipParam. onNewIntent sets it before re-parsing.
     */
    private Intent launchIntent;

    /**
     * setIntent has to run before parseSkipParam, because parseSkipParam reads getIntent() for
     * expertId and the base class may read it too.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null)
            return;

        // 保证getIntent拿到的是最新的intent
        setIntent(intent);
        launchIntent = intent;

        parseSkipParam();

        initView();
    }


    /**
     * A login made elsewhere reparses the parameters and rebuilds the page, but only if the login
     * is actually available.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessEvent event) {
        if (LoginHelper.isLoginAvailable()) {
            parseSkipParam();
            initView();
        }
    }


    /**
     * 截流Back键操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true) and handled like the title-bar back arrow; all
        // other keys take the default path.
        boolean result;
        if (result = keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return result;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on the UI thread and does nothing until initTitleBar3 has created the buttons, for
     * example when initView returned early for a blank URL. Entries are applied in list order, and
     * "delegate" and "common" share one bar and btnType. For [delegate, common], the bar shows the
     * common title and clicks go to Router.open. "share" updates only the share fields and the
     * share button.
     */
    @Override
    public void jsSetNavRightBtn(final List<JsCallWebBtn> list) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (shareButton == null || delegateTitleBar == null || reportButton == null) {
                    return;
                }
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        JsCallWebBtn jsCallWebBtn = list.get(i);
                        if ("delegate".equals(jsCallWebBtn.type)) {//委托
                            if (jsCallWebBtn.params != null) {
                                btnType = jsCallWebBtn.type;
                                delegateTitleBar.setVisibility(View.VISIBLE);
                                delegateTitleBar.setBarTitle(jsCallWebBtn.params.title);
                                delegateCallBack = jsCallWebBtn.params.callBack;
                            }
                        } else if ("report".equals(jsCallWebBtn.type)) {//举报
                            if (jsCallWebBtn.params != null) {
                                btnType = jsCallWebBtn.type;
                                reportButton.setVisibility(View.VISIBLE);
                                reportSourceId = jsCallWebBtn.params.sourceId;
                            }
                        } else if ("share".equals(jsCallWebBtn.type)) {//分享
                            if (jsCallWebBtn.params != null) {
                                shareButton.setVisibility(View.VISIBLE);
                                shareTitle = jsCallWebBtn.params.title;
                                shareUrl = jsCallWebBtn.params.link;
                                shareContent = jsCallWebBtn.params.desc;
                                shareImageUrl = jsCallWebBtn.params.imgUrl;
                            }
                        } else if ("common".equals(jsCallWebBtn.type)) {//常用
                            if (jsCallWebBtn.params != null) {
                                btnType = jsCallWebBtn.type;
                                delegateTitleBar.setVisibility(View.VISIBLE);
                                delegateTitleBar.setBarTitle(jsCallWebBtn.params.title);
                                // Stored as text and later handed to Router.open by
                                // dispatchNavCallback.
                                commonJumpInfo = jsCallWebBtn.params.jumpInfo.toString();

                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * When logged in, the report types are fetched and shown. Otherwise the user logs in and the
     * page is reloaded, without showing the report.
     */
    @Override
    public void jsReport(final String srcType, final String srcId) {
        if (LoginHelper.isLoginAvailable()) {
            ReportUtils.fetchReportTypesAndShow(this, srcType, srcId);
        } else {
            LoginManager.login(this, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    reloadWebView();
                }
            });
        }
    }

    /**
     * Loads directly in a test environment or when checkPtkey is not "1". Otherwise it loads
     * directly only if the host passes AppStatus.isCacheValid and the cookies contain "pt_key=".
     * If not, the URL is rewritten before loading: synchronously through wrapSidUrl when enableLog
     * is on, or through LoginHelper.requestJumpUrl.
     */
    private void openUrl(String url) {
        if (StockLocalSettings.isTestEnvironment(this)) {
            loadContentFragment();
            return;
        }

        if (!"1".equals(checkPtkey)) {
            loadContentFragment();
            return;
        }

        try {
            String cookie = CookieCleaner.getCookies(this, url);
            boolean exist = false;
            if (!StringUtils.isBlank(cookie) && cookie.contains("pt_key=")) {
                exist = true;
            }

            // A malformed URL throws here, and the catch block below still loads the fragment with
            // the unchanged wapUrl.
            URL uri = new URL(url);
            if (AppStatus.isCacheValid(uri.getHost()) && exist) {
                loadContentFragment();
            } else {
                if (AppConfig.enableLog) {
                    currentUrl = url;
                    wapUrl = SkipHandler.wrapSidUrl(this, url);
                    loadContentFragment();
                } else {
                    // onResult keeps the original URL in currentUrl and swaps wapUrl for the
                    // returned URL before loading. onComplete loads with whatever wapUrl holds at
                    // that point.
                    LoginHelper.requestJumpUrl(url, new ResultCallback() {
                        @Override
                        public void onResult(String data) {
                            currentUrl = url;
                            wapUrl = data;
                            loadContentFragment();
                        }

                        @Override
                        public void onComplete() {
                            loadContentFragment();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadContentFragment();
        }
    }

    /**
     * For "delegate", runs the page's callback as a no-argument JS call, so callBack "onDelegate"
     * executes "onDelegate()". Any other btnType opens commonJumpInfo through Router.
     */
    private void dispatchNavCallback() {
        if ("delegate".equals(btnType)) {
            if (!StringUtils.isBlank(delegateCallBack)) {
                contentFragment.getJsBridge().execCallBack(delegateCallBack + "()");
            }
        } else {
            Router.open(this, commonJumpInfo);
        }
    }

    /**
     * The branches are checked in order and only the first match runs. RESULT_OK with request 9049
     * or 9074 comes first, then the result codes 666, 9044 and 9046, then the request codes 9061
     * and 9070, and finally result code 9073.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == 9049 || requestCode == 9074)) {
            if (requestCode == 9049) {
                if (contentFragment != null && contentFragment.getJsBridge() != null) {
                    String topicContent = "";
                    if (data != null) {
                        topicContent = data.getStringExtra("topicContent");
                    }
                    // A missing data intent still triggers the callback, with an empty topic text.
                    contentFragment.getJsBridge().addTopicCallBack(topicContent);
                }

            } else if (requestCode == 9074) {//发表新话题结果
                if (data != null) {
                    String bean = data.getStringExtra("bean");
                    // String.valueOf and Gson turn the result into a quoted JSON string. A bean
                    // {"id":1} becomes cb("{\"id\":1}"), and a missing extra becomes cb("null").
                    contentFragment.getJsBridge().execCallBack(jsCallbackName + "(" + new Gson().toJson(String.valueOf(bean)) + ")");
                }
            }
        } else if (resultCode == 666) {
            //弹出提示
            String content_dialog_notice = data.getStringExtra("content_dialog_notice");
            if (!StringUtils.isBlank(content_dialog_notice)) {
                PageHelper.showMessageAsync(this, content_dialog_notice);
            }
        } else if (resultCode == 9044) {
            if (contentFragment != null && contentFragment.getJsBridge() != null) {
                // 9044 reports a picture capture and 9046 a video capture, both against the
                // fragment's defaultUrl.
                contentFragment.getJsBridge().takeIDCardSuccessCallBack(contentFragment.defaultUrl, "picture");
            }
        } else if (resultCode == 9046) {
            if (contentFragment != null && contentFragment.getJsBridge() != null) {
                contentFragment.getJsBridge().takeIDCardSuccessCallBack(contentFragment.defaultUrl, "video");
            }
        } else if (requestCode == 9061) {
            // Shows the editor created by the last JsShowTextEditor call again.
            if (textEditor != null) {
                textEditor.show();
            }
        } else if (requestCode == 9070) {
            //获取分享选中
            if (data != null && data.hasExtra("channelName")) {
                String shareChannelName = data.getStringExtra("channelName");
                // Reports the share channel the user picked as a click statistic.
                StatisticsTracker statisticsTracker = StatisticsTracker.create();
                statisticsTracker.setMatId("", shareChannelName);
                statisticsTracker.reportClick("w", "jdgp_newsdetails_topshareid");

            }
        } else if (resultCode == 9073) {
            reloadWebView();
        }

    }

    @Override
    public void jsCloseWebView() {
        // The close event is posted before the page closes, whether or not isDirectBack is set.
        EventBusHelper.postEvent(new WebViewCloseEvent());

        if (isDirectBack) {
            finish();
        } else {
            finishPage();
        }
    }

    /**
     * 跳转WAP页面，requestCode为0时不需要返回结果
     */
    public static void jump(Context context, int requestCode, Map<String, Object> params) {
        // Does nothing for a blank wapUrl. Because && binds tighter than ||, the external web view
        // is used when enableLog is on and the URL either has "openType=jdjrWebView" or matches
        // none of the news-details, stock-news and stockWebView markers. Otherwise all params
        // become extras of this activity. A requestCode of 0 starts it plainly, and any other
        // value requires context to be an Activity.
        String url = (String) params.get("wapUrl");
        if (!StringUtils.isBlank(url)) {
            if (AppConfig.enableLog && (url.contains("openType=jdjrWebView") || !url.contains("/jd-news-details/")
                    && !url.contains("/stock-news/") && !url.contains("openType=stockWebView"))) {
                ShareFacade.openWebView(context, (String) params.get("wapTitle"), url, LoginHelper.isLoginAvailable());
            } else {
                Intent intent = new Intent(context, StockWapActivity.class);
                IntentUtils.putExtras(intent, params);
                if (requestCode == 0) {
                    context.startActivity(intent);
                } else {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }
            }
        }
    }

    /**
     * Set by JsShowTextEditor and shown again by the 9061 branch of onActivityResult; null until
     * the page first asks for the editor.
     */
    private CommentInputView textEditor;
}
