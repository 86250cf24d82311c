/*
 * Turns an eid reply JSON into a DataHolder whose value is the "eid" string, or an empty string
 * when that key is missing.
 */
package app.core;

import org.json.JSONObject;

public class EidResponseParser implements ResponseParser {

	@Override
	public Response parse(JSONObject response) throws ParseException2 {
		return parseEid(response);
	}

	public DataHolder parseEid(JSONObject response) {
		DataHolder eidHolder = new DataHolder();
		response.optInt("code");
		eidHolder.value = response.optString("eid");
		return eidHolder;
	}
}
