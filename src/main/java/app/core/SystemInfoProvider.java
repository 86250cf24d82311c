package app.core;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads of the system that may throw; SafeSystemInfo wraps each with a fallback.
 */
public class SystemInfoProvider {

	/** Total memory in bytes (MemTotal of /proc/meminfo). */
	public static long getLong() throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("MemTotal:")) {
					return Long.parseLong(line.replaceAll("[^0-9]", "")) * 1024L;
				}
			}
			throw new IOException("no MemTotal in /proc/meminfo");
		} finally {
			reader.close();
		}
	}

	/** Number of processors. */
	public static int getInt() {
		return Runtime.getRuntime().availableProcessors();
	}

	/** Kernel version. */
	public static String getString() {
		return System.getProperty("os.version");
	}

	public static long getUptime() {
		return SystemClock.elapsedRealtime();
	}

	public static String getSerial() {
		return Build.SERIAL;
	}

	/** Battery charge in percent, from the power supply's capacity file. */
	public static int getBatteryLevel() throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader("/sys/class/power_supply/battery/capacity"));
		try {
			return Integer.parseInt(reader.readLine().trim());
		} finally {
			reader.close();
		}
	}

	public static String getAbi() {
		return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
	}

	/** Screen size in pixels, "widthxheight". */
	public static String getStringFromContext(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "x" + dm.heightPixels;
	}
}
