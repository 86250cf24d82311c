/*
 * Callback contract for passing a start/end range and a map of string parameters.
 */
package app.optional.callback;

import java.util.Map;

public interface StockRangeListener {
    void updateRange(int start, int end);

    void updateParams(Map<String, String> map);
}
