/*
 * Builds analytics records for page views, clicks, exposures and daily-active-user reports, then
 * passes them to an externally supplied handler. The static state is shared by the whole process.
 * setHandler must run before init with init=true, because init sets the enabled flag from the
 * handler's result, and every report method returns early while that flag is false. A tracker
 * instance collects position, material, order and sku ids plus extras through chainable setters,
 * and each report turns the non-null ones into a JsonObject. Exposures are deduplicated through a
 * shared list of bid-plus-payload keys.
 */
package app.stock.analytics;

import android.content.Context;

import com.google.gson.JsonObject;
import com.jd.jr.stock.core.statistics.inter.IStatisticsHandler;
import com.jd.jr.stock.frame.utils.LogUtils;

import app.cache.PrefsHelper;
import app.common.util.AppStatus;
import app.common.util.PageHelper;
import app.common.util.StringUtils;
import app.res.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticsTracker
{

    /**
     * Set only by init, from the handler's initialisation result; it stays false until then, which
     * silences every report.
     */
    public static boolean enabled;
    /**
     * When true, reports are also passed to PageHelper.showMessageAsync; it needs both
     * AppConfig.enableCache and the stored isToast preference.
     */
    public static boolean logEnabled;
    // 外部传入
    public static IStatisticsHandler handler;
    /**
     * Keys of exposures already sent, shared by all instances; this class only ever adds to it.
     */
    public static List<String> reportedKeys = new ArrayList<>();
    /**
     * 内容id
     * source*id
     */
    public String matId;
    public String posId;
    public String ordId;
    public String skuId;
    /**
     * Extra pairs copied into every click and exposure payload; entries with null values are
     * skipped when the payload is built.
     */
    public Map<String, String> extras = new HashMap<>();

    public static void setHandler(IStatisticsHandler handler)
    {
        StatisticsTracker.handler = handler;
    }

    public static StatisticsTracker create()
    {
        return new StatisticsTracker();
    }

    /**
     * Returns without touching any state if the context is not alive; init=false refreshes only
     * logEnabled and leaves enabled unchanged.
     */
    public static void init(Context context, boolean init)
    {
        if (!AppStatus.isContextAlive(context))
        {
            return;
        }
        // 执行初始化，统计组件需要application context
        if (init && null != handler && AppStatus.getAppContext() != null)
        {
            enabled = handler.initStatistics(AppStatus.getAppContext());
        }
        // 是否以提示方式显示打点日志
        logEnabled = AppConfig.enableCache && PrefsHelper.getInstance(context)
                .getBoolean("isToast", false);
    }

    /**
     * The page name is sent with the application context rather than the context passed in.
     */
    public void reportPage(Context context, String page)
    {
        if (!enabled)
        {
            return;
        }
        if (handler != null && AppStatus.getAppContext() != null)
        {
            handler.reportPV(AppStatus.getAppContext(), page);
        }
    }

    /**
     * Blank bids are dropped, and only non-null ids enter the payload; for example, posId
     * "home*banner*3" with skuId "" gives {"posid":"home*banner*3","skuid":""}. Any exception
     * while building or sending is caught and printed.
     */
    public void reportClick(String ctp, String bid)
    {
        if (!enabled)
        {
            return;
        }
        if (StringUtils.isBlank(bid))
        {
            return;
        }
        try
        {
            JsonObject postion = new JsonObject();
            if (posId != null)
            {
                postion.addProperty("posid", posId);
            }
            if (matId != null)
            {
                postion.addProperty("matid", matId);
            }
            if (ordId != null)
            {
                postion.addProperty("ordid", ordId);
            }
            if (skuId != null)
            {
                postion.addProperty("skuid", skuId);
            }

            // 对于扩展字段，以key=value方式写入
            if (extras.size() > 0)
            {
                // Extras are added after the ids, so an extra named posid replaces the value set
                // through setPosId.
                for (String key : extras.keySet())
                {
                    if (extras.get(key) != null)
                    {
                        postion.addProperty(key, extras.get(key));
                    }
                }
            }

            // Sending needs both a handler and an application context; without them the payload is
            // still logged below.
            if (handler != null && AppStatus.getAppContext() != null)
            {
                handler.reportClick(AppStatus.getAppContext(), ctp, bid, postion);
            }

            // 打印日志
            if (logEnabled && AppStatus.getAppContext() != null)
            {
                PageHelper.showMessageAsync(AppStatus.getAppContext(), "click bid=" + bid + " " + postion.toString());
            }
            // This log line is written whenever the tracker is enabled and the bid is non-blank,
            // whether or not logEnabled is set.
            LogUtils.e("qidian_log_________","click bid="+bid+" ctp="+ctp+" "+postion.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same payload as reportClick, but sends an empty ctp to the handler and skips any
     * bid and payload pair already exposed.
     */
    public void reportPageExposure(Context context, String bid)
    {
        if (!enabled)
        {
            return;
        }

        if (StringUtils.isBlank(bid))
        {
            return;
        }

        try
        {
            JsonObject postion = new JsonObject();
            if (posId != null)
            {
                postion.addProperty("posid", posId);
            }

            if (matId != null)
            {
                postion.addProperty("matid", matId);
            }

            if (ordId != null)
            {
                postion.addProperty("ordid", ordId);
            }

            if (skuId != null)
            {
                postion.addProperty("skuid", skuId);
            }

            // 对于扩展字段，以key=value方式写入
            if (extras.size() > 0)
            {
                for (String key : extras.keySet())
                {
                    if (extras.get(key) != null)
                    {
                        postion.addProperty(key, extras.get(key));
                    }
                }
            }

            // The dedupe key is the bid plus the JSON payload. ctp is not part of it.
            String currentKey = bid + "|" + postion.toString();
            if (reportedKeys.contains(currentKey))
            {
                // 在一次应用程序运行周期内，排除掉重复的曝光打点
                return;
            }

            if (handler != null && AppStatus.getAppContext() != null)
            {
                handler.reportExposure(AppStatus.getAppContext(), "", bid, postion);
            }

            // The key is recorded even when no handler or application context was available to
            // send it, so a later call with the same key is skipped anyway.
            reportedKeys.add(currentKey);

            // 打印日志
            if (logEnabled && AppStatus.getAppContext() != null)
            {
                PageHelper.showMessageAsync(AppStatus.getAppContext(), "exposure bid=" + bid + " " + postion.toString());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Same as reportPageExposure but forwards ctp. Both share reportedKeys, so a bid and payload
     * exposed through one is skipped by the other.
     */
    public void reportExposure(String ctp, String bid)
    {
        if (!enabled)
        {
            return;
        }

        if (StringUtils.isBlank(bid))
        {
            return;
        }

        try
        {
            JsonObject postion = new JsonObject();
            if (posId != null)
            {
                postion.addProperty("posid", posId);
            }

            if (matId != null)
            {
                postion.addProperty("matid", matId);
            }

            if (ordId != null)
            {
                postion.addProperty("ordid", ordId);
            }

            if (skuId != null)
            {
                postion.addProperty("skuid", skuId);
            }

            // 对于扩展字段，以key=value方式写入
            if (extras.size() > 0)
            {
                for (String key : extras.keySet())
                {
                    if (extras.get(key) != null)
                    {
                        postion.addProperty(key, extras.get(key));
                    }
                }
            }

            // Example: bid "b1" with only skuId "42" set gives the key b1|{"skuid":"42"}; changing
            // any id or extra produces a new key.
            String currentKey = bid + "|" + postion.toString();
            if (reportedKeys.contains(currentKey))
            {
                // 在一次应用程序运行周期内，排除掉重复的曝光打点
                return;
            }

            if (handler != null && AppStatus.getAppContext() != null)
            {
                handler.reportExposure(AppStatus.getAppContext(), ctp, bid, postion);
            }

            reportedKeys.add(currentKey);

            // 打印日志
            if (logEnabled && AppStatus.getAppContext() != null)
            {
                PageHelper.showMessageAsync(AppStatus.getAppContext(), "exposure bid=" + bid + " " + postion.toString());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 设置扩展参数，这些参数以key=value形式写入
     */
    public StatisticsTracker addExtra(String key, String value)
    {
        // Blank keys are ignored. An existing key is removed before the new value is put, so the
        // last value wins, and a null value is stored but later left out of payloads.
        if (!StringUtils.isBlank(key))
        {
            if (!extras.containsKey(key))
            {
                extras.put(key, value);
            }
            else
            {
                extras.remove(key);
                extras.put(key, value);
            }
        }
        return this;
    }

    /**
     * 上报数据
     */
    public void reportDau(String tokenType, String tokenStr, String status, String refer, String referParam)
    {
        // Forwards the five values unchanged to the handler with the application context; when
        // logEnabled is set, they are also shown as one comma-separated message.
        if (!enabled)
        {
            return;
        }

        if (handler != null && AppStatus.getAppContext() != null)
        {
            handler.reportDAUData(AppStatus.getAppContext(), tokenType, tokenStr, status, refer, referParam);
        }
        if (logEnabled && AppStatus.getAppContext() != null)
        {
            PageHelper.showMessageAsync(AppStatus.getAppContext(), "token_type=" + tokenType + ",token_str=" + tokenStr + ",status=" + status + ",refer=" + refer + ",refer_param=" + referParam);
        }
    }

    /**
     * 内容id，格式 source*id
     */
    public StatisticsTracker setMatId(String source, String id)
    {
        // Blank parts become empty strings, so setMatId(null, "7") gives "*7" and the field is
        // never null afterwards.
        this.matId = (StringUtils.isBlank(source) ? "" : source) + "*" + (StringUtils.isBlank(id) ? "" : id);
        return this;
    }

    /**
     * 位置id，格式 page*area*id
     */
    public StatisticsTracker setPosId(String page, String area, String id)
    {
        // Each blank part becomes empty; for example, ("home", null, "3") gives "home**3".
        this.posId = (StringUtils.isBlank(page) ? "" : page) + "*" + (StringUtils.isBlank(area) ? "" : area) + "*" + (StringUtils.isBlank(id) ? "" : id);
        return this;
    }

    /**
     * ordid，格式 page*area*order
     */
    public StatisticsTracker setOrdId(String page, String area, String order)
    {
        // Same shape as posId: ("list", "top", "2") gives "list*top*2".
        this.ordId = (StringUtils.isBlank(page) ? "" : page) + "*" + (StringUtils.isBlank(area) ? "" : area) + "*" + (StringUtils.isBlank(order) ? "" : order);
        return this;
    }

    /**
     * skuid，为空时记为空串
     */
    public StatisticsTracker setSkuId(String skuid)
    {
        // A blank skuid is stored as "", which still adds a skuid entry to the payload, while a
        // skuId that was never set is omitted.
        this.skuId = StringUtils.isBlank(skuid) ? "" : skuid;
        return this;
    }
}
