/*
 * Static accessors that store trading, environment, key and display settings in PrefsHelper's
 * shared preferences under fixed keys; some take a Context, others use AppStatus.getAppContext().
 * refreshTradeStatus turns a market time into the is_cn_trade, is_hk_trade and is_us_trade flags.
 * It checks the time against the comma-separated start-end ranges saved by the set*TradeTimes
 * methods, and the is*Trade and isMarketEnabled* methods read those flags back. All writes go
 * through PrefsHelper's queued puts, so a read straight after a set or refresh may still return
 * the previous value.
 */
package app.cache;

import android.content.Context;

import app.common.util.AppStatus;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.res.config.AppConfig;
import app.res.config.Constants;

public class StockLocalSettings {


    /**
     * 设置本地缓存版本号<br>
     *
     * @param version 版本号； 用来覆盖/清除本地缓存数据<br>
     */
    public static void setLocalCacheVersion(String version) {
        // Without an app context the version is dropped silently.
        if (AppStatus.getAppContext() != null) {
            PrefsHelper.getInstance(AppStatus.getAppContext()).putString("stock_localcache_version", version);
        }
    }

    /**
     * 获取本地缓存版本号
     *
     * @return 版本号
     */
    public static String getLocalCacheVersion() {
        // Same value as the stored default, so callers can't tell a missing context from an unset
        // version.
        if (AppStatus.getAppContext() == null) {
            return "1";
        }
        return PrefsHelper.getInstance(AppStatus.getAppContext()).getString("stock_localcache_version", "1");
    }

    /**
     * 设置A股交易时间 格式:(0900-1600,1800-2100)<br>
     * <br>
     *
     * @param context 上下文
     */
    public static void setCnTradeTimes(Context context, String cnTradeTimes) {
        if (context == null) {
            return;
        }
        PrefsHelper.getInstance(context).putString("cn_trade_times", cnTradeTimes);
    }

    /**
     * 获取鉴权URL接口地址更新时间间隔(秒)
     *
     * @return 秒
     */
    public static long getAuthHostInterval() {
        // Defaults to 3600 seconds when never set.
        return PrefsHelper.getInstance(AppStatus.getAppContext()).getLong("stock_auth_host_interval", 3600);
    }

    /**
     * 获取服务器环境类型
     */
    public static int getServerEnvType(Context context) {
        // A null context and an unset key both give 2, which setServerEnvType documents as
        // production.
        if (context == null) {
            return 2;
        }
        return PrefsHelper.getInstance(context).getInt("stock_server_env_type", 2);
    }

    /**
     * Which server environment the cached replies came from, so that each environment keeps its
     * own cache files.
     */
    public static String getCacheUrlConfig() {
        // Env type as text, e.g. "2" by default or "0" after switching to test.
        return String.valueOf(getServerEnvType(AppStatus.getAppContext()));
    }

    /**
     * 保存access key
     */
    public static void setAccessKey(Context context, String accessKey) {
        PrefsHelper.getInstance(context).putString("accessKey", accessKey);
    }

    public static void setSecretKey(Context context, String secretKey) {
        PrefsHelper.getInstance(context).putString("secretkey", secretKey);
    }

    /**
     * 是否有期货权限
     */
    public static Boolean isFuturesAvailable(Context context) {
        // Ignores context and returns true in every case.
        return true;
    }

    /**
     * 是否处于港股交易时间
     */
    public static boolean isHkTrade(Context context) {
        // Reads the flag refreshHkTradeStatus writes; false until a refresh has stored it.
        return PrefsHelper.getInstance(context).getBoolean("is_hk_trade", false);
    }

    /**
     * 是否测试环境
     * <p>
     * 仅在debug模式下有效
     *
     * @return true: 是测试环境
     * false: 正式环境
     */
    public static boolean isTestEnvironment(Context context) {
        // With debugMode off the stored env type is ignored.
        if (!AppConfig.debugMode) {
            return false;
        }

        return getServerEnvType(context) == 0;
    }

    /**
     * 是否有任何交易权限（美股，港股，A股，期货）
     */
    public static boolean isAnyTradeEnabled(Context context) {
        // Because isFuturesAvailable returns true, this is true for every context even when all
        // three trade flags are false.
        return isCnTrade(context) || isHkTrade(context) || isUsTrade(context) || isFuturesAvailable(context);
    }

    public static boolean isUsTrade(Context context) {
        return PrefsHelper.getInstance(context).getBoolean("is_us_trade", false);
    }

    /**
     * 显示设置
     */
    public static int getDisplaySetting(Context context) {
        return PrefsHelper.getInstance(context).getInt("display_setting_value", 0);
    }

    /**
     * 获取港股交易时间 格式:(0900-1600,1800-2100)<br>
     * <br>
     */
    public static String getHkTradeTimes(Context context) {
        if (context == null) {
            return "";
        }
        // A blank value here makes refreshHkTradeStatus store false.
        return PrefsHelper.getInstance(context).getString("hk_trade_times", "");
    }

    public static String getSecretKey(Context context) {
        return PrefsHelper.getInstance(context).getString("secretkey", "");
    }

    /**
     * 设置美股交易时间 格式:(0900-1600,1800-2100)<br>
     * <br>
     */
    public static void setUsTradeTimes(Context context, String usTradeTimes) {
        if (context == null) {
            return;
        }
        PrefsHelper.getInstance(context).putString("us_trade_times", usTradeTimes);
    }

    /**
     * 获取美股交易时间 格式:(0900-1600,1800-2100)<br>
     * <br>
     */
    public static String getUsTradeTimes(Context context) {
        if (context == null) {
            return "";
        }
        return PrefsHelper.getInstance(context).getString("us_trade_times", "");
    }

    /**
     * 是否处于A股交易时间
     */
    public static boolean isCnTrade(Context context) {

        return PrefsHelper.getInstance(context).getBoolean("is_cn_trade", false);
    }

    /**
     * 设置鉴权URL接口地址更新时间间隔(秒)
     *
     * @param authHostInterval 秒
     */
    public static void setAuthHostInterval(long authHostInterval) {
        PrefsHelper.getInstance(AppStatus.getAppContext()).putLong("stock_auth_host_interval", authHostInterval);

    }


    /**
     * 获取A股交易时间 格式:(0900-1600,1800-2100)<br>
     * <br>
     */
    public static String getCnTradeTimes(Context context) {
        if (context == null) {
            return "";
        }
        return PrefsHelper.getInstance(context).getString("cn_trade_times", "");
    }


    /**
     * 更新交易状态<br>
     * <br>
     * 1.更新A股交易状态<br>
     * 2.更新港股交易状态<br>
     * 3.更新美股交易状态<br>
     *
     * @param context      上下文
     * @param maketTimeStr 市场时间
     */
    public static void refreshTradeStatus(Context context, long maketTimeStr) {
        // All three markets are checked against the same time, e.g. 1000 with CN ranges
        // "0930-1130,1300-1500" and HK ranges "0900-0930" gives CN true and HK false.
        if (context == null) {
            return;
        }
        refreshCnTradeStatus(context, maketTimeStr);
        refreshHkTradeStatus(context, maketTimeStr);
        refreshUsTradeStatus(context, maketTimeStr);
    }

    /**
     * 设置港股交易时间 格式:(0900-1600,1800-2100)<br>
     * <br>
     */
    public static void setHkTradeTimes(Context context, String hkTradeTimes) {
        if (context == null) {
            return;
        }
        PrefsHelper.getInstance(context).putString("hk_trade_times", hkTradeTimes);
    }


    /**
     * 切换到生产环境或测试环境
     *
     * @param context   context
     * @param envType 2:正式环境.<p>0:测试环境
     */
    public static void setServerEnvType(Context context, int envType) {
        if (context == null) {
            return;
        }
        // isTestEnvironment treats only 0 as test; any other stored value counts as non-test.
        PrefsHelper.getInstance(context).putInt("stock_server_env_type", envType);
    }


    /**
     * 更新港股交易状态
     *
     * @param context      上下文
     * @param maketTimeStr 市场时间
     */
    public static void refreshHkTradeStatus(Context context, long maketTimeStr) {

        // A time of zero or below returns before writing, so the stored flag keeps its previous
        // value.
        if (maketTimeStr <= 0) {
            return;
        }

        // Any exception also skips the write, leaving the flag unchanged.
        try {
            // 获取港股交易时间
            String hkTradeTimes = getHkTradeTimes(context);
            // 检测港股交易时间是否为空时间执行
            boolean isHkTrade = false;
            // 判断港股交易时间是否为空时间
            if (!StringUtils.isBlank(hkTradeTimes)) {
                // 交易时间段
                String[] timeRange = hkTradeTimes.split(",");
                // Ranges are scanned in order and the first one containing the time wins; both
                // bounds are inclusive, so with "0930-1200,1300-1600" time 1200 matches and 1230
                // matches none.
                for (int i = 0; i < timeRange.length; i++) {
                    // 0900-1600 与当前时间比较拿到当前交易状态
                    String[] tmpTime = timeRange[i].split("-");
                    // split always returns an array, so only the length matters. A segment without
                    // a second part, such as "0900" or "0900-" (trailing empty strings are
                    // dropped), queues clearing the whole stored HK schedule, while the loop goes
                    // on with the ranges already split.
                    if (tmpTime != null && tmpTime.length > 1) {
                        long startTime = TextFormat.parseLongSafe(tmpTime[0]);
                        long endTime = TextFormat.parseLongSafe(tmpTime[1]);
                        // Comparison is numeric on the parsed values, so the market time must use
                        // the same encoding as the stored ranges.
                        if (maketTimeStr >= startTime && maketTimeStr <= endTime) {
                            isHkTrade = true;
                            break;
                        }
                    } else {
                        setHkTradeTimes(context, "");
                    }
                }
            }
            // Written even when nothing matched, so a blank or non-matching schedule stores false.
            PrefsHelper.getInstance(context).putBoolean("is_hk_trade", isHkTrade);
        } catch (Exception e) {
            // 捕抓异常
        }
    }

    /**
     * 更新美股交易状态
     *
     * @param context      上下文
     * @param maketTimeStr 市场时间
     */
    public static void refreshUsTradeStatus(Context context, long maketTimeStr) {

        // The US refresh follows refreshHkTradeStatus step for step: non-positive times leave
        // is_us_trade unchanged.
        if (maketTimeStr <= 0) {
            return;
        }

        try {
            // 获取美股交易时间
            String usTradeTimes = getUsTradeTimes(context);
            // 检测美股交易时间是否为空时间执行
            boolean isUsTrade = false;
            // 判断美股交易时间是否为空时间
            if (!StringUtils.isBlank(usTradeTimes)) {
                // 交易时间段
                String[] timeRange = usTradeTimes.split(",");
                for (int i = 0; i < timeRange.length; i++) {
                    // 0900-1600 与当前时间比较拿到当前交易状态
                    String[] tmpTime = timeRange[i].split("-");
                    if (tmpTime != null && tmpTime.length > 1) {
                        long startTime = TextFormat.parseLongSafe(tmpTime[0]);
                        long endTime = TextFormat.parseLongSafe(tmpTime[1]);
                        if (maketTimeStr >= startTime && maketTimeStr <= endTime) {
                            isUsTrade = true;
                            break;
                        }
                    } else {
                        // A malformed segment clears the whole stored US schedule, not just that
                        // range.
                        setUsTradeTimes(context, "");
                    }
                }
            }
            // Stored false when no range matches or the schedule is blank.
            PrefsHelper.getInstance(context).putBoolean("is_us_trade", isUsTrade);
        } catch (Exception e) {
            // 捕抓异常
        }
    }

    /**
     * 获取access key
     */
    public static String getAccessKey(Context context) {
        return PrefsHelper.getInstance(context).getString("accessKey", "");
    }

    /**
     * 更新A股交易状态
     *
     * @param context      上下文
     * @param maketTimeStr 市场时间
     */
    public static void refreshCnTradeStatus(Context context, long maketTimeStr) {

        // Same steps as the HK and US refreshes, for the CN schedule and the is_cn_trade flag.
        if (maketTimeStr <= 0) {
            return;
        }

        try {
            // 获取A股交易时间
            String cnTradeTimes = getCnTradeTimes(context);
            // 检测A股交易时间是否为空时间执行
            boolean isCnTrade = false;
            // 判断A股交易时间是否为空时间
            if (!StringUtils.isBlank(cnTradeTimes)) {
                // 交易时间段
                String[] timeRange = cnTradeTimes.split(",");
                for (int i = 0; i < timeRange.length; i++) {
                    // 0900-1600 与当前时间比较拿到当前交易状态
                    String[] tmpTime = timeRange[i].split("-");
                    if (tmpTime != null && tmpTime.length > 1) {
                        long startTime = TextFormat.parseLongSafe(tmpTime[0]);
                        long endTime = TextFormat.parseLongSafe(tmpTime[1]);
                        if (maketTimeStr >= startTime && maketTimeStr <= endTime) {
                            isCnTrade = true;
                            break;
                        }
                    } else {
                        // Clears every CN range, so later refreshes store false until
                        // setCnTradeTimes runs again.
                        setCnTradeTimes(context, "");
                    }
                }
            }
            PrefsHelper.getInstance(context).putBoolean("is_cn_trade", isCnTrade);
        } catch (Exception e) {
            // 捕抓异常
        }
    }

    /**
     * 导航自选tab状态
     */
    public static boolean isNavSelfSelectTab() {
        return PrefsHelper.getInstance(AppStatus.getAppContext()).getBoolean("tfstock_nav_selfselect_tab", false);
    }

    public static boolean isMarketEnabled(Context context,String marketCode) {
        // CN, HK and US map to their stored flags, AU and AG to isFuturesAvailable (always true),
        // and any other code to false; matching is case-sensitive.
        return Constants.MarketRegion.CN.getValue().equals(marketCode) ? StockLocalSettings.isCnTrade(context) : Constants.MarketRegion.HK.getValue().equals(marketCode) ? StockLocalSettings.isHkTrade(context) : Constants.MarketRegion.US.getValue().equals(marketCode) ? StockLocalSettings.isUsTrade(context) : (Constants.MarketRegion.AU.getValue().equals(marketCode) || Constants.MarketRegion.AG.getValue().equals(marketCode)) ? isFuturesAvailable(context) : false;
    }

    public static boolean isMarketEnabledByCode(Context context,String market) {
        // market must not be null; upper-casing makes "hk" match "HK".
        String marketCode = market.toUpperCase();
        // Unknown codes such as "AU" give true here rather than false; GJS goes to
        // isFuturesAvailable.
        return "CN".equals(marketCode) ? StockLocalSettings.isCnTrade(context) : "HK".equals(marketCode) ? StockLocalSettings.isHkTrade(context) : "US".equals(marketCode) ? StockLocalSettings.isUsTrade(context): "GJS".equals(marketCode) ? isFuturesAvailable(context) : true;
    }



    /**
     * 隐藏资产状态
     * @param isHide
     */
    public static void setAssetsStatus(boolean isHide) {
        // true hides the assets; the write is queued.
        PrefsHelper.getInstance(AppStatus.getAppContext()).putBoolean("stock_assets_status", isHide);
    }

    /**
     * 获取资产状态
     */
    public static Boolean getAssetsStatus() {
        // Default false, i.e. assets shown until setAssetsStatus(true) runs.
        return PrefsHelper.getInstance(AppStatus.getAppContext()).getBoolean("stock_assets_status", false);
    }
}
