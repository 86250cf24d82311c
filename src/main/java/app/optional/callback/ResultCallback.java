/*
 * Callback contract that delivers a result as a map of string keys to string values.
 */
package app.optional.callback;

import java.util.Map;

public interface ResultCallback {

    void onResult(Map<String, String> map);

}
