/*
 * Contract for turning a server JSON reply into a typed Response.
 */
package app.core;

import org.json.JSONObject;

public interface ResponseParser<T extends Response> {

	T parse(JSONObject response) throws ParseException2;
}
