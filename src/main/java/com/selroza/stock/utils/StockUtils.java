/*
 * Static entry points that let a host app drive the stock module. onAppInit stores the caller's
 * context in AppStatus and initializes AppInitializer, and onAppExit clears that context again.
 * The jump methods turn a stock code, a link or a page description into a call on
 * StockJumpManager, on Router or into a direct Activity start. attentionOperationStock forwards
 * follow and unfollow requests to JumpRouter and reports the outcome through OnStockAttCallback.
 * Each non-empty jump method returns at once on a null Context, so nothing is opened without one.
 */
package com.selroza.stock.utils;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jd.jr.stock.core.config.bean.CommonConfigBean;
import com.jd.jr.stock.market.quotes.ui.activity.USMarketEtfListMainActivity;
import com.ralrarix.stock.network.httpgps.bean.BaseBean;
import com.selroza.stock.listener.OnStockAttCallback;
import com.selroza.stock.listener.OnStockCallJrListener;
import com.selroza.stock.sdk.ui.activity.StockMainActivity;

import app.task.ResultCallback;
import app.navigation.StatParams;
import app.jump2.JumpRouter;
import app.jump2.StockJumpManager;
import app.res.config.Constants;
import app.res.config.AppConfig;
import app.common.util.StringUtils;
import app.common.util.AppStatus;
import app.common.util.ResourceManager;
import app.cache.StockLocalSettings;
import app.config.model.ConfigManager;
import h.g.a.b.b.router.Router;
import app.jump.AppLauncher;
import app.jump.ShareFacade;
import app.bootstrap.AppInitializer;

import org.json.JSONException;
import org.json.JSONObject;

public class StockUtils {

    /**
     * 初始化调用
     *
     * @param context
     */
    public static void onAppInit(Context context, String appId) {
        // Without a context nothing is initialized, and AppStatus keeps whatever context it held
        // before.
        if(context == null){
            return;
        }
        // AppStatus gets the raw context, while AppInitializer gets the application context
        // obtained from it.
        AppStatus.setAppContext(context);
        AppInitializer.getInstance().init(context.getApplicationContext());
        // The refresh follows the context change, here and in onAppExit, so ResourceManager is
        // updated after AppStatus changes.
        ResourceManager.refresh();
        // The server environment type is written to local settings, with the fixed value 2, only
        // when AppConfig.enableCache is on.
        if (AppConfig.enableCache) {
            StockLocalSettings.setServerEnvType(context, 2);
        }
    }

    /**
     * 退出app调用
     */
    public static void onAppExit(Context context) {
        // There is no null check here because the context argument is not used; the stored context
        // is cleared before the refresh.
        AppStatus.setAppContext(null);
        ResourceManager.refresh();
    }

    /**
     * 登录后调用
     */
    public static void onLoginIn(Context context, String pin, String acctName) {
    }

    /**
     * 退出登录后调用
     *
     * @param context
     */
    public static void onLoginOut(Context context) {
    }

    public static void execStockAttTask(Context context) {
    }

    /****************************** 跳转相关 ******************************/

    /**
     * 按股票类型跳转股票详情页
     *
     * @param context  上下文
     * @param type     股票类型
     * @param code     股票代码
     */
    public static void jump(Context context, String market, String type, String code) {
        if (context == null) {
            return;
        }
        // The market argument is ignored; only type and code reach openStock, and every openStock
        // call in this class passes 0 as its second argument.
        StockJumpManager.getInstance().openStock(context, 0, type, code);
    }

    /**
     * 跳转股票详情页
     *
     * @param context  上下文
     * @param code     股票代码
     */
    public static void jumpStockDetail(Context context, String code) {
        if(context == null){
            return;
        }
        // Opens the code under the BASE stock category; jumpUsStockDetail makes exactly the same
        // call.
        StockJumpManager.getInstance().openStock(context, 0, Constants.StockCategory.BASE.getValue(), code);
    }

    /**
     * 跳转美股信息页
     *
     * @param context  上下文
     * @param code     美股代码
     */
    public static void jumpUsStockDetail(Context context, String code) {
        if(context == null){
            return;
        }
        StockJumpManager.getInstance().openStock(context, 0, Constants.StockCategory.BASE.getValue(), code);
    }

    /**
     * 跳转美股指数信息页
     *
     * @param context   上下文
     * @param code      美股指数代码
     */
    public static void jumpUsIndexDetail(Context context, String code) {
        if(context == null){
            return;
        }
        // Uses the INDEX category, the same call that jumpMarketDetail makes for a market code.
        StockJumpManager.getInstance().openStock(context, 0, Constants.StockCategory.INDEX.getValue(), code);
    }

    /**
     * 跳转美股ETF信息页
     *
     * @param context   上下文
     * @param code      美股ETF代码
     */
    public static void jumpUsETFDetail(Context context, String code) {
        if(context == null){
            return;
        }
        // ETF codes are opened under the FUND category.
        StockJumpManager.getInstance().openStock(context, 0, Constants.StockCategory.FUND.getValue(), code);
    }

    /**
     * 跳转美股列表，默认为ETF列表
     *
     * @param context      上下文
     */
    public static void jumpUsETFList(Context context) {
        if (context == null){
            return;
        }
        // Starts the list Activity directly rather than through StockJumpManager, passing "ETF" as
        // the title_name extra.
        Intent intent = new Intent(context, USMarketEtfListMainActivity.class);
        intent.putExtra("title_name", "ETF");
        context.startActivity(intent);
    }

    /**
     * 跳转行情页面
     *
     * @param context      上下文
     */
    public static void jumpMarketPage(Context context) {
        if (context == null) {
            return;
        }

        // Builds the page descriptor {"code":"finance_market","name":"行情"}, which StatParams
        // carries as its page field.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", "finance_market");
        jsonObject.addProperty("name", "行情");

        // reset runs first, so fields set by an earlier use of the instance returned by
        // getInstance do not leak into this route; toJsonString then gives Router the whole route.
        StatParams statParams = StatParams.getInstance();
        statParams.reset();
        statParams.setType("go_modular_pageShell");
        statParams.setPage(jsonObject.toString());
        Router.open(context, statParams.toJsonString());
    }

    /**
     * 跳转股票大盘信息页
     *
     * @param context   上下文
     * @param code      大盘代码
     */
    public static void jumpMarketDetail(Context context, String code) {
        if(context == null){
            return;
        }
        StockJumpManager.getInstance().openStock(context, 0, Constants.StockCategory.INDEX.getValue(), code);
    }

    /**
     * 跳转自选股页面
     *
     * @param context  上下文
     * @param code     股票代码
     */
    public static void jumpCustomDetail(Context context, String market, String name, String code) {
        if (context == null) {
            return;
        }
        StockJumpManager.getInstance().openStockDetailByCode(context, code);
    }

    @Deprecated
    public static void jumpExpertTop(Context context) {
    }

    @Deprecated
    private void jumpExpertDetail(Context context, String masterId) {
    }

    @Deprecated
    public static void jumpExpertTop(Context context, int tabType) {
    }

    /**
     * 跳转股票根页面
     *
     * @param context
     */
    public static void jumpStockPage(Context context, String page) {
        if(context  == null){
            return;
        }
        try {
            // page must parse as a JSON object; malformed input throws JSONException, which is
            // only printed, so nothing opens. Example: {"t":"skstock_home_page","p":2} starts
            // StockMainActivity with 2, and a missing "p" gives 0. Any other "t" value sends the
            // unchanged string to Router.
            JSONObject modular = new JSONObject(page);
            if ("skstock_home_page".equals(modular.optString("t"))) {
                StockMainActivity.start(context, modular.optInt("p"));
            } else {
                Router.open(context, page);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用内链接，仅处理jdgp股票详情链接
     *
     * @param context
     * @param page
     */
    public static void jumpInner(Context context, String page) {
        if (context == null) {
            return;
        }
        if (page.contains("jdgp://stock/detail/code=")) {
            String code = null;
            String isFigure = null;
            int index = page.indexOf("/isFigure=");
            String[] split = page.split("code=");
            if (index != -1) {
                code = split[1].substring(0, split[1].indexOf("/isFigure"));
                int nameIndex = page.indexOf("/name=");
                String[] figureSplit = page.split("isFigure=");
                isFigure = nameIndex == -1 ? figureSplit[1] : figureSplit[1].substring(0, figureSplit[1].indexOf("/name"));
            } else {
                isFigure = "";
                code = page.split("code=")[1];
            }
            // Only the exact string "true" selects INDEX; any other isFigure value, including the
            // empty one set when the segment is absent, keeps BASE.
            Constants.StockCategory type = Constants.StockCategory.BASE;
            if ("true".equals(isFigure)) {
                type = Constants.StockCategory.INDEX;
            }
            StockJumpManager.getInstance().openStock(context, 0, type.getValue(), code);
        }
    }

    public static void jumpOuter(Context context, String code) {
        if (context == null || StringUtils.isBlank(code)) {
            return;
        }

        // arrays[1] is the text between the first params= and any later one. Example:
        // "a?params=xyz" passes "xyz". With no params= the array has one element, and an empty
        // string is passed instead.
        final String[] arrays = code.split("params=");

        // The launch happens only inside this callback, and only when the sdkOpenAppOpt config has
        // non-null data, data.text and data.url. Its android_downloadUrl is handed to AppLauncher
        // with the params text. The callback returns true only after launching.
        ConfigManager.getInstance().loadConfig(context, "sdkOpenAppOpt", new ConfigManager.ConfigCallback() {
            @Override
            public boolean onConfigLoaded(CommonConfigBean configBean) {
                if (configBean != null && configBean.data != null && configBean.data.text != null && configBean.data.url != null) {
                    AppLauncher.launchTfStock(context, (arrays != null && arrays.length > 1) ? arrays[1] : "", configBean.data.url.android_downloadUrl);
                    return true;
                }
                return false;
            }
        });
    }

    /************************** 自选股相关 **************************/
    public static void addAttStock(Context context, String code, OnStockAttCallback callback) {
    }

    public static void cancelAttStock(Context context, String code, OnStockAttCallback callback) {
    }

    /**
     * isDelete selects the JumpRouter call: openPageAsync for a delete, openPageWithCallback
     * otherwise. Both get an empty second argument and the code as the third. In both cases a
     * result maps to onExecSuccess, and an error passes only errorCode to onExecFault, dropping
     * the message.
     */
    public static void attentionOperationStock(Context context, String code, final OnStockAttCallback callback, final boolean isDelete) {
       if (context == null){
            return;
        }
        if (isDelete) {
            JumpRouter.getInstance().openPageAsync(context, "", code, new ResultCallback<BaseBean>() {
                @Override
                public void onResult(BaseBean result) {
                    callback.onExecSuccess();
                }

                @Override
                public void onError(String errorCode, String message) {
                    callback.onExecFault(errorCode);
                }
            });
        }else {
            JumpRouter.getInstance().openPageWithCallback(context, "", code, new ResultCallback<BaseBean>() {
                @Override
                public void onResult(BaseBean result) {
                    callback.onExecSuccess();
                }

                @Override
                public void onError(String errorCode, String message) {
                    callback.onExecFault(errorCode);
                }
            });
        }
    }


    /**
     * Hands the listener to ShareFacade.setService; StockUtils keeps no reference to it.
     */
    public static void setOnStockCallJrListener(OnStockCallJrListener listener) {
        ShareFacade.setService(listener);
    }
}
