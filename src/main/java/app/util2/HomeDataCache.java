/*
 * Persists home-page sections as JSON strings in the shared WebViewUtils.storage key-value store
 * and reads them back as typed lists. It also tracks per-tab refresh timers and logs session start
 * and end events. Each save serializes with JsonUtils and goes through saveCacheData under a fixed
 * key; the matching getter reads that key through getCacheString and parses it with a prebuilt
 * Gson Type. Timer state lives in the static homeTimerMap, which initHomeTimers must create before
 * any timer call. reportAppStart and reportAppEnd share appUuid, so each start is paired with at
 * most one end under the same id.
 */
package app.util2;

import com.google.gson.reflect.TypeToken;
import com.jd.jt2.app.bean.BannerDataBean;
import com.jd.jt2.app.bean.CourseDataBean;
import com.jd.jt2.app.bean.DataCenterBean;
import com.jd.jt2.app.bean.NewsFlashDataBean;
import com.jd.jt2.app.bean.ReViewHDataBean;
import com.jd.jt2.app.bean.ResearchDataBean;
import com.jd.jt2.app.bean.StockDataBean;
import com.jd.jt2.app.bean.TopicPkDataBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class HomeDataCache {

    /**
     * Skips the write when the stored string equals the new one, so repeated saves of unchanged
     * data leave the store as it was.
     */
    public static void saveCacheData(String str, String key) {
        String cacheStr = WebViewUtils.storage.decodeString(key, "");
        if (StrUtils.isEmpty(cacheStr)) {
            WebViewUtils.storage.encode(key, str);
        }
        if (cacheStr.equals(str)) {
            String saveCacheData = "save, cache, data, equals = " + key;
            return;
        }
        String savePut = "save,data = " + key;
        WebViewUtils.storage.encode(key, str);
    }

    /**
     * Each save method pairs with the getter that uses the same key string; if the two strings
     * differ, the getter finds nothing and returns null.
     */
    public static void saveDataCenter(List<DataCenterBean.DataCenterItemBean> data) {
        final String key = "center_data";
        String dataStr = JsonUtils.toJson(data);
        saveCacheData(dataStr, key);
    }

    public static void saveCourseData(List<CourseDataBean.CourseItemBean> data) {
        final String key = "course_data";
        String dataStr = JsonUtils.toJson(data);
        saveCacheData(dataStr, key);
    }

    public static void saveNewsFlash(List<NewsFlashDataBean.NewsFlashDescBean> data) {
        final String key = "news_flash";
        String dataStr = JsonUtils.toJson(data);
        saveCacheData(dataStr, key);
    }

    public static void saveResearchData(List<ResearchDataBean.ResearchItemBean> data) {
        final String key = "research_data";
        String dataStr = JsonUtils.toJson(data);
        saveCacheData(dataStr, key);
    }

    public static void saveStockData(List<StockDataBean.StockItemBean> data) {
        final String key = "stock_data";
        String dataStr = JsonUtils.toJson(data);
        saveCacheData(dataStr, key);
    }

    public static void saveTopicData(List<ReViewHDataBean> data) {
        final String key = "topic_data";
        String dataStr = JsonUtils.toJson(data);
        saveCacheData(dataStr, key);
    }

    /**
     * Empty means no session is open. reportAppStart sets it and reportAppEnd clears it.
     */
    public static String appUuid = "";

    /**
     * Logs the end time in epoch seconds under the id of the open session, then clears the id, so
     * a second call without a new start logs nothing.
     */
    public static void reportAppEnd() {
        if (StrUtils.isEmpty(appUuid)) {
            return;
        }
        String setEndAppTime = "setEndAppTime, appUUID = " + appUuid;
        Map<String, Object> sub = new HashMap<>();
        sub.put("id", HomeDataCache.appUuid);
        sub.put("end", System.currentTimeMillis() / 1000);
        LogWriter.writeLog("read-time", sub);
        appUuid = "";
    }

    /**
     * Ignores repeat starts while a session id exists. Otherwise it creates a random UUID and logs
     * the start time in epoch seconds under it, for reportAppEnd to reuse.
     */
    public static void reportAppStart() {
        if (StrUtils.isNotEmpty(appUuid)) {
            return;
        }
        appUuid = UUID.randomUUID().toString();
        String startAppTime = "setStartAppTime, appUUID = " + appUuid;
        Map<String, Object> sub = new HashMap<>();
        sub.put("id", HomeDataCache.appUuid);
        sub.put("start", System.currentTimeMillis() / 1000);
        LogWriter.writeLog("read-time", sub);
    }

    public static Type dataCenterType = new com.google.gson.reflect.TypeToken<List<DataCenterBean.DataCenterItemBean>>() {
    }.getType();

    /**
     * Returns null, not an empty list, when the key is missing or holds an empty string; the same
     * holds for the other getters.
     */
    public static List<DataCenterBean.DataCenterItemBean> getDataCenterData() {
        final String key = "center_data";
        String cacheStr = getCacheString(key);
        if (StrUtils.isEmpty(cacheStr)) {
            return null;
        }
        return JsonUtils.fromJson(cacheStr, dataCenterType);
    }

    public static Type courseType = new TypeToken<List<CourseDataBean.CourseItemBean>>() {
    }.getType();

    public static List<CourseDataBean.CourseItemBean> getCourseData() {
        final String key = "course_data";
        String cacheStr = getCacheString(key);
        if (StrUtils.isEmpty(cacheStr)) {
            return null;
        }
        return JsonUtils.fromJson(cacheStr, courseType);
    }

    public static Type newsFlashType = new com.google.gson.reflect.TypeToken<List<NewsFlashDataBean.NewsFlashDescBean>>() {
    }.getType();

    public static List<NewsFlashDataBean.NewsFlashDescBean> getNewsFlashData() {
        final String key = "news_flash";
        String cacheStr = getCacheString(key);
        if (StrUtils.isEmpty(cacheStr)) {
            return null;
        }
        return JsonUtils.fromJson(cacheStr, newsFlashType);
    }

    public static Type researchType = new TypeToken<List<ResearchDataBean.ResearchItemBean>>() {
    }.getType();

    public static List<ResearchDataBean.ResearchItemBean> getResearchData() {
        final String key = "research_data";
        String cacheStr = getCacheString(key);
        if (StrUtils.isEmpty(cacheStr)) {
            return null;
        }
        return JsonUtils.fromJson(cacheStr, researchType);
    }

    static {
        new TypeToken<List<StockDataBean.StockItemBean>>() {
        }.getType();
    }

    public static Type topicType = new TypeToken<List<ReViewHDataBean>>() {
    }.getType();

    public static List<ReViewHDataBean> getTopicData() {
        final String key = "topic_data";
        String cacheStr = getCacheString(key);
        if (StrUtils.isEmpty(cacheStr)) {
            return null;
        }
        return JsonUtils.fromJson(cacheStr, topicType);
    }

    static {
        new TypeToken<List<TopicPkDataBean.TopicPkItemBean>>() {
        }.getType();
    }

    /**
     * Maps a tab position to the time of its last refresh, in milliseconds. It stays null until
     * initHomeTimers runs, and recordHomeTimer or isHomeTimerExpired throw NullPointerException
     * before then.
     */
    public static Map<Integer, Long> homeTimerMap = null;

    /**
     * Replaces any existing map with a new one and seeds positions 0 to 4 with the current time,
     * so no tab expires until ten minutes after this call.
     */
    public static void initHomeTimers() {
        if (homeTimerMap != null) {
            if (!homeTimerMap.isEmpty()) {
                homeTimerMap.clear();
                homeTimerMap = null;
            }
        }
        homeTimerMap = new HashMap<>(5);
        for (int i=0; i<5; i++) {
            homeTimerMap.put(i, System.currentTimeMillis());
        }
    }

    public static void recordHomeTimer(int position) {
        homeTimerMap.put(position, System.currentTimeMillis());
    }

    /**
     * A position not yet in the map is recorded and reports false. On expiry the timer is reset,
     * so true comes back at most once per ten-minute window. Stored 1,000,000 and now 1,600,001
     * gives 600,001 > 600,000, so true; a gap of exactly 600,000 gives false.
     */
    public static boolean isHomeTimerExpired(int position) {
        if (!homeTimerMap.containsKey(position)) {
            recordHomeTimer(position);
            return false;
        }
        Long storeTimer = homeTimerMap.get(position);
        long currentTimer = System.currentTimeMillis();
        String finalTimer = "getHomeTimer, positionTimer = " + storeTimer + "," + currentTimer;
        long nowTimer = currentTimer - storeTimer;
        String finalNowTimer = "getHomeTimer, finalTimer = " + nowTimer;
        if (nowTimer > 10 * 60 * 1000) {
            recordHomeTimer(position);
            return true;
        }
        return false;
    }

    public static Type bannerListType = new TypeToken<List<BannerDataBean.BannerData>>() {
    }.getType();

    /**
     * Turns an empty stored string into null, so callers treat "never stored" and "stored empty"
     * the same way.
     */
    public static String getCacheString(String cacheKey) {
        String cacheStr = WebViewUtils.storage.decodeString(cacheKey, "");
        if (StrUtils.isEmpty(cacheStr)) {
            return null;
        }
        return cacheStr;
    }

    public static void saveHomeBanner(List<BannerDataBean.BannerData> data) {
        final String key = "home_banner";
        String dataStr = JsonUtils.toJson(data);
        saveCacheData(dataStr, key);
    }

    public static List<BannerDataBean.BannerData> getHomeBanner() {
        final String key = "home_banner";
        String cacheStr = getCacheString(key);
        if (StrUtils.isEmpty(cacheStr)) {
            return null;
        }
        return JsonUtils.fromJson(cacheStr, bannerListType);
    }
}
