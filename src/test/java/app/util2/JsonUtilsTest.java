/*
 * Parses JSON into Map<String, Object> with JsonUtils and checks how numbers come out. Whole
 * numbers become Long and fractions become Double, also inside lists and nested objects. Empty,
 * null or truncated input gives null.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Parsing the server's JSON into the maps that ApiClient.requestMap hands the screens. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void wholeNumbersReadAsLongsAndFractionsAsDoubles() {
        Map<String, Object> map = JsonUtils.fromJson(
                "{\"code\":0,\"price\":12.50,\"vol\":3.0,\"list\":[1,2.5,{\"n\":7}],\"name\":\"京东\",\"x\":null}",
                JsonUtils.mapObjectType);
        assertEquals(0L, map.get("code"));
        assertEquals(12.5, map.get("price"));
        // 3.0 is whole, so it comes back as Long 3, not as a Double.
        assertEquals(3L, map.get("vol"));
        List<?> list = (List<?>) map.get("list");
        assertEquals(1L, list.get(0));
        assertEquals(2.5, list.get(1));
        assertEquals(7L, ((Map<?, ?>) list.get(2)).get("n"));
        assertEquals("京东", map.get("name"));
        // A JSON null keeps its key in the map rather than being dropped.
        assertTrue(map.containsKey("x"));
        // ApiClient.isSuccessCode compares String.valueOf(code) with "0": a double would give "0.0"
        assertEquals("0", String.valueOf(map.get("code")));
    }

    @Test
    public void emptyOrBrokenInputGivesNull() {
        assertNull(JsonUtils.fromJson("", JsonUtils.mapObjectType));
        assertNull(JsonUtils.fromJson(null, Map.class));
        // The JSON is cut off after "code":, and parsing it yields null rather than an exception.
        assertNull(JsonUtils.fromJson("{\"code\":", JsonUtils.mapObjectType));
        assertNull(JsonUtils.toJson(null));
    }
}
