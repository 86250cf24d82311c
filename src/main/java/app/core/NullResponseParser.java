/*
 * A ResponseParser that ignores its input and always returns null.
 */
package app.core;

import org.json.JSONObject;

public class NullResponseParser implements ResponseParser {

	@Override
	public Response parse(JSONObject response) throws ParseException2 {
		return parseEmpty(response);
	}

	@SuppressWarnings("unused")
	public DefaultHolder parseEmpty(JSONObject response) {
		DefaultHolder eidHolder = null;
		return eidHolder;
	}
}
