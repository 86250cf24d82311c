/*
 * Wraps the app's default SharedPreferences in one lazily created shared instance. Each put method
 * queues its write on ThreadPoolManager's normal executor and commits it there, so the caller
 * never waits for the disk write, and exceptions thrown while queueing are swallowed. Getters read
 * on the calling thread. They allow StrictMode disk reads only for that call and restore the
 * previous policy in finally. When preferences is null, puts do nothing and getters return null,
 * false or 0 instead of defValue.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.preference.PreferenceManager;

import app.common.util.ThreadPoolManager;

/*
 * SharedPreferences辅助类
 */
public class PrefsHelper {

    /**
     * Set by the first getInstance call; later calls return it and ignore the context they are
     * given.
     */
    public static PrefsHelper instance;

    /**
     * Default preferences of the context passed to the constructor; every method checks it for
     * null before use.
     */
    public SharedPreferences preferences;

    public PrefsHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The first caller's context decides which preferences every later caller shares.
     */
    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context);
        }

        return instance;
    }

    /**
     * Returns at once and the worker thread runs commit, so a get straight after this call may
     * still see the old value.
     */
    public void putBoolean(final String key, final boolean value) {
        try {
            if (preferences != null) {
                ThreadPoolManager.getInstance().getNormalExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        preferences.edit().putBoolean(key, value).commit();
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same queued write as putBoolean, for an int value.
     */
    public void putInt(final String key, final int value) {
        try {
            if (preferences != null) {
                ThreadPoolManager.getInstance().getNormalExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        preferences.edit().putInt(key, value).commit();
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    public void remove(final String key) {
        try {
            if (preferences != null) {
                // Queued on the same pool as the put methods, so it runs after a put made before it.
                ThreadPoolManager.getInstance().getNormalExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        preferences.edit().remove(key).commit();
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    public void putLong(final String key, final long value) {
        try {
            if (preferences != null) {
                ThreadPoolManager.getInstance().getNormalExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        preferences.edit().putLong(key, value).commit();
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the calling thread; finally restores the saved policy even when getString throws,
     * for example ClassCastException when the key holds a non-string value.
     */
    public String getString(String key, String defValue) {
        // 允许在当前线程读磁盘，避免StrictMode告警
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        try {
            if (preferences != null) {
                return preferences.getString(key, defValue);
            }
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }

        // Reached only when preferences is null, returning null rather than defValue.
        return null;
    }

    public void putString(final String key, final String value) {
        try {
            if (preferences != null) {
                ThreadPoolManager.getInstance().getNormalExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        preferences.edit().putString(key, value).commit();
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        try {
            if (preferences != null) {
                return preferences.getBoolean(key, defValue);
            }
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }

        // Null preferences give false even if defValue is true.
        return false;
    }

    public int getInt(String key, int defValue) {
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        try {
            if (preferences != null) {
                return preferences.getInt(key, defValue);
            }
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }

        // Null preferences give 0, ignoring defValue.
        return 0;
    }

    public long getLong(String key, long defValue) {
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        try {
            if (preferences != null) {
                return preferences.getLong(key, defValue);
            }
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }

        return 0;
    }

    /**
     * Static entry that prints, rather than throws, any failure from creating the instance or
     * queueing the write.
     */
    public static void putStringSafely(Context context, String key, String value) {
        try {
            // Uses the existing instance, creating it from context if no getInstance call has yet.
            getInstance(context).putString(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
