/*
 * Keeps the user's followed stocks. A logged-in user's stocks go to the server; otherwise they are
 * saved as a JSON map of code to OptionalBean under "save_stock_code". Online add and delete store
 * one callback in a static field and post a what=300 message with "true" or "false" to a shared
 * Handler. The Handler hands that to the callback, or refreshes the stock pages when a delete
 * changed the list. Local data in the older code-to-string form is rewritten into beans the first
 * time it is read. The class also loads two images, lays one over the other and keeps the result
 * in a static field for the share popup.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.MainActivity;
import com.jd.jt2.app.activities.StockInfoActivity;
import com.jd.jt2.app.bean.OptionalBean;
import com.jd.jt2.lib.model.NetModel;
import com.selroza.stock.utils.StockUtils;

import app.live.popup.SharePopup;
import app.login3.LoginManager;
import app.sharing.LoginResultListener;
import app.config.AppConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 股票收藏
 */
@SuppressLint("HandlerLeak")
public class OptionalStockHelper {
    /**
     * Shared onError consumer that only logs, used where a failure needs no callback.
     */
    public static final Consumer<Throwable> errorHandler = e -> ApiClient.logError("StockJdUtils", e);

    /**
     * Gson Type for the stored map from stock code to OptionalBean. Each read of "save_stock_code"
     * parses with it after migration.
     */
    public static final Type optionalMapType = new TypeToken<Map<String, OptionalBean>>() {
    }.getType();

    /**
     * Written by composeShareImage and read through getShareBitmap; it holds the most recently
     * composed image.
     */
    public static Bitmap shareBitmap;
    //有添加股票或移除股票的情况，刷新页面
    public static boolean stockChanged = false;
    // 外部设置的股票代码，非空时收藏操作会置位 hasPendingStock
    public static String pendingStockCode;
    // 记录是否添加或移除股票
    public static boolean hasPendingStock = false;

    /**
     * 获取是否缓存股票的标记
     *
     * @return true表示有缓存
     */
    public static boolean getPendingStock() {
        // Both the code and the flag must be set to return true. Each call clears
        // pendingStockCode, but the flag is only reset on the true path.
        if (StrUtils.isNotEmpty(pendingStockCode) && hasPendingStock) {
            pendingStockCode = null;
            hasPendingStock = false;
            return true;
        } else {
            pendingStockCode = null;
            return false;
        }
    }

    /**
     * At most one online add or delete is handled at a time. updateStock ignores new logged-in
     * requests while this is non-null, and the handler clears it after delivering a result.
     */
    public static LoginResultListener callback;

    // 处理收藏结果消息
    @SuppressLint("HandlerLeak")
    public static final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != 300) return;

            // A waiting callback takes precedence. When one is present, stockChanged is left as it
            // is and only a later message with no callback triggers the refresh.
            if (getCallback() != null) {
                String status = (String) msg.obj;
                // Only the exact string "true" counts as success; null or any other value reports
                // false.
                getCallback().onResult("true".equals(status));
                setCallback(null);
            } else if (isStockChanged()) {
                setStockChanged(false);
                requestRefresh();
            }
        }
    };

    /**
     * 获取本地关注的股票列表
     *
     * @return List
     */
    public static List<OptionalBean> getLocalStockList() {
        List<OptionalBean> list = new ArrayList<>();
        String json = WebViewUtils.storage.decodeString("save_stock_code", "");
        if (StrUtils.isEmpty(json)) return list;

        list.clear();
        // The JSON is migrated first, so older data also parses as OptionalBean values. The list
        // holds the map's values in the order the map iterates them.
        Map<String, OptionalBean> map = JsonUtils.fromJson(migrateStockStorage(json), optionalMapType);
        for (Map.Entry<String, OptionalBean> entry : map.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * 打开行情
     *
     * @param context Context
     */
    public static void openMarketPage(Context context) {
        StockUtils.jumpMarketPage(context);
    }

    /**
     * 发送结果
     *
     * @param status   状态
     * @param callback 回调
     */
    public static void notifyResult(String status, LoginResultListener callback) {
        // A missing status arrives as "null" after String.valueOf and is reported as false.
        callback.onResult("true".equals(status));
    }

    /**
     * 股票有变化时刷新页面
     */
    public static void requestRefresh() {
        refreshPages();
    }

    /**
     * 刷新股票相关页面
     */
    public static void refreshPages() {
        Activity top = AppApplication.getTopActivity();
        // A StockInfoActivity on top reloads its stock. The root activity is then cast to
        // MainActivity without a check, so it must be a MainActivity.
        if (top instanceof StockInfoActivity) {
            ((StockInfoActivity) top).resumeStock();
        }
        ((MainActivity) AppApplication.getRootActivity()).notifyWebFragment();
    }

    /**
     * 获取保存的股票代码
     *
     * @return 获取保存的股票代码
     */
    public static String getSavedStockCodes() {
        String json = WebViewUtils.storage.decodeString("save_stock_code", "");
        if (StrUtils.isEmpty(json)) return "";

        StringBuilder sb = new StringBuilder();
        // Each key is followed by a comma, including the last. Codes "A" and "B" give "A,B,".
        Map<String, OptionalBean> map = JsonUtils.fromJson(migrateStockStorage(json), optionalMapType);
        for (Map.Entry<String, OptionalBean> entry : map.entrySet()) {
            sb.append(entry.getKey()).append(",");
        }
        String result = sb.toString();
        return result;
    }

    /**
     * 查询股票关注状态
     *
     * @param activity Activity
     * @param code     股票代码
     * @param callback 关注状态回调
     */
    public static void queryStockAttStatus(Context activity, String code, LoginResultListener callback) {
        // Logged-in users are answered from the server. Otherwise the answer is true only if the
        // code is a key in the local map.
        if (LoginManager.isLoggedIn()) {
            fetchStockOptionStatus(code, callback);
            return;
        }
        String json = WebViewUtils.storage.decodeString("save_stock_code", "");
        if (StrUtils.isEmpty(json)) {
            callback.onResult(false);
            return;
        }
        Map<String, OptionalBean> map = JsonUtils.fromJson(migrateStockStorage(json), optionalMapType);
        if (map.containsKey(code)) {
            callback.onResult(true);
            return;
        }
        callback.onResult(false);
    }

    /**
     * 更新股票的关注状态
     *
     * @param activity Activity
     * @param code     股票代码
     * @param status   true表示已关注
     */
    public static void updateStockAttStatus(Context activity, String code, boolean status, LoginResultListener callback) {
        // The pending flag is set before the request, whatever its outcome.
        if (StrUtils.isNotEmpty(pendingStockCode)) {
            hasPendingStock = true;
        }

        // Adding needs the stock name, so it first fetches it and builds a bean. Removing goes
        // straight to updateStock with a null bean.
        if (status) {
            fetchStockName(code, status, callback);
        } else {
            updateStock(code, status, callback, null);
        }
    }


    /**
     * 查询股票状态
     *
     * @param code     股票代码
     * @param callback 状态返回执行
     */
    public static void fetchStockOptionStatus(String code, LoginResultListener callback) {
        NetModel.RequestModel model = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/optional/getOptionStatus")
                .addParam("stockCode", code);

        // Unlike add and delete, this call observes on the main thread and calls the callback
        // directly, not through messageHandler.
        ApiClient.instance().requestMap(model)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(d -> {
                    ApiClient.runIfOkMapWith(d, () -> {
                        String status = String.valueOf(d.get("status"));
                        notifyResult(status, callback);
                    }, err -> {
                        notifyResult("false", callback);
                    });
                }, e -> {
                    Log.e("StockJdUtils", e.getMessage(), e);
                    notifyResult("false", callback);
                });
    }


    /**
     * 添加股票收藏
     *
     * @param code     代码
     * @param callback 回调
     * @param bean     实体
     */
    public static void addStockOnline(String code, LoginResultListener callback, OptionalBean bean) {
        // The callback is stored before the request starts, so a second logged-in updateStock is
        // dropped until the handler clears it.
        OptionalStockHelper.callback = callback;
        NetModel.RequestModel model = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/optional/insertOptionalStock")
                .addParam("stockName", bean.getStockName())
                .addParam("stockCode", code);

        ApiClient.instance().requestMap(model).subscribeOn(Schedulers.io())
                .subscribe(d -> {
                    ApiClient.runIfOkMapWith(d, () -> {
                        // Success needs both an OK response and a msg equal to "成功". Any other
                        // msg, a failed response or a stream error sends "false".
                        if ("成功".equals((String) d.get("msg"))) {
                            sendStatusMessage("true");
                        } else {
                            sendStatusMessage("false");
                        }
                    }, err -> sendStatusMessage("false"));
                }, e -> {
                    Log.e("StockJdUtils", e.getMessage(), e);
                    sendStatusMessage("false");
                });
    }

    /**
     * 删除股票收藏
     *
     * @param code     代码
     * @param callback 回调
     */
    public static void deleteStock(String code, LoginResultListener callback) {
        OptionalStockHelper.callback = callback;
        NetModel.RequestModel model = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/optional/updateOptionalStockList")
                .addParam("status", "0")
                .addParam("stockCode", code);
        ApiClient.instance().requestMap(model).subscribeOn(Schedulers.io())
                .subscribe(d -> {
                    ApiClient.runIfOkMapWith(d, () -> {
                        if ("成功".equals((String) d.get("msg"))) {
                            // Only a successful delete sets stockChanged, so the handler refreshes
                            // pages once no callback is waiting.
                            OptionalStockHelper.stockChanged = true;
                            sendStatusMessage("true");
                        } else {
                            sendStatusMessage("false");
                        }
                    }, err -> sendStatusMessage("false"));
                }, e -> {
                    Log.e("StockJdUtils", e.getMessage(), e);
                    sendStatusMessage("false");
                });
    }

    /**
     * 发送消息
     *
     * @param status 状态
     */
    public static void sendStatusMessage(String status) {
        // Uses the what=300 code that handleMessage accepts; other codes are ignored.
        Message msg = messageHandler.obtainMessage(300, status);
        messageHandler.sendMessage(msg);
    }

    public static Map<String, String> getSharePayload() {
        Map<String, String> params = new HashMap<>();
        params.put("image", "stock_share");
        params.put("type", "image");
        params.put("scene", "0");
        return params;
    }

    /**
     * 合成分享图片
     *
     * @param bitmaps  图片
     * @param callback callback
     */
    public static void composeShareImage(Bitmap[] bitmaps, SharePopup callback) {
        // images[1], the image loaded from the URL, is the base, and images[0], the local
        // stock_code drawable, is drawn over it.
        Bitmap bitmap = overlayBitmaps(bitmaps[1], bitmaps[0]);
        OptionalStockHelper.shareBitmap = bitmap;
        callback.showWithParams(OptionalStockHelper.getSharePayload());
    }

    /**
     * 加载分享用的图片，两张都加载完成后合成
     *
     * @param context Activity
     * @param url     url
     */
    public static void loadShareImages(Activity context, String url) {
        // The two Glide loads finish in any order. Each target stores its bitmap and composes only
        // when the other slot is already filled, so whichever finishes second builds the image.
        SharePopup popup = new SharePopup(context);
        Bitmap[] images = new Bitmap[2];
        // 加载本地股票码
        Glide.with(context).asBitmap()
                .load(R.drawable.stock_code)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        images[0] = resource;
                        if (images[1] == null) return;
                        OptionalStockHelper.makeShareImage(images, popup);
                    }
                });
        // 加载分享图
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        builder.load(url);
        builder.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                images[1] = resource;
                if (images[0] == null) return;
                OptionalStockHelper.makeShareImage(images, popup);
            }
        });
    }

    /**
     * 合成分享图片
     *
     * @param images 图片
     * @param popup  分享弹窗
     */
    public static void makeShareImage(Bitmap[] images, SharePopup popup) {
        composeShareImage(images, popup);
    }

    /**
     * 图片合成
     *
     * @param bitmap1 底层图
     * @param bitmap2 上层图
     */
    public static Bitmap overlayBitmaps(Bitmap bitmap1, Bitmap bitmap2) {
        if (bitmap1 == null) {
            return null;
        }
        // The result has the base's size. The overlay is placed with its bottom edge on the base's
        // bottom edge. With a base 1334px high and an overlay 200px high, it is drawn at y = 1134.
        // Any part wider than the base is cut off.
        int w = bitmap1.getWidth();
        int h = bitmap1.getHeight();
        int bw = bitmap2.getWidth();
        int bh = bitmap2.getHeight(); // 上层图的高度
        // 创建一个空的Bitmap用于合并
        Bitmap resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        // 绘制底层图
        canvas.drawBitmap(bitmap1, 0f, 0f, null);
        // 在画布的左下角绘制上层图
        canvas.drawBitmap(bitmap2, 0f, h - bh, null);
        // 保存并恢复画布状态
        canvas.save();
        canvas.restore();
        return resultBitmap;
    }


    /**
     * 获取分享bitmap
     *
     * @return shareBitmap
     */
    public static Bitmap getShareBitmap() {
        return shareBitmap;
    }

    /**
     * 同步本地关注的股票，成功后清除本地缓存
     */
    public static void mergeStockList() {
        // Local stocks are uploaded only when some exist. The local key is removed only after an
        // OK response with msg "成功", so a failed upload keeps them for the next try.
        List<OptionalBean> list = getLocalStockList();
        if (ListUtils.isEmpty(list)) return;

        NetModel.RequestModel model = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/optional/insertOptionalStockListNew")
                .addParam("list", list);

        ApiClient.instance().requestMap(model).subscribeOn(Schedulers.io())
                .subscribe(d -> {
                    ApiClient.runIfOkMap(d, () -> {
                        if ("成功".equals((String) d.get("msg"))) {
                            WebViewUtils.storage.remove("save_stock_code");
                        }
                    });
                }, errorHandler);
    }


    /**
     * 兼容之前收藏的数据
     *
     * @param stockMap stockMap
     * @return stockMap
     */
    public static String migrateStockStorage(String stockMap) {
        // Data that contains "createdTime" anywhere is taken as already in the bean format and
        // returned unchanged.
        if (stockMap.contains("createdTime")) return stockMap;

        Map<String, OptionalBean> map = new LinkedHashMap<>();
        int i = 0;
        Map<String, String> oldMap = JsonUtils.fromJson(stockMap, JsonUtils.mapStringType);
        for (Map.Entry<String, String> entry : oldMap.entrySet()) {
            OptionalBean bean = new OptionalBean();
            bean.setStockCode(entry.getKey());
            bean.setStockName("");
            // Beans get consecutive second timestamps in the old map's iteration order. Three
            // entries migrated at time T get T, T+1 and T+2, so that order is kept.
            bean.setCreatedTime((int) (System.currentTimeMillis() / 1000L + i));
            ++i;
            map.put(entry.getKey(), bean);
        }
        String newMap = JsonUtils.toJson(map);
        // The migrated JSON is written back, so later reads skip the conversion.
        WebViewUtils.storage.encode("save_stock_code", newMap);
        return newMap;
    }

    public static void updateStock(String code, boolean status, LoginResultListener callback,
                                   OptionalBean bean) {
        if (LoginManager.isLoggedIn()) {
            // A request arriving while an online add or delete is still waiting is ignored, and
            // its callback is never called.
            if (getCallback() != null) return;
            if (status) addStockOnline(code, callback, bean);
            else deleteStock(code, callback);
        } else {
            // Logged-out changes always report success through the handler once the local map is
            // saved.
            updateLocalStock(code, status, false, bean);
            if (callback != null) messageHandler.post(() -> callback.onResult(true));
        }
    }

    public static void updateLocalStock(String code, boolean status, boolean showStockInfo,
                                        OptionalBean bean) {
        Map<String, OptionalBean> map = new HashMap<>();
        String stockMap = WebViewUtils.storage.decodeString("save_stock_code", "");
        // With nothing stored, the change is applied to a new empty map. Pages are refreshed only
        // when there was existing data and showStockInfo is true.
        if (StrUtils.isEmpty(stockMap)) {
            saveStockMap(code, map, status, bean);
        } else {
            saveStockMap(code, JsonUtils.fromJson(migrateStockStorage(stockMap), optionalMapType), status, bean);
            if (showStockInfo) refreshPages();

        }
    }

    public static void saveStockMap(String code, Map<String, OptionalBean> map, boolean status,
                                    OptionalBean bean) {
        if (status) {
            // The whole map is rewritten on every change. A put with an existing code replaces its
            // bean, and removing an absent code leaves the map as it was.
            map.put(code, bean);
        } else {
            map.remove(code);
        }
        String saveMap = JsonUtils.toJson(map);
        WebViewUtils.storage.encode("save_stock_code", saveMap);
    }

    public static void fetchStockName(String code, boolean status, LoginResultListener callback) {
        NetModel.RequestModel model = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/optional/queryOptionalName")
                .addParam("stockCode", code);
        ApiClient.instance().requestMap(model).subscribeOn(Schedulers.io())
                .subscribe(d -> {
                    ApiClient.runIfOkMapWith(d, () -> {
                        // The bean takes the server's uniqueCode as its stockCode, but updateStock
                        // still stores it under the code that was requested.
                        String requestCode = String.valueOf(d.get("uniqueCode"));
                        String stockName = String.valueOf(d.get("name"));
                        int now = (int) (System.currentTimeMillis() / 1000L);
                        OptionalBean bean = new OptionalBean();
                        bean.setStockCode(requestCode);
                        bean.setStockName(stockName);
                        bean.setCreatedTime(now);
                        // updateStock runs on the Rx io thread here. Logged-out callbacks are
                        // still delivered through messageHandler.
                        OptionalStockHelper.updateStock(code, status, callback, bean);
                    }, err -> {
                        // Lookup failures report false through the handler when a callback exists.
                        // With a null callback, nothing is saved or reported.
                        if (callback != null) messageHandler.post(() -> callback.onResult(false));
                    });
                }, e -> {
                    ApiClient.logError("StockJdUtils", e);
                    if (callback != null) messageHandler.post(() -> callback.onResult(false));
                });
    }

    public static LoginResultListener getCallback() {
        return callback;
    }

    /**
     * Returns the value just stored, so a call can be used in an expression.
     */
    public static LoginResultListener setCallback(LoginResultListener callback) {
        OptionalStockHelper.callback = callback;
        return callback;
    }

    public static boolean isStockChanged() {
        return stockChanged;
    }

    public static boolean setStockChanged(boolean stockChanged) {
        OptionalStockHelper.stockChanged = stockChanged;
        return stockChanged;
    }

    public static void updateStockStatus(String status, String code) {
        if (StrUtils.isNotEmpty(pendingStockCode)) {
            hasPendingStock = true;
        }
        // Only "1" means follow. Unlike updateStockAttStatus, a removal here also goes through the
        // name lookup, and no callback is given.
        boolean status1 = "1".equals(status);
        fetchStockName(code, status1, null);
    }

    public static void setHasPendingStock(boolean hasPendingStock1) {
        hasPendingStock = hasPendingStock1;
    }

    public static void setPendingStockCode(String stockCode) {
        pendingStockCode = stockCode;
    }

}
