/*
 * Fetches channel and page configuration through ChannelApi requests and loads page data through
 * HttpTask, passing each outcome to a callback supplied by the caller. loadChannels keeps the full
 * channel list as raw JSON in cachedJson and also persists it with ChannelConfigStore.
 * getChannelItem parses that JSON on demand and memoizes each channel in channelCache.
 * loadChannelById uses that lookup to turn a channel key into an id for requestChannel, and
 * fetches the list again once if the key is missing. loadPage turns a page URL into a loading key,
 * then sends the request either as a parameter map or as a re-encoded URL.
 */
package app.fund.channel;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.ChannelBean;
import com.jd.jr.stock.template.bean.ChannelItemBean;
import com.jd.jr.stock.template.bean.PageBean;
import com.jd.jr.stock.template.bean.PagesBean;

import app.cache.StockLocalSettings;
import app.common.util.AppStatus;
import app.common.util.JsonUtils;
import app.common.util.StringUtils;
import app.dialog.common.StatePlaceholder;
import app.fund.callback.ChannelLoadListener;
import app.net.request.ApiRequest;
import net.callback.HttpCallback;
import app.net.service.HttpTask;
import app.res.config.AppConfig;
import app.stock.channelprefs.ChannelConfigStore;
import app.stock.channels.api.ChannelApi;
import app.task.ResultCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 频道及页面配置加载
 */
public class ChannelManager {

    /**
     * Raw JSON of the full channel list. While it is null, getChannelItem falls back to the
     * persisted copy; the empty string left by clearCache is not null, so that fallback is
     * skipped.
     */
    public String cachedJson;
    /**
     * Parsed channel items keyed by channel key, "_" and the local cache version, so entries
     * stored under an earlier version stop matching once the version changes.
     */
    public HashMap<String, ChannelItemBean> channelCache = new HashMap<>();
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile ChannelManager instance = null;

    public ChannelManager() {

    }


    /**
     * Creates the shared instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static ChannelManager getInstance() {
        if(instance == null){
            synchronized (ChannelManager.class){
                if(instance == null){
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }


    /**
     * 加载页面配置信息
     * @param context
     * @param cancelable
     * @param pageCode
     * @param callback
     */
    public final void loadPages(final Context context, final boolean cancelable, final String pageCode, final ResultCallback<PageBean> callback) {
        // Builds a ChannelApi request with a loading indicator whose message is the page code and
        // whose cancelability comes from the caller.
        ApiRequest<ChannelApi> requestApi = new ApiRequest<>();
        requestApi.load(context, ChannelApi.class, 2);
        requestApi.setLoadingCancelable(cancelable);
        requestApi.setLoadingMessage(true, pageCode);
        requestApi.setLoadingEnabled(true);

        HttpCallback httpCallback = new HttpCallback<PagesBean>() {

            @Override
            public void onSuccess(PagesBean responseData) {
                // Only the first page of a non-empty list is returned; a null or empty page list
                // becomes an error with an empty code.
                if (responseData.getPage() != null && responseData.getPage().size() > 0) {
                    if (callback != null) {
                        callback.onResult(responseData.getPage().get(0));
                    }
                } else {
                    if (callback != null) {
                        callback.onError("获取信息失败", "");
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (callback != null) {
                    // The arguments are swapped: the callback receives the message first and the
                    // code second.
                    callback.onError(msg, code + "");
                }
            }

            @Override
            public void onComplete() {
            }
        };

        // The API call is subscribed on the RxJava io scheduler so the network work runs off the
        // calling thread, and execute pairs it with httpCallback.
        requestApi.execute(httpCallback, ((ChannelApi) requestApi.getResult()).getPageConfiguration(pageCode).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    /**
     * 重新加载页面配置信息
     * @param context
     * @param cancelable
     * @param pageCode
     * @param callback
     */
    public void reloadPages(final Context context, final boolean cancelable, final String pageCode, final ResultCallback<PageBean> callback) {
        // Makes a fresh loadPages call with identical arguments; loadPages keeps no cache, so
        // nothing needs clearing first.
        loadPages(context, cancelable, pageCode, callback);
    }


    /**
     * 加载频道配置信息
     * @param context
     * @param cancelable
     * @param loadingPosition
     * @param channelID
     * @param callback
     */
    public final void requestChannel(final Context context, final boolean cancelable, int loadingPosition, String channelID,
                                final ResultCallback<ChannelBean> callback,StatePlaceholder loadingListener) {


        // Unlike loadPages, this request also receives the caller's StatePlaceholder and
        // loadingPosition for its loading setup.
        ApiRequest<ChannelApi> requestApi = new ApiRequest<>();
        requestApi.load(context, ChannelApi.class, 2);
        requestApi.setLoadingListener(loadingListener);
        requestApi.setLoadingMessage(true, channelID);
        requestApi.setLoadingCustom(loadingPosition);
        requestApi.setLoadingEnabled(true);
        requestApi.setLoadingCancelable(cancelable);


        HttpCallback<ChannelBean> httpCallback = new HttpCallback<ChannelBean>() {
            @Override
            public void onSuccess(ChannelBean responseData) {
                // A null body becomes an error with an empty code, so the caller gets either a
                // ChannelBean or onError.
                if (responseData != null) {
                    if (callback != null) {
                        callback.onResult(responseData);
                    }
                } else {
                    if (callback != null) {
                        callback.onError("获取频道信息失败", "");
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (callback != null) {
                    callback.onError(msg, code + "");
                }
            }

            @Override
            public void onComplete() {
            }
        };

        requestApi.execute(httpCallback, ((ChannelApi) requestApi.getResult()).getChannelConfiguration(channelID).subscribeOn(io.reactivex.schedulers.Schedulers.io()));

    }

    /**
     * 清除缓存，包括本地保存的频道配置
     */
    public void clearCache() {
        // The empty string, rather than null, keeps getChannelItem from reading the persisted copy
        // again, and null is handed to saveChannelsConfig as the stored config.
        cachedJson = "";
        channelCache.clear();
        ChannelConfigStore.saveChannelsConfig(AppStatus.getAppContext(), null);
    }



    /**
     * 加载所有频道
     * @param context
     * @param cancelable
     * @param callback
     */
    public void loadChannels(final Context context,final boolean cancelable, final ChannelLoadListener callback,StatePlaceholder loadingListener) {


        // The response is taken as a raw String so it can be kept and persisted exactly as
        // received, for getChannelItem to parse later.
        ApiRequest<ChannelApi> requestApi = new ApiRequest<>();
        requestApi.load(context, ChannelApi.class, true,2);
        requestApi.setLoadingCancelable(cancelable);

        HttpCallback<String> httpCallback = new HttpCallback<String>() {

            @Override
            public void onSuccess(String responseData) {
                if (responseData != null) {
                    // Both the in-memory and the persisted copy are replaced before the listener
                    // runs, so getChannelItem calls made from onSuccess see the new list.
                    // channelCache is not cleared here, so items already memoized under the same
                    // cache version are still returned.
                    cachedJson = responseData;
                    ChannelConfigStore.saveChannelsConfig(context, responseData);

                    callback.onSuccess();
                } else {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                // Network errors reach onFailure without any code or message.
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onComplete() {
            }
        };

        requestApi.execute(httpCallback, ((ChannelApi) requestApi.getResult()).getAllChannels().subscribeOn(io.reactivex.schedulers.Schedulers.io()));

    }

    /**
     * 根据channelId加载频道配置
     * @param context
     * @param cancelable
     * @param loadingStyle
     * @param channelKey
     * @param callback
     */
    public void loadChannelById(final Context context,  final boolean cancelable, final int loadingStyle, final String channelKey,
                                final ResultCallback<ChannelBean> callback,StatePlaceholder loadingListener) {
        // A key already in the list goes straight to requestChannel, with the item's id converted
        // to a string.
        if (getChannelItem(channelKey) != null) {
            requestChannel(context, cancelable, loadingStyle, getChannelItem(channelKey).getId() + "", callback,loadingListener);
            return;
        }

        // When the key is not found, the channel list is fetched again once and the lookup
        // retried; the reload always uses a cancelable request.
        if (getChannelItem(channelKey) != null) {
            requestChannel(context, cancelable, loadingStyle, getChannelItem(channelKey).getId() + "", callback,loadingListener);
        } else {
            //重新获取频道列表
            loadChannels(context, true, new ChannelLoadListener() {
                @Override
                public void onSuccess() {
                    // Runs after the asynchronous reload; if AppStatus reports the context as no
                    // longer alive, the result is dropped and the callback is never called.
                    if (!AppStatus.isContextAlive(context)) {
                        return;
                    }
                    // Retries the lookup against the newly stored list; a key that is still absent
                    // ends in onError with an empty message and code.
                    if (getChannelItem(channelKey) != null) {
                        requestChannel(context, cancelable, loadingStyle, getChannelItem(channelKey).getId() + "", callback,loadingListener);
                    } else {
                        if (callback != null) {
                            callback.onError("", "");
                        }
                    }
                }

                @Override
                public void onFailure() {
                    if (!AppStatus.isContextAlive(context)) {
                        return;
                    }

                    callback.onError("", "");
                }
            },loadingListener);
        }
    }


    /**
     * 获取频道配置信息
     * @param channelKey
     * @return
     */
    public ChannelItemBean getChannelItem(String channelKey) {
        // 缓存key带上本地缓存版本，配置中仍按原始key查找
        String cacheKey = channelKey + "_" + StockLocalSettings.getLocalCacheVersion();

        // For key "fund" and cache version 3 the memo key is "fund_3"; a hit returns without any
        // JSON parsing.
        if (channelCache.containsKey(cacheKey) && channelCache.get(cacheKey) != null) {
            return channelCache.get(cacheKey);
        }

        // The persisted config is read only while the field is null, and the result is kept in
        // cachedJson for later calls.
        if (cachedJson == null) {
            cachedJson = ChannelConfigStore.loadChannelsConfig(AppStatus.getAppContext());
        }

        JsonObject channels = null;
        if (cachedJson != null) {
            try {
                // Expected shape is {"resultData":{"data":{<channelKey>:{...}}}}. A missing "data"
                // member or a non-object value throws, and the catch below leaves channels null.
                JsonObject result = JsonUtils.parseObject(cachedJson);
                if (result != null) {
                    JsonObject data = JsonUtils.getJsonObject(result, "resultData");
                    if (data != null) {
                        channels = data.get("data").getAsJsonObject();
                    }
                }
            } catch (Exception e) {
                // Stack traces are printed only when AppConfig.enableCache is set; otherwise parse
                // failures pass silently.
                if(AppConfig.enableCache){
                    e.printStackTrace();
                }
            }

        }

        // With no usable list the result is null, which loadChannelById treats as an unknown key
        // and answers with a refetch.
        if (channels == null) {
            return null;
        }

        try {
            if (channels.has(channelKey)) {
                // If the entry is not a JSON object, the cast throws ClassCastException and the
                // catch below returns null.
                JsonObject channelJson = (JsonObject) channels.get(channelKey);
                Gson gson = new Gson();
                // The entry is written back to text and mapped onto ChannelItemBean by a new Gson;
                // only a non-null model is memoized.
                ChannelItemBean model = gson.fromJson(channelJson.toString(), ChannelItemBean.class);
                if (model != null) {
                    channelCache.put(cacheKey, model);
                }

                return model;
            }
        } catch (Exception e) {
            if(AppConfig.enableCache){
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 加载页面数据
     * @param context
     * @param cancelable
     * @param pageUrl
     * @param callback
     * @param <T>
     */
    public <T> void loadPage(final Context context, final boolean cancelable, String pageUrl, final ResultCallback<T> callback) {
        // A blank URL is ignored without calling the callback.
        if (StringUtils.isBlank(pageUrl)) {
            return;
        }

        if (pageUrl.startsWith("/")) {
            pageUrl = pageUrl.substring(1);
        }

        // Example: "/gw/generic/gp/na/m/fundList?type=1&page=2" loses its leading slash, and its
        // key becomes "type_1_page_2". Without a "?", the whole path is used as the key, so "a/b"
        // becomes "a_b". The key only serves as the loading message.
        int paramIndex = pageUrl.indexOf("?");
        String key = pageUrl;
        if (paramIndex > -1) {
            key = pageUrl.substring(paramIndex + 1);
        }

        key = key
                .replace("=", "_")
                .replace("&", "_")
                .replace("/", "_")
                .replace(",", "_");

        // URLs containing either gateway prefix are sent as a base path plus a parameter map; all
        // other URLs are sent whole, with their query values URL-encoded.
        boolean isNewDataReifcationNa = pageUrl.contains("gw/generic/gp/na/m/");
        boolean isNewNAGpm = pageUrl.contains("gw/generic/gp/newna/m/");

        if (isNewDataReifcationNa || isNewNAGpm) {
            Map<String, String> params = parseParams(pageUrl, paramIndex);
            requestWithParams(context, cancelable, pageUrl, callback, key, params, paramIndex);
        } else {
            requestEncoded(context, cancelable, pageUrl, callback, paramIndex, key);
        }
    }


    /**
     * 根据频道key加载频道配置信息
     * @param context
     * @param cancelable
     * @param channelKey
     * @param callback
     */
    public void loadChannel(final Context context, final boolean cancelable, final String channelKey, final ResultCallback<ChannelBean> callback) {
        // Uses loading style 0 and no StatePlaceholder.
        loadChannelById(context, cancelable, 0, channelKey, callback,null);
    }



    @NotNull
    public final Map<String, String> parseParams(String pageUrl, int paramIndex) {
        // Without a "?" the query stays empty and an empty map is returned.
        String queryString = "";
        if (paramIndex > -1) {
            queryString = pageUrl.substring(paramIndex + 1);
        }

        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isBlank(queryString)) {
            // Example: "a=1&b=&c=3" gives {a=1, c=3}, because "b=" fails putParam's check. When a
            // name repeats, the later value overwrites the earlier one.
            if (queryString.contains("&")) {
                String[] parts = queryString.split("&");
                if (parts.length > 0) {
                    for (String part : parts) {
                        putParam(params, part);
                    }
                }
            } else {
                if (queryString.contains("=")) {
                    putParam(params, queryString);
                }
            }
        }

        return params;
    }

    public final void putParam(Map<String, String> params, String part) {
        // Only a part that splits into exactly two pieces is kept: "a=1=2" gives three pieces and
        // "b=" gives one, because split drops trailing empty strings.
        String[] keyValue = part.split("=");
        if (keyValue.length == 2) {
            params.put(keyValue[0], keyValue[1]);
        }
    }

    /**
     * 带参数请求页面数据
     * @param context
     * @param cancelable
     * @param fullURL
     * @param callback
     * @param key
     * @param params
     * @param paramIndex
     * @param <T>
     */

    public final <T> void requestWithParams(final Context context, final boolean cancelable, String fullURL,final  ResultCallback<T> callback, String key, Map<String, String> params, int paramIndex) {
        // The base is the text before "?", with the gateway prefix removed, so
        // "gw/generic/gp/na/m/fundList?x=1" becomes "fundList".
        String baseURL = paramIndex > -1 ? fullURL.substring(0, paramIndex) : fullURL;
        if (baseURL.contains("gw/generic/gp/na/m/")) {
            baseURL = baseURL.replace("gw/generic/gp/na/m/", "");
        }

        if (baseURL.contains("gw/generic/gp/newna/m/")) {
            baseURL = baseURL.replace("gw/generic/gp/newna/m/", "");
        }




        ApiRequest requestApi = new ApiRequest();
        requestApi.setRetryMode(0);
        requestApi.load(context,HttpTask .class,true,2);
        requestApi.setLoadingCancelable(cancelable);
        requestApi.setLoadingMessage(true,key);

        HttpCallback httpCallback = new HttpCallback<String>() {

            @Override
            public void onSuccess(String responseData) {
                // The raw String body is passed on through a raw-type cast, so the delivered value
                // is always that String, whatever T the caller declared.
                if (callback != null) {
                    ((ResultCallback) callback).onResult(responseData);
                }
            }

            @Override
            public void onError(String code, String msg) {
                // Errors reach the callback with an empty message and code, and the server's
                // values are dropped.
                if (callback != null) {
                    callback.onError("", "");
                }
            }

            @Override
            public void onComplete() {
            }
        };

        // HttpTask.fetch receives the stripped base path and the parsed parameter map.
        requestApi.execute(httpCallback, ((HttpTask) requestApi.getResult()).fetch(baseURL, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }


    /**
     * 参数编码后请求页面数据
     * @param context
     * @param cancelable
     * @param fullURL
     * @param callback
     * @param paramIndex
     * @param key
     * @param <T>
     */

    public final <T> void requestEncoded(final Context context, final boolean cancelable, final String fullURL, final ResultCallback<T> callback, final int paramIndex, String key) {
        StringBuilder paramsSb = new StringBuilder();
        if (paramIndex > -1) {
            // The base keeps its "?", so the encoded pairs follow straight after it.
            String baseURL = fullURL.substring(0, paramIndex + 1);
            paramsSb.append(baseURL);
            String params = fullURL.substring(paramIndex + 1);
            String[] parts = params.split("&");

            try {
                for (int i = 0; i < parts.length; i++) {
                    String part = parts[i];
                    int paramsIndex = part.indexOf("=");
                    if (paramsIndex > -1) {
                        // Parts without "=" are skipped, and "&" is added before every kept part
                        // except the first. Example: "p?q=a b&x=1" becomes "p?q=a+b&x=1".
                        if (paramsSb.length() > 0 && i > 0) {
                            paramsSb.append("&");
                        }
                        paramsSb.append(part.substring(0, paramsIndex + 1));
                        // Only values are encoded, as UTF-8; names and separators stay as written.
                        paramsSb.append(URLEncoder.encode(part.substring(paramsIndex + 1), "utf-8"));
                    }

                }
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every JVM must support, so this catch is not expected to run.
                e.printStackTrace();
            }
        } else {
            paramsSb.append(fullURL);
        }

        // The builder is empty only when fullURL is empty with no query; in that case no request
        // is made.
        if (paramsSb.length() == 0) {
            return;
        }

        ApiRequest requestApi = new ApiRequest();
        requestApi.setRetryMode(0);
        requestApi.load(context,HttpTask .class,true,1);
        requestApi.setLoadingCancelable(cancelable);
        requestApi.setLoadingMessage(true,key);

        HttpCallback httpCallback = new HttpCallback<String>() {

            @Override
            public void onSuccess(String responseData) {
                if (callback != null) {
                    ((ResultCallback) callback).onResult(responseData);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (callback != null) {
                    callback.onError("", "");
                }
            }

            @Override
            public void onComplete() {
            }
        };

        // HttpTask.request receives the whole re-encoded URL as a single string.
        requestApi.execute(httpCallback, ((HttpTask) requestApi.getResult()).request(paramsSb.toString()).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }
}
