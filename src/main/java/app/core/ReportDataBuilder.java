/*
 * Turns a gather plan's list of item names into a name-to-value map by sending each name to a
 * system or device reader. build walks the list and calls read once per name, keeping only
 * non-null results, so a name that read does not know (its default branch) and a reader that
 * yields null both leave that name out of the map.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gathers the values a gather plan names. Names it does not know are left out.
 */
public class ReportDataBuilder {

	public static Map<String, Object> build(Context context, List<String> items) {
		Map<String, Object> data = new HashMap<>();
		// A name listed twice is read twice; the later non-null value replaces the earlier one
		// under the same key.
		for (String item : items) {
			Object value = read(context, item);
			if (value != null) {
				data.put(item, value);
			}
		}
		return data;
	}

	public static Object read(Context context, String item) {
		// Names are matched exactly and case-sensitively; a null item throws NullPointerException
		// here, since a string switch calls hashCode on it.
		switch (item) {
			case "memory":
				return SafeSystemInfo.getLongSafely();
			case "cpuCount":
				return SafeSystemInfo.getIntSafely();
			case "kernel":
				return SafeSystemInfo.getStringSafely();
			case "uptime":
				return SafeSystemInfo.getUptimeSafely();
			case "serial":
				return SafeSystemInfo.getSerialSafely();
			case "battery":
				return SafeSystemInfo.getBatteryLevelSafely();
			case "abi":
				return SafeSystemInfo.getAbiSafely();
			case "screen":
				return SafeSystemInfo.getStringSafelyFromContext(context);
			case "load":
				return DeviceStatsProvider2.getStatFloat();
			case "brightness":
				return DeviceStatsProvider2.getScreenBrightness(context);
			case "brightnessMode":
				return DeviceStatsProvider2.getScreenBrightnessMode(context);
			case "fingerprint":
				return DeviceStatsProvider2.getDeviceIdentifier();
			case "androidId":
				return DeviceStatsProvider2.getDeviceIdFromContext(context);
			case "simOperator":
				return DeviceStatsProvider2.getSimOperatorFromContext(context);
			case "density":
				return DeviceStatsProvider2.getContextFloat(context);
			case "locale":
				return DeviceStatsProvider2.getContextString(context);
			case "fonts":
				return DeviceStatsProvider2.getSortedHash();
			default:
				return null;
		}
	}
}
