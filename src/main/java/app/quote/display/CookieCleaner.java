package app.quote.display;

import android.content.Context;
import android.webkit.CookieManager;

/** The cookies of the web pages: set, read and cleared through the WebView's cookie store. */
public final class CookieCleaner {

    private CookieCleaner() {
    }

    /** Sets one cookie ("name=value") for the host. */
    public static void setCookie(Context context, String host, String cookie) {
        if (host == null || cookie == null) {
            return;
        }
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        manager.setCookie(host, cookie);
        manager.flush();
    }

    /** The cookies sent to the url ("a=1; b=2"), or "" when there are none. */
    public static String getCookies(Context context, String url) {
        if (url == null) {
            return "";
        }
        String cookies = CookieManager.getInstance().getCookie(url);
        return cookies == null ? "" : cookies;
    }

    public static String getCookieString(Context context, String url) {
        return getCookies(context, url);
    }

    /** Removes all cookies, e.g. at logout. */
    public static void clear(Context context) {
        CookieManager manager = CookieManager.getInstance();
        manager.removeAllCookies(null);
        manager.flush();
    }
}
