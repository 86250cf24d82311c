package app.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Device values that may throw; DeviceStatsProvider2 wraps each with a fallback.
 */
public class DeviceStatsProvider {

	/** One-minute load average (first field of /proc/loadavg). */
	public static float getStatFloat() throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader("/proc/loadavg"));
		try {
			return Float.parseFloat(reader.readLine().trim().split("\\s+")[0]);
		} finally {
			reader.close();
		}
	}

	public static String getDeviceIdentifier() {
		return Build.FINGERPRINT;
	}

	public static String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getSimOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimOperator();
	}

	/** Screen density (1.0 for mdpi). */
	public static float getContextFloat(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/** The locale the resources are shown in. */
	public static String getContextString(Context context) {
		return context.getResources().getConfiguration().locale.toString();
	}

	/** Names of the system font files; null when the folder can't be listed. */
	public static List<String> getStatList() {
		String[] names = new File("/system/fonts").list();
		return names == null ? null : new ArrayList<>(Arrays.asList(names));
	}
}
