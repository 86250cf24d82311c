package app.core;

import android.content.Context;

import app.util2.NetworkUtils;

/** Gathered data is sent only while the global switch is on and a network is connected. */
public class ReportGate {

	public static boolean canReport(Context context) {
		return ReportPrefs.isGlobalSwitchOn(context) && NetworkUtils.isNetworkConnected(context);
	}
}
