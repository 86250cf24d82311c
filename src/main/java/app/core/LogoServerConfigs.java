/*
 * Fetches the remote grey config and copies each of its fields into ReportPrefs, where other SDK
 * code reads them as switches. fetchServerConfigs skips the request when there is no network,
 * sends the app and device description built by RequestParamsBuilder through LoadDoor, and treats
 * an empty reply as COLLECT_ERROR with a "config" suffix. Every failure is logged and reported,
 * never thrown. getInstance returns one shared instance, created when InstanceHolder is first
 * loaded.
 */
package app.core;

import app.util2.NetworkUtils;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jd.sec.utils.LoadDoor;

import org.json.JSONObject;

public class LogoServerConfigs {

	public LogoServerConfigs() {
	}

	public static LogoServerConfigs getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public static class InstanceHolder {
		public static final LogoServerConfigs INSTANCE = new LogoServerConfigs();
	}

	public void fetchServerConfigs() {
		try {
			if (!NetworkUtils.isNetworkConnected(DebugConfig.getContext())) {
				return;
			}
			String params = RequestParamsBuilder.buildParams(DebugConfig.getContext()).toString();
			FileLog.logDebug("LogoServerConfigs", "getGreyParams = " + params);
			String response = LoadDoor.getInstance().sendRequest(params);
			if (TextUtils.isEmpty(response)) {
				throw new LogoException(ErrorCode.COLLECT_ERROR.reset().appendCode("config").setDetail("original info = " + params));
			}
			GreyConfig greyConfig = ReportSender.parseGreyConfig(response);
			ReportPrefs.setGlobalSwitch(DebugConfig.getContext(), greyConfig.global);
			ReportPrefs.setDynamicSwitch(DebugConfig.getContext(), greyConfig.gatherInterval);
			ReportPrefs.setVerifySwitch(DebugConfig.getContext(), greyConfig.verifyEid);
			ReportPrefs.setReportSwitch(DebugConfig.getContext(), greyConfig.reportError);
			ReportPrefs.setRepairSwitch(DebugConfig.getContext(), greyConfig.repairEid);
			ReportPrefs.setGatherState(DebugConfig.getContext(), greyConfig.gather);
			ReportPrefs.setGatherPref(DebugConfig.getContext(), greyConfig.partApps);
			ReportPrefs.setLocalEid(DebugConfig.getContext(), greyConfig.localEid);
			ReportPrefs.setCheckSum(DebugConfig.getContext(), greyConfig.checkSum);
			ReportPrefs.setAppListSwitch(DebugConfig.getContext(), greyConfig.appList);
		} catch (Exception e) {
			FileLog.logException("LogoServerConfigs", e);
			ErrorReporter.getInstance().report(e);
		}
	}

	public static class RequestParamsBuilder {
		public static JSONObject buildParams(Context context) {
			// Null values, such as a missing versionName, are left out by putAllSafe. Failed
			// lookups send "" or 0 instead.
			JSONObject request = new JSONObject();
			putAllSafe(request,
					// 包名
					"appPackage", getAppPackage(context),
					// 应用版本
					"appVersion", getAppVersion(context),
					// 应用版本
					"appVersionCode", getAppVersionCode(context),
					"fpVersion", SdkInfo.getSdkVersion(),
					"uniqueId", DeviceReport.DeviceId.getOrCreate(context),
					"dModel", getDeviceModel(),
					"dBrand", getDeviceBrand(),
					"dVersion", getSdkInt()
			);
			return request;
		}

		public static String getAppVersion(Context context) {
			try {
				// Any lookup failure is logged and turned into an empty string.
				return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (Exception e) {
				FileLog.logException("RequestParamsBuilder", e);
			}
			return "";
		}

		public static String getAppPackage(Context context) {
			return context.getPackageName();
		}

		public static Integer getAppVersionCode(Context context) {
			try {
				return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			} catch (Exception e) {
				FileLog.logException("RequestParamsBuilder", e);
			}
			return 0;
		}

		public static String getDeviceModel() {
			return android.os.Build.MODEL;
		}

		public static String getDeviceBrand() {
			return Build.BRAND;
		}

		public static Integer getSdkInt() {
			return Build.VERSION.SDK_INT;
		}

		public static void putAllSafe(JSONObject request, Object... pairs) {
			try {
				// Takes alternating keys and values. An empty or odd-length argument list adds
				// nothing, a non-String key becomes "unknown", and null values are skipped. An
				// exception from put, such as for a non-finite number, silently stops the loop and
				// keeps the pairs already added.
				if (pairs.length > 0 && pairs.length % 2 == 0) {
					String key;
					for (int i = 0; i < pairs.length; i += 2) {
						key = pairs[i] instanceof String ? (String) pairs[i] : "unknown";
						Object value = pairs[i + 1];
						if (value != null) {
							request.put(key, value);
						}
					}
				}
			} catch (Exception ignored) {
			}
		}

	}

}
