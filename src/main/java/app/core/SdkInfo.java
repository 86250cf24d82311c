/*
 * Supplies the SDK version string used in tracker setup and config requests.
 */
package app.core;

public class SdkInfo {
	public static String getSdkVersion() {
		return "5.4.5";
	}
}
