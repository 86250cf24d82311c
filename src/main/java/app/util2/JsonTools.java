package app.util2;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** JSON to objects and back with Gson; text that is no JSON of the type gives null. */
public final class JsonTools {

    private static final Gson GSON = new Gson();

    private JsonTools() {
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
