package com.jd.jt2.lib.mvp;

import android.content.Context;

import com.jd.jt2.AppApplication;

/**
 * Base of the models: the context their error handlers report with, the application's, so a model
 * holds no screen; onDestroy, called when its presenter is destroyed, lets that go.
 */
public class BaseLifecycleModel {

    public Context context = AppApplication.getAppContext();

    public void onDestroy() {
        context = null;
    }
}
