/*
 * Wraps the native library JdSecLE. The static initializer tries to load it once, when the class
 * is initialized, and records the result in sLoadSuccess. The instance methods check that flag
 * before calling the native entry points and return fallback values if loading failed. getInstance
 * returns one shared instance held by a nested holder class.
 */
package com.jd.sec.le;

import android.content.Context;

public class JniLoader {

    private static final String LIB_NAME = "JdSecLE";
    public static boolean sIsDebug = false;
    public static boolean sLoadSuccess = false;

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first used, normally by the first getInstance call.
         */
        public static JniLoader INSTANCE = new JniLoader();
    }

    public JniLoader() {
    }

    static {
        try {
            System.loadLibrary(LIB_NAME);
            sLoadSuccess = true;
        } catch (Throwable e) {
            if (sIsDebug) {
                e.printStackTrace();
            }
            sLoadSuccess = false;
        }
    }

    public native static int CHECK_LE(String deviceId, String cipher);

    public native static String GET_LE(Object context);

    public void setDebug(boolean isDebug) {
        sIsDebug = isDebug;
    }

    public static JniLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public String getLE(Context context) {
        if (!sLoadSuccess) {
            // An empty string means the library could not be loaded, not that the native call
            // returned nothing.
            return "";
        }
        return GET_LE(context);
    }

    public int checkLe(String deviceId, String cipher) {
        // Gives -1 rather than calling a native method that was never bound.
        if (!sLoadSuccess) {
            return -1;
        }
        return CHECK_LE(deviceId, cipher);
    }
}
