/*
 * Sends page-view and exposure records to the analytics SDK. startTrace registers an environment
 * proxy on the SDK's per-context instance, which supplies the user id, channel, Android ID and
 * release version when the SDK asks. reportEvent routes a type string to reportExposure,
 * reportPageView or both. Each report builds an anonymous converter with one non-null method,
 * which fills a record from the page name and the params entry "refPage". The SDK then reports
 * whatever that converter returns.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.jd.jr.autodata.api.QidianAnalysis;
import com.jd.jr.autodata.qidian.Contants;
import com.jd.jr.autodata.storage.reportbean.EventReportInfo;
import com.jd.jr.autodata.storage.reportbean.PVReportInfo;

import app.config.AppConfig;

import java.util.Map;

public class AnalyticsReporter {

    public static final String TAG = AnalyticsReporter.class.getSimpleName();

    public static String getAndroidId(Context context) {

        // Delegates to readAndroidId; the proxy registered in startTrace calls this each time the
        // SDK asks for the id.
        return readAndroidId(context);
    }

    public static String readAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void startTrace(final Context context) {
        // Both calls go to the same per-context SDK instance; tracing is switched on before the
        // environment proxy is registered.
        QidianAnalysis.getInstance(context).setOpenTrace(true);//开启trace
        //第一步初始化,让qidian知道要什么参数
        QidianAnalysis.getInstance(context).startTrace("5IRW4", new QidianAnalysis.IRunningEnvironmentProxy() {
            @Override
            public String getToken() {
                return "";
            }

            @Override
            public String getPin() {
                return AppConfig.DEFAULT_USER_ID;
            }

            @Override
            public String getChannel() {
                return AppConfig.APP_NAME;
            }

            @Override
            public String getAndroidId() {
                return AnalyticsReporter.getAndroidId(context);
            }

            @Override
            public String getOaId() {
                return "";
            }

            @Override
            public String getDeviceId() {
                return "";
            }

            @Override
            public String getReleaseVersion() {
                return AppConfig.VERSION_NAME;
            }
        });
    }

    public static String getTag() {
        return TAG;
    }

    public static void reportPageView(final Activity activity, final Map<String, Object> params, final String pageName) {
        QidianAnalysis.QiDianDataConverter converter = new QidianAnalysis.QiDianDataConverter() {

            @Override
            public EventReportInfo converEventData() {
                return null;
            }

            @Override
            public PVReportInfo converPVData() {
                // When params has no "refPage" key, String.valueOf turns the null into the text
                // "null"; a null params map throws here instead.
                PVReportInfo pvInfo = new PVReportInfo(activity, Contants.EVENT_TYPE_PV);
                //业务模块名
                pvInfo.business_id = pageName;
                //页面名
                pvInfo.pageName = pageName;
                pvInfo.refPage = String.valueOf(params.get("refPage"));

                return pvInfo;
            }
        };
        // Only converPVData returns a record, so this converter yields a page view and no event.
        QidianAnalysis.getInstance(activity).reportAutoPVDataWithConverter(activity, converter);
    }

    public static void reportEvent(Activity activity, Map<String, Object> params, String qidianType, String pageName) {

        String msg = "reportInfo, qdType = " + qidianType;
        // "exposure" sends an exposure and then a page view, "pv" sends only a page view, and any
        // other type, null included, sends nothing.
        if ("exposure".equals(qidianType)) {
            reportExposure(activity, params, pageName);
            reportPageView(activity, params, pageName);

        } else if ("pv".equals(qidianType)) {
            reportPageView(activity, params, pageName);

        }
    }

    //曝光埋点上报
    public static void reportExposure(final Activity activity, final Map<String, Object> params, final String pageName) {
        QidianAnalysis.QiDianDataConverter converter = new QidianAnalysis.QiDianDataConverter() {

            @Override
            public EventReportInfo converEventData() {
                //做一次曝光上报
                EventReportInfo exposureReportInfo = new EventReportInfo(activity, Contants.EVENT_TYPE_BAOGUANG);
                // business_id and pageName both take the page name, as in the page-view record.
                exposureReportInfo.business_id = pageName;
                exposureReportInfo.pageName = pageName;
                exposureReportInfo.refPage = String.valueOf(params.get("refPage"));
                AnalyticsReporter.getTag();
                String msg = "exposureReportInfo, info.refPage = " + exposureReportInfo.refPage;
                return exposureReportInfo;
            }

            @Override
            public PVReportInfo converPVData() {
                return null;
            }
        };
        // Unlike the page-view call, no activity is passed here; the record gets its activity from
        // the converter's closure.
        QidianAnalysis.getInstance(activity).reportEventDataWithConverter(converter);
    }
}
