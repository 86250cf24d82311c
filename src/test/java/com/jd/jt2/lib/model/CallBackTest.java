package com.jd.jt2.lib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/**
 * The JavaScript bridge answers a page through CallBack: window[name](success, data), where data
 * is a JSON object literal put into a script, so its single quotes must be escaped.
 */
public class CallBackTest {

    @Test
    public void successWrapsTheValueUnderData() {
        CallBack callBack = CallBack.Builder.init("__cb1").success(Collections.singletonMap("cache", "2MB"));
        assertEquals("__cb1", callBack.name);
        assertTrue(callBack.success);
        assertEquals("{\"data\":{\"cache\":\"2MB\"}}", callBack.data);
    }

    @Test
    public void singleQuotesNeverReachTheScriptRaw() {
        CallBack callBack = CallBack.Builder.init("cb").success("it's");
        assertFalse(callBack.data.contains("it's"));
        Map<?, ?> parsed = new Gson().fromJson(callBack.data, Map.class);
        assertEquals("it's", parsed.get("data"));
    }

    @Test
    public void errorAndEmptyResultsKeepTheDefaultShape() {
        CallBack failed = CallBack.Builder.init("cb").error(null);
        assertFalse(failed.success);
        assertEquals("{\"data\":null}", failed.data);

        CallBack empty = CallBack.Builder.init("cb").build();
        assertTrue(empty.success);
        assertEquals("{\"data\":null}", empty.data);
    }
}
