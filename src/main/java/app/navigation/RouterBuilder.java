/*
 * Fluent wrapper around ARouter that builds one Postcard and then navigates. setPath must come
 * first: the parameter, flag and navigate methods act only when a postcard exists, and otherwise
 * return quietly. The builder is a lazily created shared singleton, so the postcard persists
 * between callers until the next non-empty setPath replaces it.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jd.jr.stock.frame.utils.LogUtils;

/**
 * [路由构造器]
 */

public class RouterBuilder {

    public static volatile RouterBuilder instance;
    public Postcard postcard = null;

    public static RouterBuilder getInstance() {
        if (instance == null) {
            synchronized (RouterBuilder.class) {
                if (instance == null) {
                    instance = new RouterBuilder();
                }
            }
        }
        return instance;
    }

    /**
     * Paths without "jdRouterGroup" get the stock group prefix; for example "market/detail"
     * becomes "/jdRouterGroupStock/market/detail", and the recorded destination is "detail", the
     * text after the last slash. An empty or null path keeps the previous postcard but is still
     * logged.
     */
    public RouterBuilder setPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (!path.contains("jdRouterGroup")) {
                path = "/jdRouterGroupStock/" + path;
            }
            postcard = ARouter.getInstance().build(path);
            String destination = path.contains("/") ? path.substring(path.lastIndexOf("/") + 1) : path;
            postcard.withString("key_statistic_destination", destination);
        }
        LogUtils.i("Jdrouter", "目标地址 " + path);
        return this;
    }

    public RouterBuilder setSkipParam(@Nullable String paramString) {
        if (postcard != null) {
            postcard.withString("key_skip_param", paramString);
        }
        return this;
    }

    public RouterBuilder setFlags(int flags) {
        if (postcard != null) {
            postcard.withFlags(flags);
        }
        return this;
    }

    public RouterBuilder withParam(@Nullable String key,
                                   @Nullable String value) {
        if (postcard != null) {
            postcard.withString(key, value);
        }
        return this;
    }

    public void navigate() {
        if (postcard != null && isValid()) {
            postcard.navigation();
        }
    }

    public void navigateFrom(Context context) {
        if (postcard != null && isValid()) {
            postcard.navigation(context);
        }
    }

    public void navigateForResult(Activity context, int requestCode) {
        if (postcard != null && isValid()) {
            postcard.navigation(context, requestCode, null);
        }
    }

    /**
     * Returns true unconditionally, so navigation is gated only by whether a postcard exists.
     */
    public final boolean isValid() {
        return true;
    }
}
