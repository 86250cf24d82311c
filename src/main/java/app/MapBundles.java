/*
 * Converts parameter maps into Bundles and back. A null map or bundle gives an empty result, not
 * null, and each call builds a new container.
 */
package app;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Maps of parameters as Bundles and back. */
public final class MapBundles {

    private MapBundles() {
    }

    public static Bundle stringMapToBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                bundle.putString(e.getKey(), e.getValue());
            }
        }
        return bundle;
    }

    /** Text values as text; other values that can be kept are kept as they are, the rest as text. */
    public static Bundle objectMapToBundle(Map<String, Object> map) {
        Bundle bundle = new Bundle();
        if (map != null) {
            for (Map.Entry<String, Object> e : map.entrySet()) {
                Object v = e.getValue();
                // A null value is stored as a null string, so the key is kept.
                if (v == null || v instanceof String) {
                    bundle.putString(e.getKey(), (String) v);
                } else if (v instanceof Serializable) {
                    // Serializable values such as Integer or HashMap keep their type, and
                    // bundleToObjectMap returns them as they are.
                    bundle.putSerializable(e.getKey(), (Serializable) v);
                } else {
                    // Any other value is stored as its String.valueOf text and comes back as a
                    // String.
                    bundle.putString(e.getKey(), String.valueOf(v));
                }
            }
        }
        return bundle;
    }

    /** Each value as text (null stays null). */
    public static HashMap<String, String> bundleToStringMap(Bundle bundle) {
        HashMap<String, String> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object v = bundle.get(key);
                // Non-text values become their String.valueOf text, so Integer 5 becomes "5".
                map.put(key, v == null ? null : String.valueOf(v));
            }
        }
        return map;
    }

    public static HashMap<String, Object> bundleToObjectMap(Bundle bundle) {
        HashMap<String, Object> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                map.put(key, bundle.get(key));
            }
        }
        return map;
    }
}
