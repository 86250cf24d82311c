/*
 * Maps the server's config JSON onto a GreyConfig and supplies defaults for missing keys: global,
 * localEid and checkSum default to 1, the other ints to 0, and partApps to an empty string.
 */
package app.core;

import org.json.JSONObject;

public class GreyConfigParser implements ResponseParser {

	@Override
	public Response parse(JSONObject response) throws ParseException2 {
		return parseGreyConfig(response);
	}

	public GreyConfig parseGreyConfig(JSONObject response) {
		GreyConfig greyConfig = new GreyConfig();
		greyConfig.global = response.optInt("global", 1);
		greyConfig.gatherInterval = response.optInt("gatherInterval", 0);
		greyConfig.verifyEid = response.optInt("verifyEid", 0);
		greyConfig.reportError = response.optInt("reportError", 0);
		greyConfig.repairEid = response.optInt("repairEid", 0);
		// optString without a default also yields an empty string when "gather" is absent.
		greyConfig.gather = response.optString("gather");
		greyConfig.partApps = response.optString("partApps", "");
		greyConfig.localEid = response.optInt("localEid", 1);
		greyConfig.checkSum = response.optInt("checkSum", 1);
		greyConfig.appList = response.optInt("appList", 0);
		return greyConfig;
	}

}
