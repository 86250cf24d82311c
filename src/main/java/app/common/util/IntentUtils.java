package app.common.util;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

/**
 * Builds intents for screens named by class name and copies a parameter map into their extras.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /** An intent for the activity className of this app. */
    public static Intent createIntent(Context context, String className) {
        Intent intent = new Intent();
        intent.setClassName(context, className);
        return intent;
    }

    /**
     * Copies each entry as an extra of its own type: strings, numbers and booleans as they are,
     * other serializable values as serializable, anything else as its text. Null values are skipped.
     */
    public static void putExtras(Intent intent, Map<String, ?> params) {
        if (intent == null || params == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (key == null || value == null) {
                continue;
            }
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Float) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            } else {
                intent.putExtra(key, value.toString());
            }
        }
    }

    /** Starts the activity className with params as its extras. */
    public static void startActivity(Context context, String className, Map<String, ?> params) {
        Intent intent = createIntent(context, className);
        putExtras(intent, params);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
