package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** A named preference file; with commit on, each change is written before the call returns. */
public class PreferenceHelper {

    public final SharedPreferences prefs;
    public final boolean commit;

    public PreferenceHelper(SharedPreferences prefs, boolean commit) {
        this.prefs = prefs;
        this.commit = commit;
    }

    /** The preference file of the given name, or null without a context. */
    public static PreferenceHelper createWithOptions(Context context, String name, boolean commit) {
        if (context == null) {
            return null;
        }
        return new PreferenceHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE), commit);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void setString(String key, String value) {
        write(prefs.edit().putString(key, value));
    }

    /** Adds the value to the end of the text under the key. */
    public synchronized void appendString(String key, String value) {
        write(prefs.edit().putString(key, prefs.getString(key, "") + value));
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        write(prefs.edit().putInt(key, value));
    }

    public void clearAll() {
        write(prefs.edit().clear());
    }

    private void write(SharedPreferences.Editor editor) {
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
