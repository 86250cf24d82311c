/*
 * Opens stock quote and stock-related pages in two ways. The instance methods openStock,
 * openStockWithParams and openStockWithExtras check that the context is alive and forward to the
 * registered StockJumpListener, dropping the call when none is set. The static methods and
 * openStockList instead fill a StatParams request with a type string and a JSON payload and hand
 * its JSON to Router.open, with no listener or context check. openStockDetailByCode,
 * openStockByIndex and openStockList all build the index/array payload that openStockDetail sends.
 */
package app.jump2;

import android.content.Context;

import com.google.gson.JsonObject;

import app.common.util.AppStatus;
import app.common.util.StringUtils;
import app.navigation.StatParams;
import app.quote.display.StockUtils2;
import app.res.config.Constants;
import h.g.a.b.b.router.Router;

import java.util.List;

public class StockJumpManager {
    /**
     * Volatile for getInstance's double-checked locking; public, so it can be replaced from
     * outside.
     */
    public static volatile StockJumpManager instance;

    public static StockJumpManager getInstance() {
        if (instance == null) {
            synchronized (StockJumpManager.class) {
                if (instance == null) {
                    instance = new StockJumpManager();
                }
            }
        }
        return instance;
    }

    /**
     * One listener at a time; setListener replaces it, and null drops every listener-based open.
     */
    public StockJumpListener listener;

    public void setListener(StockJumpListener listener) {
        this.listener = listener;
    }

    /**
     * 跳转股票页
     *
     * @param context
     * @param marketType 市场类型
     * @param name       股票名称
     * @param code       股票代码
     */
    public void openStock(Context context, int marketType, String name, String code) {
        if (!AppStatus.isContextAlive(context)) {
            return;
        }
        // Blank codes are ignored rather than forwarded.
        if (StringUtils.isBlank(code)) {
            return;
        }
        // The region defaults to CN. Only a code containing "-" has its region worked out by
        // StockUtils2.resolveMarket, so a plain code like 000001 is treated as CN.
        String marketRegion = Constants.MarketRegion.CN.getValue();
        if (code.indexOf("-") > -1) {
            marketRegion = StockUtils2.resolveMarket(code);
        }
        // Sell state is always passed as 0 from here.
        openStockWithParams(context, marketType, marketRegion, name, code, 0);
    }

    /**
     * 通过代码和数值跳转到行情
     *
     * @param context            activity context
     * @param marketType         市场类型
     * @param marketRegion       市场属性
     * @param name               股票名称
     * @param code               股票代码
     * @param openStockSellState 开启股票的方式
     */
    public void openStockWithParams(Context context, int marketType, String marketRegion, String name, String code, int openStockSellState) {
        if (!AppStatus.isContextAlive(context)) {
            return;
        }
        if (listener != null) {
            listener.openStockWithParams(context, marketType, marketRegion, name, code, openStockSellState);
        }
    }

    /**
     * 携带交易参数跳转到行情
     *
     * @param context      activity context
     * @param marketType   市场类型
     * @param marketRegion 市场属性
     * @param name         股票名称
     * @param code         股票代码
     * @param tradeType   交易类型
     * @param priceType   划价类型
     * @param price       划价
     * @param quantity    数量
     */
    public void openStockWithExtras(Context context, int marketType, String marketRegion, String name, String code, int tradeType, String priceType, String price, String quantity) {
        if (!AppStatus.isContextAlive(context)) {
            return;
        }
        if (listener != null) {
            listener.openStockWithExtras(context, marketType, marketRegion, name, code, tradeType, priceType, price, quantity);
        }
    }

    /**
     * 跳转行情
     *
     * @param context
     * @param params
     *        index: 需要打开的股票索引（整形）
     *        array: 需要打开的股票列表（字符串）
     */
    public static void openStockDetail(Context context, JsonObject params) {
        // Not guarded by a context-alive check. reset runs before setType and putPayload, so
        // anything it clears cannot undo them.
        StatParams req = StatParams.getInstance();
        req.reset();
        req.setType("stock_detail");
        req.putPayload(params);
        Router.open(context, req.toJsonString());
    }

    /**
     * 根据股票的索引跳转行情
     * @param context
     * @param index    需要打开的股票索引（整形）
     * @param array    需要打开的股票列表（字符串）， 例如：[['SZ-000002']]
     */
    public static void openStockByIndex(Context context, int index, String array) {
        JsonObject params = new JsonObject();
        params.addProperty("index", index);
        params.addProperty("array", array);
        openStockDetail(context, params);
    }
    /**
     * 根据股票代码跳转行情
     *
     * @param context
     * @param stockCode 股票代码
     *                  A: SZ-000001
     */
    public static void openStockDetailByCode(Context context, String stockCode) {
        if (StringUtils.isBlank(stockCode)) {
            return;
        }
        //以SH或SZ开头且不含"-"的代码，在前两位后插入"-"
        String pointStockCode = stockCode;
        // The prefix test ignores case, but the inserted code keeps the caller's case: "sz000001"
        // becomes "sz-000001", while "SH-600000" or "HK00700" pass through unchanged.
        if ((stockCode.toUpperCase().startsWith("SH") || stockCode.toUpperCase().startsWith("SZ"))
                && !stockCode.contains("-")) {
            StringBuffer buffer = new StringBuffer(stockCode);
            pointStockCode = buffer.insert(2, "-").toString();
        }

        JsonObject params = new JsonObject();
        // A single-stock list at index 0, e.g. array "[['SZ-000001']]"; the array is sent as a
        // string, not a JSON array.
        params.addProperty("index", 0);
        params.addProperty("array", "[['" + pointStockCode + "']]");

        openStockDetail(context, params);
    }

    /**
     * 打开股票行情列表
     *
     * @param context     需要传入上下文对象
     * @param selectIndex 展示股票的索引,从0开始计算
     * @param stockCodes  股票代码集合
     */
    public void openStockList(Context context, int selectIndex, List<String> stockCodes) {
        JsonObject params = new JsonObject();
        params.addProperty("index", selectIndex);
        // An empty list skips the loop and sends an empty array string; a null list throws
        // NullPointerException here.
        int length = stockCodes.size();
        StringBuilder builder = new StringBuilder();
        // Builds the nested-list string that openStockByIndex also takes: the first element opens
        // with "[[", later ones are comma-separated, and the last closes with "]]". Example:
        // ["SH-600000","SZ-000001","SZ-000002"] gives
        // "[['SH-600000'],['SZ-000001'],['SZ-000002']]".
        for (int i = 0; i < length; i++) {
            if (i == 0) {
                // A one-element list needs both brackets at once, giving "[['SH-600000']]".
                if (length == 1) {
                    builder.append(String.format("[['%s']]", stockCodes.get(0)));
                } else {
                    builder.append(String.format("[['%s'],", stockCodes.get(0)));
                }
            } else if (i == length - 1) {
                builder.append(String.format("['%s']]", stockCodes.get(length - 1)));
            } else {
                builder.append(String.format("['%s'],", stockCodes.get(i)));
            }
        }
        params.addProperty("array", builder.toString());
        openStockDetail(context, params);
    }


    /**
     * 限售解禁明细
     * @param context
     * @param uCode
     * @param uName
     */
    public static void openRestrictedSale(Context context, String uCode, String uName) {
        JsonObject params = new JsonObject();
        params.addProperty("uCode", uCode);
        params.addProperty("uName", uName);
        StatParams req = StatParams.getInstance();
        req.reset();
        // Same request pattern as openStockDetail, with type restricted_sale and a payload of
        // uCode and uName.
        req.setType("restricted_sale");
        req.putPayload(params);
        Router.open(context, req.toJsonString());
    }

    /**
     * 除权除息明细
     * @param context
     * @param uCode
     * @param uName
     */
    public static void openBonusDetail(Context context, String uCode, String uName) {
        JsonObject params = new JsonObject();
        params.addProperty("uCode", uCode);
        params.addProperty("uName", uName);
        StatParams req = StatParams.getInstance();
        req.reset();
        // Type bonus_detail, with the same uCode/uName payload as openRestrictedSale.
        req.setType("bonus_detail");
        req.putPayload(params);
        Router.open(context, req.toJsonString());
    }

    /**
     * 龙虎榜详情
     * @param context
     * @param date
     * @param uCode
     * @param uName
     */
    public static void openDragonTigerDetail(Context context, String date, String uCode, String uName) {
        JsonObject params = new JsonObject();
        params.addProperty("date", date);
        params.addProperty("uCode", uCode);
        params.addProperty("uName", uName);
        StatParams req = StatParams.getInstance();
        req.reset();
        // Type dragon_tiger_detail; date is passed as the caller's string, with no parsing or
        // checking.
        req.setType("dragon_tiger_detail");
        req.putPayload(params);
        Router.open(context, req.toJsonString());
    }

    /**
     * 打开排行榜
     * @param context
     * @param plateType 板块类型
     * @param type 排行类型
     * @param column 列
     * @param plateCode 板块代码
     */
    public static void openRankList(Context context, int plateType, int type, int column, String plateCode) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("plateType", plateType);
        json.addProperty("column", column);
        // plateCode is sent under the key "palteCode", so the receiving page must read that exact
        // key.
        json.addProperty("palteCode", plateCode);
        StatParams req = StatParams.getInstance();
        req.reset();
        req.setType("goranklist");
        req.putPayload(json);
        Router.open(context, req.toJsonString());
    }
}
