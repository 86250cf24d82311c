/*
 * Links web pages shown inside the app to native reporting in both directions. bindWebView exposes
 * the shared instance to page script as ReportH5Object and remembers the WebView, and
 * injectH5Script remembers the Activity, loads two script tags into the page and records its URL
 * in UrlConfig.currentH5Url. Pages then call the @JavascriptInterface methods to report page views
 * and clicks, fetch report context or send snapshot data, and native code pushes messages back
 * through postMessageToH5. Both WebView types get the same handling and other View types are
 * ignored. The callbacks read activityRef and webViewRef, so both binding calls have to happen
 * before the page calls in.
 */
package app.report.lifecycle;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.google.gson.JsonObject;
import com.jd.jr.autodata.api.QidianAnalysis;
import com.jd.jr.autodata.qidian.Contants;
import com.jd.jr.autodata.qidian.QiDianPageReport;
import com.jd.jr.autodata.storage.reportbean.EventReportInfo;
import com.jd.jr.autodata.storage.reportbean.PVReportInfo;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import analytics.view.ClickReporter;
import qidian.sdk.analysis.core.event.log.Logger;
import analytics.tracking.sdk.core.util.DeviceUtils;
import analytics.tracking.sdk.core.util.NetworkUtils;
import app.common.util.Scheduler;
import app.report.request.UrlConfig;
import app.snapshot.HeatMapUploader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 集中管理对外提供给js调用的接口
 */

public class H5Bridge {

    public H5Bridge() {
    }

    /**
     * INSTANCE is created when this holder is first loaded, so both getInstance methods return the
     * same bridge.
     */
    public static class H5BridgeHolder {

        public final static H5Bridge INSTANCE = new H5Bridge();

        public static H5Bridge getInstance() {
            return INSTANCE;
        }

    }

    public static H5Bridge getInstance() {
        return H5BridgeHolder.getInstance();
    }

    /**
     * 注入脚本时所在的Activity
     */
    public WeakReference<Activity> activityRef;

    /**
     * 引用一下WebView对象方便管理
     */
    public WeakReference<Object> webViewRef;

    public void injectH5Script(View view, Activity activity) {
        if (view == null) {
            return;
        }
        // Only a weak reference is kept, so a finished Activity can still be collected; callbacks
        // that read it afterwards get null.
        activityRef = new WeakReference<>(activity);
        // Each snippet creates a script element for a remote bridge file and appends it to
        // document.body, so the page body has to exist when this runs.
        String insertQdCodeSrc
                = "var script = document.createElement(\"script\");\n"
                + "script.type = \"text/javascript\";\n"
                + "script.src = \"https://h5.example/basis/h5report/h5ReportBridge_v2.js\";\n"
                + "document.body.appendChild(script);";

        String insertHeatMapSrc = "var script = document.createElement(\"script\");\n"
                + "script.type = \"text/javascript\";\n"
                + "script.src = \"https://sdk.example/2.0.0/h5-heatmap-bridge.js\";\n"
                + "document.body.appendChild(script);";
        if (view instanceof WebView) {
            WebView webView = (WebView) view;
            // The two snippets run as separate javascript: URLs, the report bridge first and then
            // the heat-map bridge.
            webView.loadUrl("javascript:" + insertQdCodeSrc);
            webView.loadUrl("javascript:" + insertHeatMapSrc);

            Logger.debug("-----H5注入:" + webView.getUrl());
            // getQDReportInfos later tests this URL to decide whether device id and pin go to the
            // page.
            UrlConfig.currentH5Url = webView.getUrl();
        } else if (view instanceof android.webkit.WebView) {
            android.webkit.WebView webView = (android.webkit.WebView) view;
            webView.loadUrl("javascript:" + insertQdCodeSrc);
            webView.loadUrl("javascript:" + insertHeatMapSrc);
            Logger.debug("-----H5注入:" + webView.getUrl());
            UrlConfig.currentH5Url = webView.getUrl();
        }
    }


    /**
     * Called from page script with a title and URL; reports a web page view against the Activity
     * saved by the last injection.
     */
    @JavascriptInterface
    public void reportH5PVData(String title, String url) {
        QiDianPageReport.getInstance().reportH5PV(activityRef.get(), title, url);
        Logger.debug("---------JS 注入上报 PV：" + title + "," + url);
    }

    /**
     * Same as the two-argument form, with the referring page passed through as well.
     */
    @JavascriptInterface
    public void reportH5PVData(String title, String url, String refPage) {
        QiDianPageReport.getInstance().reportH5PV(activityRef.get(), title, url, refPage);
        Logger.debug("---------JS 注入上报 PV：" + title + "," + url + "," + refPage);
    }

    /**
     * JSON form: title and url are both required, and if either is missing or the text is not
     * valid JSON the JSONException is caught and nothing is reported.
     */
    @JavascriptInterface
    public void reportH5PVData(String h5Data) {
        try {
            JSONObject jsonObject = new JSONObject(h5Data);
            String title = jsonObject.getString("title");
            String url = jsonObject.getString("url");
            QiDianPageReport.getInstance().reportH5PV(activityRef.get(), title, url);
            Logger.debug("----H5注入上报:" + h5Data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The converter fills only an event record and returns null for the page-view part; an empty
     * jdu falls back to JsBridge, and the click time, cse, sequence and visit count come from the
     * native page-report state.
     */
    @JavascriptInterface
    public void reportH5EventData(final String jdu, final String businessId,
                                  final String interfParam, final String pageName) {
        QidianAnalysis.getInstance(QidianAnalysis.getContext())
                .reportEventDataWithConverter(new QidianAnalysis.QiDianDataConverter() {
                    @Override
                    public EventReportInfo converEventData() {
                        Logger.debug("-----------JS 注入上报click：" + jdu + "," + businessId
                                + "," + interfParam + "," + pageName);
                        EventReportInfo clickInfo = new EventReportInfo(activityRef.get(),
                                Contants.EVENT_TYPE_ONCLICK);
                        clickInfo.jdu = TextUtils.isEmpty(jdu) ? "JsBridge" : jdu;
                        clickInfo.business_id = businessId;
                        clickInfo.interf_param = interfParam;
                        clickInfo.pageName = pageName;
                        clickInfo.clickTime = DeviceUtils.getCurrentTime();
                        clickInfo.cse = QiDianPageReport.getsCurrentCse();
                        clickInfo.seq_num = QiDianPageReport.sCurrentAccessSequence;
                        clickInfo.visitTimes = QiDianPageReport.mAccessCount;
                        return clickInfo;
                    }

                    @Override
                    public PVReportInfo converPVData() {
                        return null;
                    }
                });
    }

    /**
     * An empty argument, missing JSON or an empty cls records ClickReporter's preRecDefaultValue
     * instead; invalid JSON throws before updateRecords, so the record stays unchanged.
     */
    @JavascriptInterface
    public void noticeQDH5Click(String json) {
        try {
            String cls = "";
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                cls = jsonObject.optString("cls");
            }
            String pre = cls;
            if (TextUtils.isEmpty(cls)) {
                pre = ClickReporter.getInstance().preRecDefaultValue;
            }
            ClickReporter.getInstance().updateRecords(pre);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception while building the object returns an empty string instead of JSON.
     */
    @JavascriptInterface
    public String getQDReportInfos() {
        String value = "";
        try {
            JsonObject jsonObject = new JsonObject();
            // Device id and pin go only to the app's own pages: its assets and the white-listed hosts.
            String url = UrlConfig.currentH5Url;
            if (Scheduler.getInstance().isWhitelisted(url) || (url != null && url.startsWith("file:///android_asset/"))) {
                String deviceId = DeviceUtils.getDeviceId(QidianAnalysis.getContext());
                jsonObject.addProperty("deviceid", deviceId);

                String pin = QidianAnalysis.getInstance(QidianAnalysis.getContext()).getPin();
                jsonObject.addProperty("pin", pin);
            }

            jsonObject.addProperty("vts", QiDianPageReport.mAccessCount);

            jsonObject.addProperty("seq", QiDianPageReport.sCurrentAccessSequence);

            jsonObject.addProperty("refpag", QiDianPageReport.getInstance().getRefPage());

            // rec and fsc are left out when no record is stored and sent as empty strings when the
            // stored value equals its default; for example a stored rec equal to
            // preRecDefaultValue goes out as rec with value "".
            String rec = ClickReporter.getInstance().getRecordValue(ClickReporter.getInstance().recKey);
            if (!TextUtils.isEmpty(rec)) {
                if (ClickReporter.getInstance().preRecDefaultValue.equals(rec)) {
                    jsonObject.addProperty("rec", "");
                } else {
                    jsonObject.addProperty("rec", rec);
                }
            }

            String fsc = ClickReporter.getInstance().getRecordValue(ClickReporter.getInstance().fscKey);
            if (!TextUtils.isEmpty(fsc)) {
                if (ClickReporter.getInstance().fscDefaultValue.equals(fsc)) {
                    jsonObject.addProperty("fsc", "");
                } else {
                    jsonObject.addProperty("fsc", fsc);
                }
            }

            jsonObject.addProperty("net", NetworkUtils.getNetworkName(NetworkUtils.getNetworkType(QidianAnalysis.getContext())));

            jsonObject.addProperty("dvc", DeviceUtils.getDeviceInfo());

            // mct carries the device brand from Build.BRAND, and dvc the string from
            // DeviceUtils.getDeviceInfo.
            jsonObject.addProperty("mct", Build.BRAND);

            value = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    @JavascriptInterface
    public void showSource(String html) {
        Logger.debug("H5注入 html源码:" + html);
    }

    /**
     * Receives snapshot JSON from the heat-map script and passes it on with the WebView's x and y
     * inside its window, so bindWebView must have run and that WebView must still exist.
     */
    @JavascriptInterface
    public void webInfoCallBack(String json) {
        try {
            HeatMapUploader captureUtils = new HeatMapUploader();
            int[] location = new int[2];
            ((View) webViewRef.get()).getLocationInWindow(location);
            captureUtils.sendSnapshot(activityRef.get(), json, location);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 对WebView绑定可交互接口
     */
    public void bindWebView(View view) {
        // Both branches keep the WebView weakly for postMessageToH5 and webInfoCallBack and expose
        // this shared instance as ReportH5Object; binding another WebView replaces the earlier
        // reference.
        if (view == null) {
            return;
        }
        // 与X5内核的WebView交互
        if (view instanceof WebView) {
            WebView wv = (WebView) view;
            webViewRef = new WeakReference<Object>(wv);
            wv.addJavascriptInterface(this, "ReportH5Object");

            // 与系统WebView交互
        } else if (view instanceof android.webkit.WebView) {
            android.webkit.WebView wv = (android.webkit.WebView) view;
            webViewRef = new WeakReference<Object>(wv);
            wv.addJavascriptInterface(this, "ReportH5Object");
        }
    }

    /**
     * 向H5页面发送消息
     *
     * @param msg   消息内容
     * @param isPop 随消息一起传给H5的标记
     */
    public void postMessageToH5(String msg, Boolean isPop) {

        // Builds a javascript: URL that calls window.__qd__.postMessage only if the page defines
        // it, so pages without the bridge ignore the message; for example msg 3 with isPop false
        // runs postMessage('3', false).
        try {
            // Returns without doing anything when no WebView has been bound or the bound one has
            // been collected.
            if (webViewRef == null || webViewRef.get() == null) {
                return;
            }
            if (webViewRef.get() instanceof WebView) {
                ((WebView) this.webViewRef.get()).loadUrl("javascript:window.__qd__ &&"
                        + " window.__qd__.postMessage && window.__qd__.postMessage('"
                        + msg + "', " + isPop + ")");

            } else if (webViewRef.get() instanceof android.webkit.WebView) {
                ((android.webkit.WebView) this.webViewRef.get()).loadUrl("javascript:"
                        + "window.__qd__ && window.__qd__.postMessage && "
                        + "window.__qd__.postMessage('"
                        + msg + "', " + isPop + ")");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
