/*
 * Base class for the app's activities that ties each page into shared app-wide services. During
 * onCreate it forces portrait, registers the activity with AppApplication, reports a page view
 * with its referring page, and subscribes to mode-change and login events on LiveEventBus. Each
 * resume shows any pending share result and then either recreates the page or reapplies the
 * display mode and checks for a cached app update. Each window focus gain posts a message to
 * handler, which adjusts the music player and its float window depending on overlay permission.
 * When a subclass assigns webView, back navigation, destruction and web-page events are routed
 * through it, while shareData, modeChanged and firstResume carry state from the event observers
 * into the next resume.
 */
package app.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.AdvActivity;
import com.jd.jt2.app.activities.AppsManagerActivity;
import com.jd.jt2.app.activities.AppsManagerEditActivity;
import com.jd.jt2.app.activities.BindPhoneActivity;
import com.jd.jt2.app.activities.HomeModuleManagerActivity;
import com.jd.jt2.app.activities.InfoMusicActivity;
import com.jd.jt2.app.activities.ObleRaActivity;
import com.jd.jt2.app.activities.LoginByPasswordActivity;
import com.jd.jt2.app.activities.LoginByPhoneActivity;
import com.jd.jt2.app.activities.MainActivity;
import com.jd.jt2.app.activities.MusicDetailActivity;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.activities.PdfViewActivity;
import com.jd.jt2.app.activities.PictureBrowseActivity;
import com.jd.jt2.app.activities.ResetPasswordActivity;
import com.jd.jt2.app.activities.ResetPasswordSubmitActivity;
import com.jd.jt2.app.activities.StockInfoActivity;
import com.jd.jt2.app.activities.WebContainer;
import com.jd.jt2.lib.model.CallBack;
import com.jd.jt2.lib.model.EventData;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.listener.PlaybackListener;
import app.login3.LoginType;
import app.meeting.ui.DialogUtils;
import app.player.MusicPlayerHolder;
import app.util2.AnalyticsReporter;
import app.util2.ApkDownloader;
import app.util2.DisplayUtils;
import app.util2.HomeDataCache;
import app.util2.JsonUtils;
import app.util2.MusicFloatWindow;
import app.util2.NotificationRouter;
import app.util2.ParamCache;
import app.util2.PermissionHelper;
import app.util2.StrUtils;
import app.util2.ToastUtil;
import app.util2.WebViewHelper;
import app.util2.WebViewUtils;
import web.model.JsAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * The lint suppression covers the anonymous Handler subclass held in the handler field.
 */
@SuppressLint("HandlerLeak")
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Stays null unless a subclass assigns it; observeTitleBar keys its event channel on
     * webView.toString(), so it must be set before that method is called.
     */
    public WebView webView = null;
    /**
     * Written by the share observer and read on the next onResume, which shows it as a toast and
     * resets it to the empty string.
     */
    public String shareData = "";
    /**
     * Set by the CHANGE_MODE observer when this page is not on top; the next onResume then
     * recreates the activity instead of reapplying the display mode.
     */
    public boolean modeChanged;
    /**
     * Makes onResume skip the web view start notification on the first resume after creation, so
     * it only fires when the page comes back.
     */
    public boolean firstResume = true;


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restore while PermissionHelper.settingsOpened is set restarts the app instead of
        // running normal setup; both branches clear the flag, so it acts at most once.
        if (savedInstanceState != null && PermissionHelper.settingsOpened) {
            PermissionHelper.settingsOpened = false;
            NotificationRouter.restartApp(this, getIntent(), true);
        } else {
            PermissionHelper.settingsOpened = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Registration comes before reportPageView, whose getRefPage reads the same list
            // through AppApplication.getSecondActivityFromTop(2); onDestroy and onBackPressed
            // remove the entry.
            AppApplication.addActivity(this);
            shareData = "";
            reportPageView();
            // Observers are bound to this activity as lifecycle owner, so they stop with it.
            observeEvents();
            HomeDataCache.reportAppStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The returned value is stored back, so webView holds whatever destroyWebView gives back
        // rather than the destroyed instance.
        AppApplication.removeActivity(this, true);
        if (webView != null) {
            webView = WebViewUtils.destroyWebView(webView);
        }
    }

    @Override
    public void onResume() {
        // The app-start report runs on every resume as well as in onCreate.
        HomeDataCache.reportAppStart();
        if (firstResume) {
            firstResume = false;
        } else {
            if (webView != null) {
                // Later resumes, after another page or the background, tell the loaded page it is
                // starting again.
                WebViewUtils.notifyStart(webView);
            }
        }
        long startTime = System.currentTimeMillis();
        DialogUtils.checkOverlayPermission(this);
        // A share result is shown only once: the toast is followed by clearing shareData so later
        // resumes skip it, and the music float window is restored.
        if (!StrUtils.isEmpty(shareData)) {
            ToastUtil.showToast(this, shareData);
            shareData = "";
            MusicFloatWindow.getInstance().restoreWindow();
        }
        super.onResume();
        // A mode change made while this page was covered is applied by recreating the page once
        // and clearing the flag; only the other branch reapplies the mode and checks for an
        // update.
        if (modeChanged) {
            modeChanged = false;
            DisplayUtils.recreateActivity(this);
        } else {
            DisplayUtils.changeDisplayMode(this);
            checkAppUpdate();
        }
    }


    @Override
    public void onBackPressed() {
        // Back first walks the web history; the activity is unregistered and closed only when the
        // page has nothing left to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            AppApplication.removeActivity(this, true);
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10000 is handled; results for any other code are ignored here.
        switch (requestCode) {
            case 10000:
                List<String> errorList = new ArrayList<>();
                // Pairs grantResults with permissions by index to collect the denied ones.
                for (int index = 0; index < grantResults.length; index++) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        errorList.add(permissions[index]);
                    }
                }
                // An empty result array also leaves errorList empty, so pending work is dispatched
                // in that case too.
                if (errorList.isEmpty()) {
                    PermissionHelper.dispatchPending();
                } else {
                    // Checks every denied permission and shows the settings prompt once for each
                    // one whose rationale would not be shown.
                    for (String permission : errorList) {
                        boolean show = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                        // A false rationale after a denial usually means the user chose not to be
                        // asked again, so only the settings screen can grant it.
                        if (!show) {
                            PermissionHelper.showSettingsPrompt();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setImmersiveMode() {
        View decorView = getWindow().getDecorView();
        // Clearing the fullscreen and translucent flags lets the status and navigation bar colors
        // set below take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // set the status bar
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // set a transparent status bar background
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // set the background color of the bottom navigation bar to white
        getWindow().setNavigationBarColor(Color.WHITE);
    }

    /**
     * The window set-up of the full-screen pages: the immersive mode above.
     */
    public void initWindow() {
        setImmersiveMode();
    }

    /**
     * The same window set-up, as the web containers and MainActivity name it.
     */
    public void initBaseViews() {
        setImmersiveMode();
    }

    public void setKeepScreenOn(boolean status) {
        // While the flag is set, the display stays on as long as this window is visible.
        if (status) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void openMainTab(int tab) {
        // Does nothing when called on MainActivity itself, judged by simple class name; otherwise
        // CLEAR_TOP brings MainActivity back with the tab index in "_select", finishing the
        // activities above it.
        if (!getClass().getSimpleName().equals(MainActivity.class.getSimpleName())) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("_select", tab);
            startActivity(intent);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Log.i("BaseActivity", "getResources");
        // The font scale is fixed at 1.0 so the system font size setting does not resize layouts;
        // getResources below applies the same scale to every resources lookup.
        Context baseContext = DisplayUtils.changeFontScale(newBase, 1.0f);
        super.attachBaseContext(baseContext);
    }

    @Override
    public Resources getResources() {
        return DisplayUtils.applyFontScale(this, super.getResources(), 1.0f);
    }

    /**
     * Used as the analytics page name, both for this page's view report and as the referring page
     * when another activity reads it in getRefPage.
     */
    public abstract String getPageName();

    public void observeShare() {
        // The channel is keyed on this activity's toString(), so only events posted for this
        // instance arrive.
        LiveEventBus.get(this.toString(), EventData.class).observe(this, data -> {
            if (data.what == JsAction.SHARE) {
                // The CallBack payload carries JSON; its "data" entry is kept only when it equals
                // the one message checked below. For example, a payload of {"data":"ok"} ends as
                // the share_back string, which onResume then shows as a toast.
                Optional.of(data).map(x -> (CallBack) x.data).ifPresent(callBack -> shareData = callBack.data);
                Map<String, String> resultMap = JsonUtils.fromJson(shareData, JsonUtils.mapStringType);
                shareData = resultMap.get("data");
                // any result other than this message is replaced by the generic share-back text
                if (!"未安装微信客户端".equals(shareData)) {
                    shareData = getResources().getString(R.string.share_back);
                }
                if (webView == null) {
                    return;
                }
                // The event is passed back to the page's JavaScript callback only when a web view
                // exists.
                WebViewHelper.invokeJsCallback(webView, data);
            }
        });
    }

    public final void observeEvents() {
        LiveEventBus.get("all_refresh", EventData.class).observe(this, data -> {
            // Compares simple class names with the top activity: the page on top gets false, and
            // every covered page gets true and recreates on its next resume. Two instances of the
            // same class both get false.
            if (data.what == JsAction.CHANGE_MODE) {
                Activity activity = AppApplication.getTopActivity();
                String sameClass = this.getClass().getSimpleName();
                String activityClass = activity.getClass().getSimpleName();
                if (sameClass.equals(activityClass)) {
                    modeChanged = false;
                } else {
                    modeChanged = true;
                }
            }
        });
        LiveEventBus.get("LOGIN_EVENT_BUS", LoginType.class).observe(this, x -> {
            // Each page type refreshes in its own way; web containers reload their page when a web
            // view exists, and any other type ignores the login event.
            if (this instanceof MainActivity) {
                ((MainActivity) this).refreshAllFragments(x.code);
            } else if (this instanceof StockInfoActivity) {
                ((StockInfoActivity) this).refreshData();
            } else if (this instanceof BindPhoneActivity) {
                ((BindPhoneActivity) this).refreshMain();
            } else if (this instanceof NoActionBarWebContainer || this instanceof WebContainer) {
                if (webView == null) {
                    return;
                }
                WebViewUtils.notifyReload(webView);
            }
        });
    }

    public static void dispatchMainRefresh(BaseActivity activity) {
        // Used by the update dialog callbacks; it has an effect only when the activity passed in
        // is a MainActivity, which then shows its notice.
        activity.showMainNotice();
    }

    private void showMainNotice() {
        if (this instanceof MainActivity) {
            ((MainActivity) this).showNotice();
        }
    }

    /**
     * Runs inside onCreate, so the subclass's getPageName is called before the subclass's own
     * onCreate body runs; it must not depend on fields set there.
     */
    public final void reportPageView() {
        // Sends a "pv" event carrying the class simple name and the referring page name.
        String name = this.getClass().getSimpleName();
        String pageName = getPageName();
        String refPage = getRefPage();
        Map<String, Object> argMap = new HashMap<>();
        argMap.put("name", name);
        argMap.put("refPage", refPage);
        AnalyticsReporter.reportEvent(this, argMap, "pv", pageName);
    }

    public String getRefPage() {
        // With no activity at that position the referrer is "JT2_Splash"; a type not listed below
        // gives the empty string.
        Activity activity = AppApplication.getSecondActivityFromTop(2);
        if (activity == null) {
            return "JT2_Splash";
        }
        String refer = "";
        if (activity instanceof MainActivity) {
            MainActivity ref = ((MainActivity) activity);
            refer = ref.getPageName();
            // For MainActivity the current tab's page name wins over the activity's own name when
            // it is non-empty.
            String page = ref.getCurrentPageName();
            if (StrUtils.isNotEmpty(page)) {
                refer = page;
            }
        } else if (activity instanceof NoActionBarWebContainer) {
            refer = ((NoActionBarWebContainer) activity).getPageName();
        } else if (activity instanceof WebContainer) {
            refer = ((WebContainer) activity).getPageName();
        } else if (activity instanceof AdvActivity) {
            refer = ((AdvActivity) activity).getPageName();
        } else if (activity instanceof AppsManagerActivity) {
            refer = ((AppsManagerActivity) activity).getPageName();
        } else if (activity instanceof AppsManagerEditActivity) {
            refer = ((AppsManagerEditActivity) activity).getPageName();
        } else if (activity instanceof HomeModuleManagerActivity) {
            refer = ((HomeModuleManagerActivity) activity).getPageName();
        } else if (activity instanceof InfoMusicActivity) {
            refer = ((InfoMusicActivity) activity).getPageName();
        } else if (activity instanceof ObleRaActivity) {
            refer = ((ObleRaActivity) activity).getPageName();
        } else if (activity instanceof MusicDetailActivity) {
            refer = ((MusicDetailActivity) activity).getPageName();
        } else if (activity instanceof PdfViewActivity) {
            refer = ((PdfViewActivity) activity).getPageName();
        } else if (activity instanceof PictureBrowseActivity) {
            refer = ((PictureBrowseActivity) activity).getPageName();
        } else if (activity instanceof BindPhoneActivity) {
            refer = ((BindPhoneActivity) activity).getPageName();
        } else if (activity instanceof LoginByPasswordActivity) {
            refer = ((LoginByPasswordActivity) activity).getPageName();
        } else if (activity instanceof LoginByPhoneActivity) {
            refer = ((LoginByPhoneActivity) activity).getPageName();
        } else if (activity instanceof ResetPasswordActivity) {
            refer = ((ResetPasswordActivity) activity).getPageName();
        } else if (activity instanceof ResetPasswordSubmitActivity) {
            refer = ((ResetPasswordSubmitActivity) activity).getPageName();
        } else if (activity instanceof StockInfoActivity) {
            refer = ((StockInfoActivity) activity).getPageName();
        }
        return refer;
    }

    public final void checkAppUpdate() {
        // No update check runs on AdvActivity, nor while ParamCache reports pending.
        if (this instanceof AdvActivity) {
            return;
        }
        if (ParamCache.isPending()) {
            return;
        }
        Map<String, Object> paramMap = ParamCache.getParams();
        if (paramMap != null && !paramMap.isEmpty()) {
            // A missing "state" becomes -10, which matches neither dialog state, so
            // handleUpdateDownload then broadcasts only on a timestamp match.
            long state = (Long) Optional.ofNullable(paramMap.get("state")).orElse(-10L);
            String downloadUrl = (String) paramMap.get("appDownloadUrl");
            String appName = getString(R.string.app_name);
            // Any earlier stored download is settled before a new dialog can start another.
            handleUpdateDownload(state);
            if (state == 1 || state == 2) {
                DialogUtils.showUpdateDialog(this, state, new PlaybackListener() {
                    @Override
                    public void onStart() {
                        // Only http and https URLs are downloaded; anything else shows the failure
                        // toast.
                        if (downloadUrl.startsWith("http://") || downloadUrl.startsWith("https://")) {
                            ToastUtil.showToast(getApplicationContext(), "新版本后台下载中 ...");
                            ApkDownloader downloader = new ApkDownloader(AppApplication.getAppContext());
                            downloader.downloadApk(downloadUrl, appName, appName + "下载中...");
                        } else {
                            ToastUtil.showToast(AppApplication.getAppContext(), "更新失败");
                        }
                        // With state 1 the cached params are cleared after starting; with state 2
                        // they remain, so a later resume that reaches this check offers the dialog
                        // again.
                        if (state == 1) {
                            ParamCache.clear();
                            dispatchMainRefresh(BaseActivity.this);
                        }
                    }

                    @Override
                    public void onStop() {
                        // Dismissing the dialog clears the cached params in both states, so the
                        // dialog is not offered again.
                        ParamCache.clear();
                        dispatchMainRefresh(BaseActivity.this);
                    }
                });
            }
        } else {
            // With no params, -10 is passed, so the broadcast below fires only on a timestamp
            // match.
            handleUpdateDownload(-10);
        }
    }

    public final void handleUpdateDownload(long state) {
        // -1 is the default used when no download id is stored under "update_app", and then
        // nothing is done.
        long id = WebViewUtils.storage.decodeLong("update_app", -1L);
        if (id == -1) {
            return;
        }
        // Sends the same completion broadcast DownloadManager would, carrying the stored id. For
        // example, with id 42 and state -10, ParamCache.timestamp 42 sends it and timestamp 7 does
        // not.
        if (state == 1 || state == 2 || ParamCache.timestamp == id) {
            Intent intent = new Intent();
            intent.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
            intent.setAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            sendBroadcast(intent);
        }
        // The stored id is removed whether or not the broadcast was sent, so each id is handled at
        // most once.
        WebViewUtils.storage.remove("update_app");
    }

    // adjusts the music player and its float window once the overlay permission state is known
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Code 123 is posted by onWindowFocusChanged with the focused activity as obj; the
            // handler is created with the activity on the main thread, so this runs there.
            if (msg.what == 123) {
                Context context = (Context) msg.obj;
                // Without overlay permission, playing music is stopped only on ObleRaActivity;
                // other pages are left alone.
                if (!Settings.canDrawOverlays(context)) {
                    if (MusicPlayerHolder.getInstance().isPlaying()) {
                        if (context instanceof ObleRaActivity) {
                            MusicPlayerHolder.getInstance().stop();
                        }
                    }
                } else {
                    // Records under "alert_window" that the overlay permission was seen granted.
                    WebViewUtils.storage.encode("alert_window", "1");
                    if (MusicPlayerHolder.getInstance().isPlaying()) {
                        // The music pages show their own player, so the float window is dismissed
                        // while they are on screen.
                        if (context instanceof MusicDetailActivity || context instanceof InfoMusicActivity) {
                            MusicFloatWindow.getInstance().dismissWindow();
                        } else if (context instanceof ObleRaActivity) {
                            MusicPlayerHolder.getInstance().stop();
                            MusicFloatWindow.getInstance().dismissWindow();
                        } else {
                            if (MusicPlayerHolder.getInstance().isBackgroundPlaying()) {
                                MusicFloatWindow.getInstance().updateVisibility();
                            } else {
                                MusicFloatWindow.getInstance().updateVisibility();
                            }
                        }
                    } else {
                        // With nothing playing in the foreground, the float window is shown only
                        // on NoActionBarWebContainer in floating mode with background playback;
                        // everywhere else it is dismissed and the background player hidden.
                        if (MusicPlayerHolder.getInstance().isFloating() && context instanceof NoActionBarWebContainer) {
                            if (MusicPlayerHolder.getInstance().isBackgroundPlaying()) {
                                MusicFloatWindow.getInstance().show();
                            }
                        } else {
                            MusicFloatWindow.getInstance().dismissWindow();
                            if (MusicPlayerHolder.getInstance().isBackgroundPlaying()) {
                                MusicPlayerHolder.getInstance().hidePlayer();
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus gain, such as returning from a dialog or system settings, reruns the overlay
        // check through the handler instead of inline.
        if (hasFocus) {
            Message msg = Message.obtain();
            msg.obj = this;
            msg.what = 123;
            handler.sendMessage(msg);
        }
    }

    public void observeTitleBar(ActionBar bar) {
        // Routes events that the page posts on the web view's channel to the matching action.
        LiveEventBus.get(webView.toString(), EventData.class).observe(this, data -> {
            switch (data.what) {
                case CLICK_BACK:
                    onBackPressed();
                    break;
                case SET_TITLE:
                    WebViewHelper.setActionBarTitle(bar, data);
                    break;
                case CALLBACK_JS:
                    WebViewHelper.invokeJsCallback(webView, data);
                    break;
                case CALL_RELOAD:
                    WebViewUtils.notifyReload(webView);
                    break;
                case ALLOW_ROOM:
                    WebViewHelper.enableZoom(webView);
                    break;
                // SET_BAR_COLOR is handed to WebViewHelper.openPage with the whole event.
                case SET_BAR_COLOR:
                    WebViewHelper.openPage(this, data);
                    break;
                case OPEN_TAB: {
                    Integer tab = (Integer) data.data;
                    // A null tab is ignored; any other value switches MainActivity to that tab.
                    if (tab != null) {
                        openMainTab(tab);
                    }
                    break;
                }
                default:
                    break;
            }
        });
    }
}
