/*
 * Entry points for sharing and payment whose bodies are empty. The convenience overloads only
 * forward to a fuller shareWithCallback overload, passing a null callback or leaving out the
 * extras, so every call returns without effect.
 */
package app.share;

import android.app.Activity;

/**
 * 分享入口，各方法均为空实现
 */
public class ShareUtils {

    /**
     * The seven arguments resolve to the overload with extras and a callback, with null as the
     * callback.
     */
    public static void share(final Activity activity, final String title, final String content, final String targetUrl, final String url, final String extrasJsonStr) {
        shareWithCallback(activity, title, content, targetUrl, url, extrasJsonStr, null);
    }


    public static void shareWithCallback(final Activity activity, final String title, final String content, final String targetUrl, final String url, final ShareCallback callback) {

    }

    public static void shareBasic(final Activity activity, final String title, final String content, final String targetUrl, final String url) {
        // The six arguments resolve to the overload without extras, with null as the callback.
        shareWithCallback(activity, title, content, targetUrl, url, null);
    }

    public static void shareWithCallback(final Activity activity, final String title, final String content, final String targetUrl, final String url, final String extrasJsonStr, ShareCallback callback) {

    }

    public static void shareWithCallback(Activity activity, String title, String content, ShareCallback callback) {

    }

    public static void startPay(Activity activity, String merchant, String orderId, ShareCallback callback) {

    }

    public interface ShareCallback{
    }

}
