/*
 * Retrofit converter factory: each reply body is read whole as text, passed through decrypt(),
 * handed to the ErrorCallback if one is set, then returned as text or parsed by the Gson adapter
 * for the method's reply type. decrypt unwraps replies marked "channelEncrypt":1 with
 * CryptoManager, either replacing the whole body or just its resultData. Request bodies are
 * written by Gson as JSON.
 */
package app.net.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.security.CryptoManager;
import net.callback.ErrorCallback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts the API's replies: a reply sent over the security channel ("channelEncrypt":1) is
 * decrypted first (the whole body from "bodyEncrypt", or a text "resultData"), the plain text is
 * handed to the ErrorCallback, then it is returned as is (String replies) or parsed with Gson.
 * Request bodies go out as JSON.
 */
public class DecryptingConverterFactory extends Converter.Factory {

    public static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public final boolean returnString;
    public final ErrorCallback errorCallback;
    public final boolean jsonPost;
    public final Gson gson = new Gson();
    /**
     * Overwritten by every responseBodyConverter call, so it holds the adapter of the most
     * recently created converter, not of the reply being read.
     */
    public volatile TypeAdapter<?> adapter;

    public DecryptingConverterFactory(boolean returnString, ErrorCallback errorCallback, boolean jsonPost) {
        this.returnString = returnString;
        this.errorCallback = errorCallback;
        this.jsonPost = jsonPost;
    }

    public static DecryptingConverterFactory create(boolean returnString, ErrorCallback errorCallback, boolean jsonPost) {
        return new DecryptingConverterFactory(returnString, errorCallback, jsonPost);
    }

    /**
     * The Gson adapter of the reply type of the last API method, which also reads cached replies.
     */
    public TypeAdapter<?> getAdapter() {
        return adapter;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // Built once per API method when Retrofit asks for its converter, then reused for each
        // reply.
        final TypeAdapter<?> typeAdapter = gson.getAdapter(TypeToken.get(type));
        adapter = typeAdapter;
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                String text;
                try {
                    // string() reads the whole body; close runs even when decrypt throws.
                    text = decrypt(value.string());
                } finally {
                    value.close();
                }
                if (errorCallback != null) {
                    errorCallback.onError(text);
                }
                // returnString wins over the reply type, so every reply stays text.
                if (returnString || String.class.equals(type)) {
                    return text;
                }
                return typeAdapter.fromJson(text);
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        final TypeAdapter<Object> typeAdapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // The body always goes out as JSON text with the UTF-8 media type.
                return RequestBody.create(JSON, typeAdapter.toJson(value));
            }
        };
    }

    public static String decrypt(String text) {
        // The contains check skips parsing for the usual plain reply; text that is not JSON or not
        // an object comes back as is.
        if (text == null || !text.contains("channelEncrypt")) return text;
        JsonElement element;
        try {
            element = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return text;
        }
        if (!element.isJsonObject()) return text;
        JsonObject json = element.getAsJsonObject();
        JsonElement flag = json.get("channelEncrypt");
        if (flag == null || !flag.isJsonPrimitive() || flag.getAsInt() != 1) return text;
        // bodyEncrypt comes first and its decrypted text replaces the whole reply.
        JsonElement whole = json.get("bodyEncrypt");
        if (whole != null && whole.isJsonPrimitive()) {
            return CryptoManager.getInstance().decrypt(whole.getAsString());
        }
        JsonElement data = json.get("resultData");
        if (data != null && data.isJsonPrimitive()) {
            String plain = CryptoManager.getInstance().decrypt(data.getAsString());
            try {
                // E.g. {"channelEncrypt":1,"resultData":"…"}: the decrypted text is put back as a
                // JSON tree when it parses, otherwise as a plain string.
                json.add("resultData", JsonParser.parseString(plain));
            } catch (RuntimeException e) {
                json.addProperty("resultData", plain);
            }
            return json.toString();
        }
        return text;
    }
}
