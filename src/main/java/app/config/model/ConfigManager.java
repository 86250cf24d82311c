/*
 * Fetches named remote configuration blocks and keeps two caches: an in-memory map, and JSON
 * stored through PrefsHelper with a version string for each key. loadConfig checks build mode,
 * privacy consent and a live context, then answers from the memory map on a hit and otherwise
 * calls fetchRemote, which sends the stored version with the request. A non-null response goes to
 * the callback and is written to disk off the calling thread by saveBeanAsync. A null response or
 * an error falls back to the stored bean, if it has data, and copies it into memoryCache.
 * getConfig reads the two caches and never touches the network.
 */
package app.config.model;

import android.content.Context;
import android.os.StrictMode;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jd.jr.stock.core.config.bean.CommonConfigBean;

import app.cache.PrefsHelper;
import app.common.util.AppStatus;
import app.common.util.ThreadPoolManager;
import app.net.request.ApiRequest;
import app.res.config.AppConfig;
import app.session.VersionUtils;
import app.stock.network.api.CommonApi;
import net.callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    /**
     * Lazily created singleton using double-checked locking. The field is volatile, so a thread
     * that sees it non-null also sees a fully constructed instance.
     */
    public static volatile ConfigManager instance;
    public String probeText = "我是刷新测试文字";
    /**
     * Keyed by appConfigKey. Only the fallback paths in fetchRemote fill it, and it is read by
     * loadConfig and getConfig; a successful network result is passed on without being stored
     * here.
     */
    public Map<String, CommonConfigBean> memoryCache = new HashMap<>();

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    // Resets every stored config version to "0" so the next request fetches fresh data
    public void resetVersions(Context context) {
        // "0" is also the default getVersion returns when nothing is stored, so each of these
        // twenty keys is requested as if never versioned. The stored JSON under each key is left
        // in place.
        saveVersion(context, "stock", "0");
        saveVersion(context, "privacySetting330", "0");
        saveVersion(context, "newPrivacySetting330_1", "0");
        saveVersion(context, "expert", "0");
        saveVersion(context, "trade", "0");
        saveVersion(context, "couponConfig", "0");
        saveVersion(context, "club-report", "0");
        saveVersion(context, "person", "0");
        saveVersion(context, "community_rules", "0");
        saveVersion(context, "report", "0");
        saveVersion(context, "baseInfo", "0");
        saveVersion(context, "interInfo", "0");
        saveVersion(context, "guessInfo","0");
        saveVersion(context, "urlInfo","0");
        saveVersion(context, "textInfo","0");
        saveVersion(context, "shareInfo","0");
        saveVersion(context, "urlWhiteList","0");
        saveVersion(context, "xjk_posi_alert_showInterval","0");
        saveVersion(context, "sdkOpenAppOpt","0");
        saveVersion(context, "sdkOpenAppArticleDetail","0");
    }

    public interface ConfigCallback {
        /**
         * Callers in this class ignore the returned boolean.
         */
        boolean onConfigLoaded(CommonConfigBean bean);
    }

    public void loadConfig(final Context context, final String appConfigKey, final ConfigCallback callback) {
        // Config is only loaded in debug builds or once the privacy check passes
        boolean enableLog = false;
        if (AppConfig.isDebug) {
            enableLog = true;
        } else {
            enableLog = VersionUtils.isPrivacyAgreed();
        }

        // Any failed gate returns silently, so the callback is never invoked. A null callback is
        // rejected here, but fetchRemote still checks for null because it can be called directly.
        if (!AppStatus.isContextAlive(context) || !enableLog || callback == null) return;

        // A memory hit is delivered synchronously on the caller's thread and skips the network
        // completely. Because of this, a key stays frozen at its cached bean until memoryCache
        // changes.
        if (memoryCache != null && memoryCache.containsKey(appConfigKey)
                && memoryCache.get(appConfigKey) != null) {
            callback.onConfigLoaded(memoryCache.get(appConfigKey));
            return;
        }
        fetchRemote(context, appConfigKey, callback);
    }

    /**
     * Reads "jdstock_" + key + "_version". For key "trade" that is "jdstock_trade_version". A
     * missing value or any exception yields "0".
     */
    public final String getVersion(Context context, String appConfigKey) {
        try {
            return PrefsHelper.getInstance(context).getString("jdstock_" + appConfigKey + "_version", "0");
        } catch (Exception e) {
            return "0";
        }
    }

    public final void fetchRemote(final Context context, final String appConfigKey, final ConfigCallback callback) {
        // The key and its stored version are sent through getConfigJson, subscribed on the io
        // scheduler. The result then reaches the HttpCallback below.
        String version = getVersion(context, appConfigKey);
        ApiRequest<CommonApi> request = new ApiRequest<>();
        request.setRetryMode(0);
        request.load(context, CommonApi.class, 2);
        request.setDisposable(new HttpCallback<CommonConfigBean.DataBean>() {
            @Override
            public void onSuccess(CommonConfigBean.DataBean dataBean) {
                // With data present, the new bean is handed to the callback before it is saved. A
                // reader calling getConfig right after the callback may therefore still see the
                // older stored bean.
                if (dataBean != null) {
                    CommonConfigBean cfgBean = new CommonConfigBean();
                    cfgBean.data = dataBean;
                    if (callback != null) {
                        callback.onConfigLoaded(cfgBean);
                    }
                    saveBeanAsync(context, appConfigKey, cfgBean);
                } else {
                    // A null payload is handled like an error: the last saved bean is used only
                    // when it has non-null data, and otherwise the callback is never called.
                    CommonConfigBean memCacheBean = readBean(context, appConfigKey);
                    if (memCacheBean != null && memCacheBean.data != null) {
                        if (memoryCache != null) {
                            memoryCache.put(appConfigKey, memCacheBean);
                        }
                        if (callback != null) {
                            callback.onConfigLoaded(memCacheBean);
                        }
                    }
                }
            }

            @Override
            public void onError(String type, String errMsg) {
                // A network failure reuses the disk copy and promotes it into memoryCache, so
                // later loadConfig calls for this key are served from memory without a new
                // request.
                CommonConfigBean memCacheBean = readBean(context, appConfigKey);
                if (memCacheBean != null && memCacheBean.data != null) {
                    if (memoryCache != null) {
                        memoryCache.put(appConfigKey, memCacheBean);
                    }
                    if (callback != null) {
                        callback.onConfigLoaded(memCacheBean);
                    }
                }
            }

            @Override
            public void onComplete() {
                // no-op
            }
        }, request.getResult().getConfigJson(appConfigKey, version).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    public final void saveBeanAsync(final Context context, final String appConfigKey, final CommonConfigBean bean) {
        // Nothing is written for a null bean or null data, which keeps both the JSON and the
        // version unchanged.
        if (bean == null || bean.data == null) return;
        ThreadPoolManager.getInstance().getNormalExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread. The JSON is written under "jdstock_" + key, and then the
                // version is set from bean.data.pv, so the next fetchRemote sends that version.
                String json = new Gson().toJson(bean);
                saveRaw(context, appConfigKey, json);
                saveVersion(context, appConfigKey, bean.data.pv);
            }
        });
    }

    /**
     * Write failures are swallowed. A lost write leaves the previous version, or the "0" default,
     * in effect.
     */
    public final void saveVersion(Context context, String appConfigKey, String version) {
        try {
            PrefsHelper.getInstance(context).putString("jdstock_" + appConfigKey + "_version", version);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Stores the serialized bean under "jdstock_" + key, the same prefix readBean reads from.
     */
    public final void saveRaw(Context context, String appConfigKey, String json) {
        try {
            PrefsHelper.getInstance(context).putString("jdstock_" + appConfigKey, json);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Returns null when nothing is stored or when the JSON fails to parse, so callers must handle
     * null.
     */
    public final CommonConfigBean readBean(Context context, String appConfigKey) {
        String cfgJson = PrefsHelper.getInstance(context).getString("jdstock_" + appConfigKey, "");
        if (TextUtils.isEmpty(cfgJson)) return null;
        // Disk reads are allowed only around the Gson parse. The finally block restores the
        // caller's previous thread policy even when parsing throws.
        StrictMode.ThreadPolicy originalPs = StrictMode.allowThreadDiskReads();
        try {
            return new Gson().fromJson(cfgJson, CommonConfigBean.class);
        } catch (Exception e) {
            return null;
        } finally {
            StrictMode.setThreadPolicy(originalPs);
        }
    }

    /**
     * Synchronous lookup: memory first, then the disk copy through the application context. It
     * returns null when neither cache holds the key.
     */
    public CommonConfigBean getConfig(String appConfigKey) {
        if (memoryCache != null && memoryCache.containsKey(appConfigKey)
                && memoryCache.get(appConfigKey) != null) {
            return memoryCache.get(appConfigKey);
        }
        Context context = AppStatus.getAppContext();
        return readBean(context, appConfigKey);
    }
}
