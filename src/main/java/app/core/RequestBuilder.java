package app.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bodies of the eid requests: the app and device fields of the config request plus the eids this
 * device holds.
 */
public class RequestBuilder {

	public static JSONObject buildEidParams(Context context) throws JSONException {
		JSONObject params = LogoServerConfigs.RequestParamsBuilder.buildParams(context);
		params.put("localEid", LogoStore.getInstance().getLocalLogo());
		params.put("screen", SafeSystemInfo.getStringSafelyFromContext(context));
		params.put("abi", SafeSystemInfo.getAbiSafely());
		return params;
	}

	public static JSONObject buildUpdateParams(Context context) throws JSONException {
		JSONObject params = buildEidParams(context);
		params.put("eid", LogoStore.getInstance().getServerLogo());
		return params;
	}

	/** Digest of the app and device fields, for the server to check them against. */
	public static String getCheckSum(Context context) {
		return DigestUtil.digest(LogoServerConfigs.RequestParamsBuilder.buildParams(context).toString());
	}
}
