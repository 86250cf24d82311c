/*
 * Holds the data for one request. A string map is sent either as a URL query or as a JSON body,
 * and raw bytes are sent as a text body.
 */
package app.net;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestParams {

    /**
     * LinkedHashMap keeps insertion order, so query parameters appear in the order they were
     * added.
     */
    public Map<String, String> params = new LinkedHashMap<>();

    public byte[] body;

    public int mode = 0;

    /**
     * Only mode 1 selects a request body; every other value means a GET with query parameters.
     */
    public RequestParams(int mode) {
        this.mode = mode;
    }

    public RequestParams setBody(byte[] body) {
        this.body = body;
        return this;
    }

    public boolean isBodyMode() {
        return mode == 1;
    }

    /**
     * Returns null for any type other than json or text, and also when building the body throws.
     */
    public RequestBody buildBody(String type) {
        try {
            RequestBody body = null;

            Gson gson = new Gson();

            if (type.equals("json")) {
                body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(params));
            } else if (type.equals("text")) {
                body = RequestBody.create(MediaType.parse("text/plain"), this.body);
            }

            return body;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    public String encodeParams() {
        Set<Map.Entry<String, String>> entrySet = params.entrySet();

        StringBuilder dataStringBuffer = new StringBuilder();

        // Values are URL-encoded but keys are not: a map {a: "x y", b: "1"} becomes a=x+y&b=1.
        for (Map.Entry<String, String> entry : entrySet) {
            String value = entry.getValue();

            try {
                value = URLEncoder.encode(value, "UTF-8");

            } catch (Exception e) {
                e.printStackTrace();
            }
            dataStringBuffer.append(entry.getKey() + "=" + value);
            dataStringBuffer.append("&");
        }

        // Drops the trailing ampersand; an empty map gives an empty string.
        if (dataStringBuffer.length() > 0) {
            dataStringBuffer.setLength(dataStringBuffer.length() - 1);
        }

        return dataStringBuffer.toString();
    }
}
