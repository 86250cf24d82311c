/*
 * Wraps a shared Gson for converting objects to and from JSON text, returning null instead of
 * throwing on empty or unparseable input. The Gson has ObjectTypeAdapter registered for
 * Map<String, Object>. Maps parsed through mapObjectType therefore hold nested lists, maps,
 * strings, booleans and nulls, with numbers typed as Long when whole and Double otherwise. Writing
 * such values goes through a plain Gson Object adapter.
 */
package app.util2;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtils {
    /**
     * mapObjectType is the key under which the custom adapter is registered; mapStringType gets
     * Gson's normal map handling.
     */
    public static final Type mapObjectType = new TypeToken<Map<String, Object>>(){}.getType();
    public static final Type mapStringType = new TypeToken<Map<String, String>>(){}.getType();
    public static final Gson gson = new GsonBuilder().registerTypeAdapter(mapObjectType, new ObjectTypeAdapter()).create();

    public static String toJson(Object data) {
        // A null input yields null rather than the text "null" that Gson would write.
        return data == null ? null : gson.toJson(data);
    }

    public static <T> T fromJson(String source, Type type) {
        // Empty input returns null before Gson sees it.
        if (StrUtils.isEmpty(source)) {
            return null;
        }
        try {
            return gson.fromJson(source, type);
        }
        catch (Exception e) {
            Log.e(JsonUtils.class.getSimpleName(), "const json fail: " + source, e);
            return null;
        }
    }

    public static <T> T fromJson(String source, Class<T> clazz) {
        // The cast selects the Type overload, so both overloads share the same empty and error
        // handling.
        return fromJson(source, (Type) clazz);
    }

    /**
     * auto number, like, long, integer, double...
     */
    public static class ObjectTypeAdapter extends TypeAdapter<Object> {
        /**
         * Plain Gson adapter for Object, used only by write; read does its own parsing.
         */
        public final TypeAdapter<Object> delegate = new Gson().getAdapter(Object.class);
        
        @Override
        public Object read(JsonReader in) throws IOException {
            final JsonToken token = in.peek();
            // Arrays and objects call read for each element, so nested numbers are converted the
            // same way as top-level ones.
            switch (token) {
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<>();
                    in.beginArray();
                    while (in.hasNext()) {
                        list.add(read(in));
                    }
                    in.endArray();
                    return list;
                case BEGIN_OBJECT:
                    // LinkedTreeMap keeps keys in the order they appear in the JSON.
                    Map<String, Object> map = new LinkedTreeMap<>();
                    in.beginObject();
                    while (in.hasNext()) {
                        map.put(in.nextName(), read(in));
                    }
                    in.endObject();
                    return map;
                case STRING:
                    return in.nextString();
                case NUMBER:
                    /*
                     * choose a number type for the number value.
                     * if the value is a whole number within long range, return long, else return double.
                     */
                    double dbNum = in.nextDouble();
                    // Too large for a long, keep the double
                    if (dbNum > Long.MAX_VALUE) {
                        return dbNum;
                    }
                    // Example: 3.0 casts to 3L, which equals 3.0, so a Long is returned. 2.5 casts
                    // to 2L, which differs, so the Double 2.5 is kept.
                    long longNum = (long) dbNum;
                    return (longNum == dbNum) ? (Object) longNum : (Object) dbNum;
                case BOOLEAN:
                    return in.nextBoolean();
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    // Reached for tokens such as END_DOCUMENT, which cannot start a value.
                    throw new IllegalStateException();
            }
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            delegate.write(out, value);
        }
    }
    
}
