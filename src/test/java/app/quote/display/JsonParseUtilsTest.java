package app.quote.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jd.jr.stock.core.bean.stock.BaseInfoBean;

import java.util.List;

import org.junit.Test;

/** Stock base info as the rank lists receive it: a JSON array of objects read by field name. */
public class JsonParseUtilsTest {

    @Test
    public void parsesBaseInfoAndReadsFieldsByName() {
        JsonArray array = JsonParser.parseString(
                "[{\"code\":\"SH-600116\",\"name\":\"三峡水利\",\"change\":\"-1,234.5\"},{\"code\":\"HK-00700\"}]")
                .getAsJsonArray();

        List<BaseInfoBean> list = JsonParseUtils.parseBaseInfoList(array);

        assertEquals(2, list.size());
        assertEquals("三峡水利", list.get(0).getString("name"));
        assertEquals(-1234.5f, list.get(0).getFloat("change"), 0.001f);
        // a field the server left out reads as empty text and zero
        assertEquals("", list.get(1).getString("name"));
        assertEquals(0f, list.get(1).getFloat("change"), 0f);
    }

    @Test
    public void emptyOrMissingArrayGivesNull() {
        assertNull(JsonParseUtils.parseBaseInfoList(null));
        assertNull(JsonParseUtils.parseBaseInfoList(new JsonArray()));
    }
}
