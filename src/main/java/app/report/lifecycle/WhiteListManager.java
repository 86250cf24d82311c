/*
 * Keeps two filters for tracking: a fixed list of framework package prefixes and a static list of
 * whitelist entries matched by exact content. fetchRemoteWhiteList sends a request through
 * AnalysisReporter and appends each item from the "whitelist" field of a successful response to
 * the static list. If the list is still empty after success, a failure or a JSON error,
 * addDefaultEntries fills it with nine built-in entries. isPackageAllowed and isContentWhiteListed
 * read the lists as they stand at call time.
 */
package app.report.lifecycle;

import android.text.TextUtils;

import com.jd.jr.autodata.api.QidianAnalysis;
import com.jd.jr.autodata.network.bean.Bean_WhiteList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qidian.sdk.analysis.core.event.log.Logger;
import app.report.AnalysisReporter;
import app.report.request.ResponseCallback;
import app.report.request.UrlConfig;
import androidx.collection.ArrayMap;

/**
 * 描述：埋点白名单
 */
public class WhiteListManager {
    public static WhiteListManager instance;
    /**
     * Static and shared by every instance; entries are only appended, never removed, so a repeated
     * fetch adds its results again on top of earlier ones.
     */
    public static List<Bean_WhiteList> whiteList;

    /**
     * Package-name prefixes; the constructor adds the same three framework prefixes to each
     * instance.
     */
    public List<String> packageNames;

    static {
        if (whiteList == null) {
            whiteList = new ArrayList<Bean_WhiteList>();
        }
    }

    public static void initDefaults(WhiteListManager mWhiteListManager) {
        mWhiteListManager.addDefaultEntries();
    }

    public static List getWhiteList() {
        return whiteList;
    }

    public WhiteListManager() {
        if (packageNames == null) {
            packageNames = new ArrayList<String>();
        }
        packageNames.add("android.view");
        packageNames.add("android.widget");
        packageNames.add("android.support");
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public synchronized static WhiteListManager getInstance() {
        if (instance == null) {
            instance = new WhiteListManager();
        }
        return instance;
    }

    /**
     * Acts only when the list is empty, so it leaves remote entries that have already arrived
     * untouched and adds no defaults beside them.
     */
    public final void addDefaultEntries() {
        if (whiteList == null) {
            whiteList = new ArrayList<Bean_WhiteList>();
        }

        if (whiteList.size() == 0) {
            whiteList.add(createEntry("保险频道页上报", "MainActivity.BaoxianTabFragment"));
            whiteList.add(createEntry("财富频道页上报", "MainActivity.FinanceTabFragment"));
            whiteList.add(createEntry("生活频道页上报", "MainActivity.MainLifeTabFragment"));
            whiteList.add(createEntry("信用频道页上报", "MainActivity.CreditTabFragment"));
            whiteList.add(createEntry("MessageShowController", "MessageShowController"));
            whiteList.add(createEntry("TopicCenterActivity", "TopicCenterActivity"));
            whiteList.add(createEntry("PluginDownloadWarpperActivity", "PluginDownloadWarpperActivity"));
            whiteList.add(createEntry("PictureViewerActivity.PictureItemFragment", "PictureViewerActivity.PictureItemFragment"));
            whiteList.add(createEntry("ReloginDialog", "ReloginDialog"));
        }
    }

    public void fetchRemoteWhiteList() {
        ArrayMap<String, Object> params = new ArrayMap<String, Object>();
        params.put("clientType", "Android");
        params.put("compressType", "GZIP");
        params.put("appName", UrlConfig.appPrefix);

        AnalysisReporter.getInstance().upload(QidianAnalysis.getContext(), UrlConfig.whitelistEndpoint, params, new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonReponse) {
                try {
                    // Only a response whose "code" is the string "0000" is parsed; any other code
                    // skips straight to the defaults check below.
                    if (null != jsonReponse && jsonReponse.has("code") && "0000".equals(jsonReponse.getString("code"))) {
                        // 返回成功
                        if (jsonReponse.has("resultData")) {
                            JSONObject jsonObject = jsonReponse.getJSONObject("resultData");
                            if (null != jsonObject && jsonObject.has("whitelist")) {
                                // The "whitelist" value holds a JSON array encoded as a string, so
                                // it is read as a string and then parsed a second time.
                                String whitelistStr = jsonObject.getString("whitelist");
                                if (!TextUtils.isEmpty(whitelistStr)) {
                                    JSONArray whitelistArray = new JSONArray(whitelistStr);
                                    if (whitelistArray.length() > 0) {
                                        for (int i = 0; i < whitelistArray.length(); i++) {
                                            JSONObject array = whitelistArray.getJSONObject(i);

                                            // Fields missing from an item stay unset on the new
                                            // entry instead of failing the parse; an item that is
                                            // not an object throws JSONException and ends the
                                            // loop.
                                            Bean_WhiteList whiteList = new Bean_WhiteList();
                                            if (array.has("filterContent")) {
                                                whiteList.setFilterContent(array.getString("filterContent"));
                                            }
                                            if (array.has("filterType")) {
                                                whiteList.setFilterType(array.getString("filterType"));
                                            }
                                            if (array.has("name")) {
                                                whiteList.setName(array.getString("name"));
                                            }

                                            if (getWhiteList() != null) {
                                                getWhiteList().add(whiteList);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Defaults load only when nothing ended up in the list. A JSONException runs
                    // this check in the catch block and keeps any entries added before the bad item.
                    if (getWhiteList() == null || getWhiteList().size() == 0) {
                        initDefaults(WhiteListManager.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getWhiteList() == null || getWhiteList().size() == 0) {
                        initDefaults(WhiteListManager.this);
                    }
                }
            }

            @Override
            public void onError(int statusCode, Throwable throwable, int failType) {
                // On a network failure nothing new is added; defaults fill the list only if it is
                // empty, so entries from an earlier successful fetch are kept.
                Logger.w("** 白名单网络请求 **", "网络请求失败 failType = " + failType);
                if (getWhiteList() == null || getWhiteList().size() == 0) {
                    initDefaults(WhiteListManager.this);
                }
            }
        });
    }


    /**
     * Sets only the name and the filter content; the filter type stays unset, and every default
     * entry is built this way.
     */
    public final Bean_WhiteList createEntry(String name, String filterContent) {
        Bean_WhiteList entry = new Bean_WhiteList();
        entry.setName(name);
        entry.setFilterContent(filterContent);
        return entry;
    }

    /**
     * Returns false when pkg starts with any listed prefix and true when it matches none. It also
     * returns false for an empty pkg or an empty prefix list. For example, "android.widget.Button"
     * matches "android.widget" and gives false, while "app.ui.HomeFragment" gives true. Blank
     * prefixes are skipped because they would match any name.
     */
    public boolean isPackageAllowed(String pkg) {
        if (packageNames != null && packageNames.size() != 0) {
            if (!TextUtils.isEmpty(pkg)) {
                for (int i = 0; i < packageNames.size(); i++) {
                    String excluded = packageNames.get(i);
                    if (TextUtils.isEmpty(excluded)) {
                        continue;
                    }

                    if (pkg.startsWith(excluded)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Compares content to each entry's filter content with exact, case-sensitive equality, so
     * "TopicCenterActivity" matches a default entry but "TopicCenterActivity.Inner" does not. Null
     * entries are skipped, and an empty list or empty content gives false.
     */
    public boolean isContentWhiteListed(String content) {
        if (whiteList != null && whiteList.size() != 0) {
            if (!TextUtils.isEmpty(content)) {
                for (int i = 0; i < whiteList.size(); i++) {
                    Bean_WhiteList entry = whiteList.get(i);
                    if (entry == null) {
                        continue;
                    }
                    if (content.equals(entry.getFilterContent())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
