/*
 * Bridges JavaScript running in a WebView to native Android actions. Each @JavascriptInterface
 * method takes a callback id and a JSON string, parses the string with JsonUtils, does its native
 * work, and answers by posting a CallBack wrapped in a CALLBACK_JS event on a LiveEventBus channel
 * owned by that WebView. Other page-level requests, such as reload, title, status bar color, back
 * and zoom, travel on the same channel as plain JsAction events. WebView calls these methods on
 * its own bridge thread, not the main thread, so dialogs and view work are posted with
 * runOnUiThread. The http method sends network calls through ApiClient, with an optional
 * check-value cache kept in WEB_STORAGE.
 */
package com.jd.jt2.lib.interfaces;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.ObleRaActivity;
import com.jd.jt2.app.activities.MainActivity;
import com.jd.jt2.app.activities.MusicDetailActivity;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.activities.NoPageActivity;
import com.jd.jt2.app.activities.PictureBrowseActivity;
import com.jd.jt2.app.activities.WebContainer;
import com.jd.jt2.app.bean.MinePopBean;
import com.jd.jt2.lib.model.CallBack;
import com.jd.jt2.lib.model.EventData;
import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.model.SystemConfig;
import com.selroza.stock.utils.StockUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;

import app.listener.PlaybackListener;
import app.popup.MinePopup;
import web.model.BarColor;
import web.model.JsAction;
import app.player.MusicPlayerHolder;
import app.login3.LoginType;
import app.login3.LoginManager;
import app.util2.CacheUtils;
import app.util2.ShareHelper;
import app.util2.OptionalStockHelper;
import app.util2.StrUtils;
import app.util2.ApkDownloader;
import app.util2.ToastUtil;
import app.util2.JsonUtils;
import app.util2.ApiClient;
import app.common.core.biz.util.StorageHolder;
import app.util2.RedNoticeCache;
import app.util2.NoticePopupManager;
import app.util2.PermissionHelper;
import app.meeting.ui.CalendarDialog;
import app.meeting.ui.DialogUtils;
import web.model.TabIndex;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public class JavaScriptInterface extends NetModel {
    public static final String TAG = "JavaScriptInterface";
    /**
     * The channel key is webView.toString(), so each WebView instance gets its own channel.
     * Whatever hosts the WebView must observe the same key to receive callbacks and actions.
     */
    public final Observable<Object> eventBus;
    public final Activity activity;
    public final Context context;

    /**
     * The activity must also be a LifecycleOwner, because refreshListener casts it to one; any
     * other Activity makes the constructor throw ClassCastException.
     */
    public JavaScriptInterface(Activity activity, @NonNull WebView webView) {
        eventBus = LiveEventBus.get(webView.toString());
        this.activity = activity;
        this.context = activity;
        refreshListener(activity);
    }

    /**
     * The observer is bound to the activity's lifecycle, so LiveEventBus stops delivering to it
     * once the activity is destroyed. Every login event, whatever its LoginType, asks the page to
     * reload.
     */
    private void refreshListener(Activity lifecycleOwner) {
        LiveEventBus.get("LOGIN_EVENT_BUS", LoginType.class).observe((LifecycleOwner) lifecycleOwner, e -> {
            send(JsAction.CALL_RELOAD, null);
        });
    }

    /**
     * Each outgoing message wraps the action and its payload in EventData before posting. Both
     * page actions and JS callbacks pass through here.
     */
    private void send(JsAction action, Object params) {
        if (eventBus != null) {
            eventBus.post(EventData.instance(action, params));
        }
    }

    /**
     * Runs the request, moves the result to the main thread, and turns it into exactly one success
     * or error callback for callbackId. The parser turns the raw response text into the map that
     * is handed back.
     */
    private void sendRequest(final String callbackId, RequestModel requestModel, Function<String, Map<String, Object>> parser) {
        ApiClient.instance().requestTyped(requestModel, ApiClient.MAP_TYPE, parser)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Map<String, Object> resp) -> {
                    // String.valueOf lets a numeric code and a string code match alike, e.g.
                    // Integer -1 and "-1" both become "-1". That case reports the response's "msg"
                    // field as the error payload.
                    if ("-1".equals(String.valueOf(resp.get("code")))) {
                        send(CallBack.Builder.init(callbackId).error(resp.get("msg")));
                    } else {
                        send(CallBack.Builder.init(callbackId).success(resp));
                    }
                }, e -> {
                    // Stream failures are reported to the page with the exception message and also
                    // logged.
                    send(CallBack.Builder.init(callbackId).error(e.getMessage()));
                    ApiClient.logError(TAG, e);
                });
    }

    /**
     * Writes the raw response text under cacheKey only after it parses into a map. A parse failure
     * throws before the write, so any older entry under that key stays in place.
     */
    private void sendRequestWithCache(final String callbackId, RequestModel requestModel, String cacheKey) {
        sendRequest(callbackId, requestModel, text -> {
            // 正常请求 存储数据
            Map<String, Object> map = JsonUtils.fromJson(text, JsonUtils.mapObjectType);
            if (map == null) {
                Log.e(TAG, "反序列化失败，返回数据：" + text);
                throw new RuntimeException("请求数据解析异常");
            } else {
                StorageHolder.WEB_STORAGE.encode(cacheKey, text);
            }
            return map;
        });
    }

    /**
     * Shorthand used by every bridge method: a CallBack always goes out as a CALLBACK_JS action.
     */
    private void send(CallBack build) {
        send(JsAction.CALLBACK_JS, build);
    }

    @JavascriptInterface
    public void alertChoose(String callbackId, String data) {
        // Unparsable data answers "fail" at once and shows no popup.
        MinePopBean minePopBean = JsonUtils.fromJson(data, MinePopBean.class);
        if (minePopBean == null) {
            send(CallBack.Builder.init(callbackId).error("fail"));
            return;
        }
        // The popup is built and shown on the UI thread. Its listener answers with {"newChoose":
        // value} each time an item is selected, so the callback can fire after this method has
        // returned.
        activity.runOnUiThread(() -> {
            MinePopup minePopup = new MinePopup(activity);
            minePopup.setSelectListener(newChoose -> {
                Map<String, Object> map = new HashMap<>();
                map.put("newChoose", newChoose);
                send(CallBack.Builder.init(callbackId).success(map));
            });
            minePopup.showWithItems(minePopBean.getMsgList(), minePopBean.getSelectedCode());
        });
    }

    @JavascriptInterface
    public void allowZoom(String callbackId, String data) {
        // The data argument is ignored. The zoom request is posted first, then an empty success
        // callback.
        send(JsAction.ALLOW_ROOM, null);
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void appUpdate(String callbackId, String data) {
        // The download address is not taken from data. It is read from WEB_STORAGE key
        // "downLoadUrl", which a page can write through setData. When that key holds no value
        // nothing happens, and no callback is sent in either case.
        String appName = activity.getString(R.string.app_name);
        String downLoadUrl = StorageHolder.WEB_STORAGE.decodeString("downLoadUrl");
        if (downLoadUrl != null) {
            ToastUtil.showToast(activity, "安装包下载中...");
            new ApkDownloader(activity).downloadApk(downLoadUrl, appName, appName + "下载中...");
        }
    }

    @JavascriptInterface
    public void callDownload(String callbackId, String data) {
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (map == null) {
            send(CallBack.Builder.init(callbackId).error("fail"));
            return;
        }
        final String downloadUrl = map.get("downloadUrl");
        final String appName = context.getString(R.string.app_name);
        // The empty callback below is sent as soon as the dialog is scheduled, before the user
        // responds, so the page cannot learn the user's choice from it.
        activity.runOnUiThread(() -> DialogUtils.showUpdateDialog(context, 1L, new PlaybackListener() {
            @Override
            public void onStart() {
                if (downloadUrl == null || (!downloadUrl.startsWith("http://") && !downloadUrl.startsWith("https://"))) {
                    ToastUtil.showToast(context, "更新失败");
                } else {
                    ToastUtil.showToast(context, "新版本后台下载中 ...");
                    new ApkDownloader(context).downloadApk(downloadUrl, appName, appName + "下载中...");
                }
            }

            @Override
            public void onStop() {
            }
        }));
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void clearCache(String callbackId, String data) {
        // Unlike most methods here, the answer waits for the dialog. onStart clears the cache and
        // returns {"isSuccess": result}, while onStop returns an empty callback.
        activity.runOnUiThread(() -> DialogUtils.showConfirmDialog(context, "确定要清除缓存?", new PlaybackListener() {
            @Override
            public void onStart() {
                Map<String, Object> map = new HashMap<>();
                map.put("isSuccess", CacheUtils.clearCache(context));
                send(CallBack.Builder.init(callbackId).success(map));
            }

            @Override
            public void onStop() {
                send(CallBack.Builder.init(callbackId).build());
            }
        }));
    }

    @JavascriptInterface
    public void clearData(String callbackId, String data) {
        // Removes every WEB_STORAGE entry. That includes values written by setData, cached http
        // responses, "__goBackParam__" and "downLoadUrl".
        StorageHolder.WEB_STORAGE.clearAll();
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void closeInfoVoice(String callbackId, String data) {
        MusicPlayerHolder.getInstance().stop();
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void closeNoticeAlert(String callbackId, String data) {
        NoticePopupManager.sendPopupMessage();
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void closeWindows(String callbackId, String data) {
        // Finishes the hosting activity and sends no callback.
        activity.finish();
    }

    @JavascriptInterface
    public void copyWord(String callbackId, String data) {
        // A missing "word" key leaves content null, and that null is what goes into the clip.
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (map == null) {
            send(CallBack.Builder.init(callbackId).error("fail"));
            return;
        }
        String content = map.get("word");
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, content);
        clipboardManager.setPrimaryClip(clipData);
        send(CallBack.Builder.init(callbackId).build());
    }

    /**
     * Answers with the removed key as the success payload. It succeeds whether or not the key
     * existed.
     */
    @JavascriptInterface
    public void delData(String callbackId, String data) {
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (map != null) {
            // 不需要谨慎判断，如果是非法的走不到这里，如果合法，那么不需要判断是否有这个数据了。
            String key = map.get("key");
            StorageHolder.WEB_STORAGE.removeValueForKey(key);
            send(CallBack.Builder.init(callbackId).success(key));
        } else {
            send(CallBack.Builder.init(callbackId).error("DelData Fail"));
        }
    }

    @JavascriptInterface
    public void getCache(String callbackId, String data) {
        Map<String, Object> map = new HashMap<>();
        // The size value is whatever CacheUtils.getTotalCacheSize returns, passed through
        // unchanged.
        map.put("cache", CacheUtils.getTotalCacheSize(context));
        send(CallBack.Builder.init(callbackId).success(map));
    }

    @JavascriptInterface
    public void getCurrentVoice(String callbackId, String data) {
        // A voice id is reported only when the player is both playing and prepared. Any other
        // state is still a success, with an empty string as payload.
        if (MusicPlayerHolder.getInstance().isPlaying() && MusicPlayerHolder.getInstance().isPrepared()) {
            send(CallBack.Builder.init(callbackId).success(MusicPlayerHolder.getInstance().getVoiceId()));
        } else {
            send(CallBack.Builder.init(callbackId).success(""));
        }
    }

    @JavascriptInterface
    public void getData(String callbackId, String data) {
        // Answers success with whatever decodeString returns for the key, including when the key
        // was never stored.
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (map != null) {
            // 不需要谨慎判断，如果是非法的走不到这里，如果合法，那么不需要判断是否有这个数据了。
            String key = map.get("key");
            send(CallBack.Builder.init(callbackId).success(StorageHolder.WEB_STORAGE.decodeString(key)));
        } else {
            send(CallBack.Builder.init(callbackId).error("GetData Fail"));
        }
    }

    @JavascriptInterface
    public void getImgList(String callbackId, String data) {
        // The raw data string goes straight to the picture browser without being parsed here. The
        // callback is sent right after the start call.
        PictureBrowseActivity.start(activity, data);
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void getMsgReadStatus(String callbackId, String data) {
        // 主动刷新一次
        RedNoticeCache.refreshIfDue();
        Map<String, Object> resultMap = new HashMap<>();
        // The response keys are filled from the red-dot checks: infoIsRead from hasInfoRedDot,
        // sysNoticeIsRead from hasNoticeRedDot, and videoIsRead from hasSpecialRedDot.
        boolean infoIsRead = RedNoticeCache.hasInfoRedDot();
        resultMap.put("infoIsRead", infoIsRead);
        boolean sysNoticeIsRead = RedNoticeCache.hasNoticeRedDot();
        resultMap.put("sysNoticeIsRead", sysNoticeIsRead);
        boolean videoIsRead = RedNoticeCache.hasSpecialRedDot();
        resultMap.put("videoIsRead", videoIsRead);
        send(CallBack.Builder.init(callbackId).success(resultMap));
    }

    @JavascriptInterface
    public void getPlayingItem(String callbackId, String data) {
        // 正在播放信息
        if (!MusicPlayerHolder.getInstance().isPrepared()) {
            send(CallBack.Builder.init(callbackId).error(""));
            return;
        }
        String currentId = MusicPlayerHolder.getInstance().getVoiceId();
        Map<String, Object> rtv = new HashMap<>(8);
        if (StrUtils.isNotEmpty(currentId)) {
            rtv.put("id", currentId);
            rtv.put("type", "brs");
            send(CallBack.Builder.init(callbackId).success(rtv));
        } else {
            send(CallBack.Builder.init(callbackId).error(""));
        }
    }

    @JavascriptInterface
    public void getSysMsgState(String callbackId, String data) {
        Map<String, Object> resp = new HashMap<>();
        resp.put("sysMsgState", RedNoticeCache.isSysMsgEnabled(context));
        send(CallBack.Builder.init(callbackId).success(resp));
    }

    @JavascriptInterface
    public void getSystemConfig(String callbackId, String data) {
        // The shared SystemConfig singleton is handed over as the payload. Turning it into JSON is
        // left to whoever consumes the callback.
        send(CallBack.Builder.init(callbackId).success(SystemConfig.INSTANCE));
    }

    @JavascriptInterface
    public void getUserStock(String callbackId, String data) {
        String codes = OptionalStockHelper.getSavedStockCodes();
        Map<String, Object> resp = new HashMap<>();
        resp.put("codes", codes);
        send(CallBack.Builder.init(callbackId).success(resp));
    }

    @JavascriptInterface
    public void goBack(String callbackId, String data) {
        //goBack 前，把数据写入，供内部使用
        StorageHolder.WEB_STORAGE.encode("__goBackParam__", data);
        send(JsAction.CLICK_BACK, data);
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void http(String callbackId, String data) {
        // Requests fall into three cases: parse failure returns an error, a request with no url
        // returns "请求地址错误", and everything else goes to the network, optionally through the cache.
        RequestModel requestModel = JsonUtils.fromJson(data, RequestModel.class);
        if (requestModel != null) {
            if (requestModel.url == null) {
                send(CallBack.Builder.init(callbackId).error("请求地址错误"));
                return;
            }
            // The cache path needs options.cache and all four of its keys. If any one is null, the
            // request goes out uncached with a null parser.
            if (requestModel.options != null && requestModel.options.cache != null
                    && requestModel.options.cache.preKey != null && requestModel.options.cache.cacheKey != null
                    && requestModel.options.cache.checkKey != null && requestModel.options.cache.postKey != null) {

                // The storage key joins preKey with the request's own value for cacheKey. For
                // example, preKey "news_" and data {"page": 2} with cacheKey "page" give "news_2".
                // A missing value is concatenated as the text "null".
                String nativeCacheKey = requestModel.options.cache.preKey + requestModel.data.get(requestModel.options.cache.cacheKey);
                String cacheText = StorageHolder.WEB_STORAGE.decodeString(nativeCacheKey);
                Map<String, Object> cacheMap = JsonUtils.fromJson(cacheText, JsonUtils.mapObjectType);
                // 无缓存，执行普通逻辑 或 缓存异常
                if (cacheMap == null) {
                    // No stored entry, or one that no longer parses, triggers a normal request
                    // whose response will fill the cache.
                    sendRequestWithCache(callbackId, requestModel, nativeCacheKey);
                    return;
                }

                // 有缓存
                Object oldCheckValue = cacheMap.get(requestModel.options.cache.checkKey);
                // The stored check value is sent to the server under postKey. For example, a
                // cached {"version": 5} with checkKey "version" and postKey "ver" adds "ver": 5 to
                // the request data.
                if (oldCheckValue != null) {
                    requestModel.data.put(requestModel.options.cache.postKey, oldCheckValue);
                    sendRequest(callbackId, requestModel, text -> {
                        Map<String, Object> map = JsonUtils.fromJson(text, JsonUtils.mapObjectType);
                        if (map == null) {
                            Log.e(TAG, "反序列化失败，返回数据：" + text);
                            throw new RuntimeException("请求数据解析异常");
                        } else {
                            Object newCheckValue = map.get(requestModel.options.cache.checkKey);
                            // A response with no check value, or the same one, counts as
                            // unchanged, so the cached map is returned and nothing is written. In
                            // the example, a reply with version 6 replaces the cached text and is
                            // returned instead.
                            if (newCheckValue == null || oldCheckValue.equals(newCheckValue)) {
                                // 服务端未更新缓存，返回旧数据
                                return cacheMap;
                            } else {
                                // 服务端已更新缓存，存储并返回新结果
                                StorageHolder.WEB_STORAGE.encode(nativeCacheKey, text);
                                return map;
                            }
                        }
                    });
                    return;
                }

                // 无效的缓存key
                sendRequestWithCache(callbackId, requestModel, nativeCacheKey);
            } else {
                // Passing a null parser leaves response decoding to ApiClient.
                sendRequest(callbackId, requestModel, null);
            }
        } else {
            send(CallBack.Builder.init(callbackId).error("反序列化参数失败"));
        }
    }

    @JavascriptInterface
    public void log(String callbackId, String data) {
        // Only acknowledges the call; data is not read.
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void logOut(String callbackId, String data) {
        // The empty callback at the end is sent before the user answers. Logging out happens in
        // onStart, and its effects reach this page through the LOGIN_EVENT_BUS listener, if
        // LoginManager posts there.
        activity.runOnUiThread(() -> DialogUtils.showConfirmDialog(context, "确定要退出登录?", new PlaybackListener() {
            @Override
            public void onStart() {
                LoginManager.logout(true);
            }
            @Override
            public void onStop() {}
        }));
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void nativeCalendar(String callbackId, String data) {
        // "date" and "dateFormat" are handed to the picker as they are, possibly null.
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (map == null) {
            send(CallBack.Builder.init(callbackId).error("fail"));
            return;
        }
        String date = map.get("date");
        String dateFormat = map.get("dateFormat");
        activity.runOnUiThread(() -> {
            CalendarDialog.CalendarDialogBuilder builder = new CalendarDialog.CalendarDialogBuilder(context);
            builder.initPicker(date, dateFormat);
            // The callback is sent from the dialog listener with {"date": selectDate}, so the page
            // hears back only once a date is picked.
            builder.setListener((dialog, selectDate) -> {
                Map<String, Object> resp = new HashMap<>();
                resp.put("date", selectDate);
                send(CallBack.Builder.init(callbackId).success(resp));
            });
            builder.create().show();
        });
    }

    @JavascriptInterface
    public void openAuthorSet(String callbackId, String data) {
        PermissionHelper.openAppSettings(activity);
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void openBrsDetail(String callbackId, String data) {
        // "infoId" and "infoType" are passed unchecked, so either may be null when the detail
        // screen starts.
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (map == null) {
            send(CallBack.Builder.init(callbackId).error("fail"));
            return;
        }

        String infoId = map.get("infoId");
        String infoType = map.get("infoType");

        MusicDetailActivity.start(activity, infoId, infoType);
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void openCallPhone(String callbackId, String data) {
        // The "phone" value goes to PermissionHelper.startDial unchanged.
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (map == null) {
            send(CallBack.Builder.init(callbackId).error("fail"));
            return;
        }
        String phoneNum = map.get("phone");
        PermissionHelper.startDial(activity, phoneNum);
        send(CallBack.Builder.init(callbackId).build());
    }

    /**
     * 跳转tab页
     */
    @JavascriptInterface
    public void openIndexPage(String callbackId, String data) {
        // Only a pageUrl containing "index-info.html" leads anywhere. Other pages, or a missing
        // pageUrl, are acknowledged with an empty callback and nothing else.
        final Map<String, String> params = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (params == null) {
            send(CallBack.Builder.init(callbackId).error("fail"));
            return;
        }
        String pageUrl = params.get("pageUrl");
        if (pageUrl != null && pageUrl.contains("index-info.html")) {
            // The switch needs the root activity to be a MainActivity. It loads the info tab with
            // "method" and "fcode", then finishes every activity stacked above the root so that
            // tab becomes visible.
            Activity mainActivity = AppApplication.getRootActivity();
            if (mainActivity instanceof MainActivity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((MainActivity) mainActivity).loadUrlInTab(TabIndex.INFO_INDEX_ENUM.getCurrentIndex(),
                                params.get("method"), params.get("fcode"));
                        AppApplication.finishActivitiesAboveRoot();
                    }
                });
            }
        }
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void openInfoVoice(String callbackId, String data) {
        // "infoType" is read but never passed on. The voice id is set from "voiceUrl", not from
        // "infoId".
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (map == null) {
            send(CallBack.Builder.init(callbackId).error("fail"));
            return;
        }
        String link = map.get("voiceUrl");
        String type = map.get("infoType");
        String title = map.get("mainTitle");
        String id = map.get("infoId");
        String imageUrl = map.get("coverImgUrl");

        // The topic is set before the voice id.
        MusicPlayerHolder.getInstance().setTopic(id, imageUrl, title);
        MusicPlayerHolder.getInstance().setVoiceId(link);
        // 检查是否需要权限
        activity.runOnUiThread(() -> DialogUtils.checkOverlayPermission(context));
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void openLogin(String callbackId, String data) {
        LoginManager.startLogin(activity);
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void openMyStock(String callbackId, String data) {
        // Does anything only when the root activity is a MainActivity. It shows the stock tab and
        // closes the activities above the root, and the page is acknowledged either way.
        Activity mainActivity = AppApplication.getRootActivity();
        if (mainActivity instanceof MainActivity) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) mainActivity).showStockTab();
                    AppApplication.finishActivitiesAboveRoot();
                }
            });
        }
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void openNotPage(String callbackId, String data) {
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        // Missing or unparsable data does not fail here. The title falls back to "".
        String titleName = Optional.ofNullable(map).map(map1 -> map1.get("title")).orElse("");
        NoPageActivity.start(activity, titleName);
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void openPdf(String callbackId, String data) {
        // Unparsable data and a missing "url" give the same "打开pdf失败" error. A missing title is
        // passed on as null.
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (map == null) {
            send(CallBack.Builder.init(callbackId).error("打开pdf失败"));
            return;
        }
        String url = map.get("url");
        String title = map.get("title");
        if (url == null) {
            send(CallBack.Builder.init(callbackId).error("打开pdf失败"));
            return;
        }
        PermissionHelper.startPdf(activity, title, url);
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void openStock(String callbackId, String data) {
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (map == null) {
            send(CallBack.Builder.init(callbackId).error("fail"));
            return;
        }
        String exchange = map.get("exchange");
        String code = map.get("code");
        // The detail key joins exchange and code with "-". For example, "SH" and "600000" give
        // "SH-600000", and a missing part appears as "null".
        StockUtils.jumpStockDetail(activity, exchange + "-" + code);
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void openVideo(String callbackId, String data) {
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (map == null) {
            send(CallBack.Builder.init(callbackId).error("fail"));
            return;
        }
        String infoId = map.get("infoId");
        // Only resourceType "1" opens as "live". Any other value, including a missing one, opens
        // as "vod".
        String type = "1".equals(map.get("resourceType")) ? "live" : "vod";
        ObleRaActivity.start(activity, infoId, type);
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void openWindow(String callbackId, String data) {
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        String prefix = "file:///android_asset/html/";
        String url = Optional.ofNullable(map)
                .map(map1 -> map1.get("url"))
                .map(url1 -> {
                    return url1.startsWith("http://") || url1.startsWith("https://")
                            ? url1
                            : prefix + url1;
                })
                .orElse("");
        Intent intent = new Intent();
        intent.putExtra("url", url);
        // Only the literal noBar value "false" selects NoActionBarWebContainer, and that path sets
        // no title. Every other value, including a missing one, opens WebContainer with "title" or
        // "".
        if (map != null && "false".equals(map.get("noBar"))) {
            intent.setClass(context, NoActionBarWebContainer.class);
        } else {
            intent.putExtra("title", Optional.ofNullable(map).map(map1 -> map1.get("title")).orElse(""));
            intent.setClass(context, WebContainer.class);
        }
        // context is the hosting Activity, so starting the new screen needs no
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent);
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void setData(String callbackId, String data) {
        // The key and value are stored as given, and the value is echoed back as the success
        // payload.
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (map != null) {
            String value = map.get("value");
            String key = map.get("key");
            StorageHolder.WEB_STORAGE.encode(key, value);
            send(CallBack.Builder.init(callbackId).success(value));
        } else {
            send(CallBack.Builder.init(callbackId).error("SetData Fail"));
        }
    }

    @JavascriptInterface
    public void setInfoRead(String callbackId, String data) {
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (map == null) {
            send(CallBack.Builder.init(callbackId).error("fail"));
            return;
        }
        // issuerDttm must parse as a long, e.g. "1700000000000". A non-numeric or missing value
        // throws NumberFormatException, which answers "fail" before anything is marked read.
        try {
            RedNoticeCache.setInfoRead(map.get("infoId"), Long.parseLong(map.get("issuerDttm")));
        } catch (NumberFormatException e) {
            send(CallBack.Builder.init(callbackId).error("fail"));
            return;
        }
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void setStatusBarFontColor(String callbackId, String data) {
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (map != null) {
            String type = map.get("type");
            // The match ignores case, so "WHITE" and "white" both give BarColor.WHITE. Any other
            // type posts null as the payload.
            send(JsAction.SET_BAR_COLOR, "white".equalsIgnoreCase(type) ? BarColor.WHITE : "black".equalsIgnoreCase(type) ? BarColor.BLACK : null);
            send(CallBack.Builder.init(callbackId).build());
        } else {
            send(CallBack.Builder.init(callbackId).error("fail"));
        }
    }

    @JavascriptInterface
    public void setSysMsgOpen(String callbackId, String data) {
        // Opens the notification settings and acknowledges at once. The page can call
        // getSysMsgState afterwards to read the new state.
        RedNoticeCache.openNotificationSettings(context);
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void setSysNoticeRead(String callbackId, String data) {
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (map == null) {
            send(CallBack.Builder.init(callbackId).error("fail"));
            return;
        }
        // "noticeId" is passed through unchecked and may be null.
        RedNoticeCache.setNoticeRead(map.get("noticeId"));
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void setTitle(String callbackId, String data) {
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        // Missing or unparsable data posts "" as the title. A parsed map without "title" posts
        // null.
        String title = "";
        if (map != null) {
            title = map.get("title");
        }
        send(JsAction.SET_TITLE, title);
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void setVideoRead(String callbackId, String data) {
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (map == null) {
            send(CallBack.Builder.init(callbackId).error("fail"));
            return;
        }
        // Parsed like setInfoRead: a non-numeric or missing issuerDttm answers "fail" and marks
        // nothing.
        try {
            RedNoticeCache.setVideoRead(map.get("infoId"), Long.parseLong(map.get("issuerDttm")));
        } catch (NumberFormatException e) {
            send(CallBack.Builder.init(callbackId).error("fail"));
            return;
        }
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void share(String callbackId, String data) {
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        // callbackId is handed to ShareHelper, which reports back itself. Unparsable data does
        // nothing and sends no callback.
        Optional.ofNullable(map).ifPresent(map1 -> {
            if ("file".equals(map1.get("type"))) {
                ShareHelper.downloadAndShare(map, activity, callbackId);
            } else {
                ShareHelper.share(map1, activity, callbackId);
            }
        });
    }

    @JavascriptInterface
    public void tellYsUserStock(String callbackId, String data) {
        // Only raises the pending flag in OptionalStockHelper; data is ignored.
        OptionalStockHelper.setHasPendingStock(true);
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void toast(String callbackId, String data) {
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (map != null) {
            String msg = map.get("msg");
            // An empty or missing msg shows no toast but still answers success.
            if (!StrUtils.isEmpty(msg)) {
                ToastUtil.showToast(activity, msg);
            }
            send(CallBack.Builder.init(callbackId).build());
        } else {
            send(CallBack.Builder.init(callbackId).error("fail"));
        }
    }

    @JavascriptInterface
    public void updateUserStock(String callbackId, String data) {
        Map<String, String> map = JsonUtils.fromJson(data, JsonUtils.mapStringType);
        if (map == null) {
            send(CallBack.Builder.init(callbackId).error("fail"));
            return;
        }
        // String.valueOf turns a missing "status" into the text "null" before it is passed on.
        OptionalStockHelper.updateStockStatus(String.valueOf(map.get("status")), map.get("uniqueCode"));
        send(CallBack.Builder.init(callbackId).build());
    }

    @JavascriptInterface
    public void thirdLogin(String callbackId, String data) {

    }

    @JavascriptInterface
    public void thirdPay(String callbackId, String data) {

    }
}
