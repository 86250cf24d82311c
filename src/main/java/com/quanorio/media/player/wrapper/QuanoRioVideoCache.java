/*
 * Controls a native caching proxy from the videocache library, which the static block tries to
 * load once when the class loads. The constructor starts the proxy at proxyPath only if loading
 * worked. Every other method calls its native counterpart inside a catch-all, so a missing library
 * or a native failure yields 0, null or nothing instead of an exception.
 */
package com.quanorio.media.player.wrapper;

import android.util.Log;

import com.quanorio.media.player.jdcplayer.annotations.AccessedByNative;

public class QuanoRioVideoCache {

    public static final String TAG = "QuanoRioVideoCache";

    /**
     * Starts at 0; no Java code here reads or changes it.
     */
    @AccessedByNative
    public long mNativeProxyServer = 0;

    /**
     * Stays false if loading threw, and the constructor checks it before setup.
     */
    public static volatile boolean mIsLibLoaded = false;
    static {
        try {
            if (!mIsLibLoaded) {
                System.loadLibrary("videocache");
                mIsLibLoaded = true;
            }
        } catch (Throwable e) {
        }
    }

    public QuanoRioVideoCache(String proxyPath) {

        Log.i(TAG, "setup proxy server" + mIsLibLoaded);
        try {

            if (mIsLibLoaded) {
                _nativeServerSetup(proxyPath);
            }


        } catch (Throwable e) {
        }
    }

    public long cachedFilesTotalSize() {

        try {
            return _nativeServerFilesTotalSize();
        } catch (Throwable e) {
        }

        return 0;
    }

    /*
     * Clean the cached files
     */
    public void cleanCachedFiles() {

        try {
            _nativeServerCleanFiles();
        } catch (Throwable e) {
        }

    }

    public void destroy() {

        try {
            _nativeServerRelease();
        } catch (Throwable e) {
        }

    }

    public String getProxyUrl(String targetUrl) {

        // Null or empty input returns null without reaching native code, and a native failure also
        // returns null, so callers cannot tell the two apart.
        if (targetUrl == null || targetUrl.length() <= 0) {
            return null;
        }

        try {
            return _nativeGetProxyUrl(targetUrl);
        } catch (Throwable e) {
        }

        return null;
    }

    public void preDownload(String targetUrl) {
        if (targetUrl == null || targetUrl.length() <= 0) {
            return;
        }

        try {
            _nativePreDownload(targetUrl);
        } catch (Throwable e) {
        }
    }

    /*
     * Shutdown client by its url.
     */
    public void shutdownClient(String targetUrl) {
        if (targetUrl == null || targetUrl.length() <= 0) {
            return;
        }

        try {
            _nativeShutdownClient(targetUrl);
        } catch (Throwable e) {
        }
    }

    private native void _nativeServerSetup(String proxyPath);
    private native void _nativeServerRelease();
    private native String _nativeGetProxyUrl(String targetUrl);
    private native void _nativePreDownload(String targetUrl);
    private native void _nativeShutdownClient(String targetUrl);

    private native void _nativeServerCleanFiles();
    private native long _nativeServerFilesTotalSize();

}
